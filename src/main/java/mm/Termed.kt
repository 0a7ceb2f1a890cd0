/*
 * An Element exposing a nullable list of TermItem values as its terms.
 */
package mm

interface Termed : Element {
    val terms: List<TermItem?>?
}

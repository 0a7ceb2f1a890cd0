/*
 * A Node with terms that also carries a separate list of Entry values.
 */
package mm

interface Group2 : Node, Termed {
    val terms3: List<Entry?>?
}

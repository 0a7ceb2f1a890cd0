/*
 * A Coded type that also carries a list of further Coded values.
 */
package mm

interface Entries : Coded {
    val entries: List<Coded?>?
}

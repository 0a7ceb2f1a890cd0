package profile

/**
 * Filters out instances of [HeaderItem] from a collection.
 */
object NonHeaderPredicate : (Any) -> Boolean {
    /**
     * Used as DocumentAdapter's itemFilter. Every item except a HeaderItem passes.
     */
    override fun invoke(item: Any): Boolean =
        item !is HeaderItem
}

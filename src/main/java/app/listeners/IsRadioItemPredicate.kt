/*
 * True only for RadioSelectableItemView instances; null and other objects give false.
 */
package app.listeners

object IsRadioItemPredicate : (Any?) -> Boolean {
	override fun invoke(view: Any?): Boolean {
		return view is RadioSelectableItemView
	}
}

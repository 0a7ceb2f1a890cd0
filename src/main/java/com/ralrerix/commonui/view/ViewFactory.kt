package com.ralrerix.commonui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.listeners.CardMargins
import app.listeners.DimensionConverter

/**
 * Makes one view per item, either with [factory] or by inflating [layoutRes] and handing the view
 * to [binder], and adds the views to a container in item order.
 */
class ViewFactory<T, V : View> private constructor(
    private val context: Context,
    @LayoutRes private val layoutRes: Int,
    private val binder: ((T, V) -> Unit)?,
    private val factory: ((T) -> V)?
) {
    constructor(context: Context, factory: (T) -> V) : this(context, 0, null, factory)

    constructor(context: Context, @LayoutRes layoutRes: Int, binder: (T, V) -> Unit) :
        this(context, layoutRes, binder, null)

    @Suppress("UNCHECKED_CAST")
    fun createView(item: T, container: ViewGroup): V =
        factory?.invoke(item)
            ?: (LayoutInflater.from(context).inflate(layoutRes, container, false) as V).also { binder?.invoke(item, it) }

    /**
     * Adds a view for each item to [container] and returns the views. [margins] (pixels) apply to
     * every view, except that the last one gets [lastMargins] when given.
     */
    fun bindItems(
        items: List<T>,
        container: ViewGroup,
        margins: CardMargins? = null,
        lastMargins: CardMargins? = null
    ): List<V> = items.mapIndexed { index, item ->
        val view = createView(item, container)
        container.addView(view)
        val itemMargins = if (index == items.lastIndex && lastMargins != null) lastMargins else margins
        val params = view.layoutParams
        if (itemMargins != null && params is ViewGroup.MarginLayoutParams) {
            params.marginStart = itemMargins.start
            params.topMargin = itemMargins.top
            params.marginEnd = itemMargins.end
            params.bottomMargin = itemMargins.bottom
            view.layoutParams = params
        }
        view
    }

    /** [bindItems] with the margins given as dimension resources. */
    fun bindItems(
        items: List<T>,
        container: ViewGroup,
        margins: DimensionConverter,
        lastMargins: DimensionConverter? = null
    ): List<V> = bindItems(items, container, toCardMargins(margins), lastMargins?.let(::toCardMargins))

    private fun toCardMargins(dimens: DimensionConverter) = CardMargins(
        DimensionConverter.resolve(context, dimens.start),
        DimensionConverter.resolve(context, dimens.top),
        DimensionConverter.resolve(context, dimens.end),
        DimensionConverter.resolve(context, dimens.bottom)
    )
}

/*
 * A ConstraintLayout that hosts a vertical RecyclerView of expandable items. setItems stores the
 * item configurations, optionally replaces the spacing decoration and builds a fresh
 * AccordionAdapter each time. The adapter receives whatever listener is set at that moment, so
 * setListener must be called before setItems to have any effect. toggleAt expands the item at a
 * position, and waits for the next layout pass when the list isn't laid out yet.
 */
package com.ralrerix.myoldmutual.accordion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import accordion.AccordionAdapter
import accordion.AccordionItemDecoration
import accordion.ExpandableView
import accordion.ExpandableViewHolder
import com.ralrerix.myoldmutual.databinding.ViewAccordionBinding
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import com.ralrerix.commonui.delegates.viewBinding

open class AccordionView<T>(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    private val binding: ViewAccordionBinding by viewBinding(ViewAccordionBinding::class)
    private var itemDecoration: AccordionItemDecoration? = null
    private var listener: AccordionListener<T>? = null
    /**
     * Read by setAdapter, which runs only from setItems, so it is always assigned first.
     */
    private lateinit var items: List<ExpandableView.Configuration<T>>

    init {
        val recyclerView = binding.accordionRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setItems(items: List<ExpandableView.Configuration<T>>, textWrap: Boolean = false, dimensionConverter: DimensionConverter? = null) {
        this.items = items

        // Without a converter, any decoration from an earlier call is kept as it is.
        dimensionConverter?.let {

            // remove item decoration if exists
            if (itemDecoration != null)
                // The previous decoration is removed first so spacing doesn't stack up across
                // repeated setItems calls.
                binding.accordionRecyclerView.removeItemDecoration(itemDecoration!!)

            // Each of the four sides is resolved against this view's context, in start, top, end,
            // bottom order.
            val spacing = CardMargins(
                DimensionConverter.resolve(context, it.start), DimensionConverter.resolve(context, it.top),
                DimensionConverter.resolve(context, it.end), DimensionConverter.resolve(context, it.bottom)
            )
            itemDecoration = AccordionItemDecoration(spacing)
            binding.accordionRecyclerView.addItemDecoration(itemDecoration!!)
        }

        setAdapter(textWrap)
    }

    private fun setAdapter(textWrap: Boolean) {
        // The listener is captured here, so a listener set later doesn't reach this adapter.
        val adapter = AccordionAdapter(context, binding.accordionRecyclerView, items, textWrap, listener)
        binding.accordionRecyclerView.adapter = adapter
    }


    fun toggleAt(position: Int) {
        val binding = binding.accordionRecyclerView
        // When no holder is bound at that position, for example because it is off screen,
        // getHolderAt returns null and nothing expands.
        if (ViewCompat.isLaidOut(binding) && !binding.isLayoutRequested)
            getHolderAt(this, position)?.expandableView?.expand(null)
        else binding.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so the expand runs only once, on the first layout.
                view.removeOnLayoutChangeListener(this)
                getHolderAt(this@AccordionView, position)?.expandableView?.expand(null)
            }
        })
    }

    fun setListener(listener: AccordionListener<T>) {
        this.listener = listener
    }

    interface AccordionListener<T> {
        fun onItemOpened(view: ExpandableView<T>, item: T)
        fun onItemClosed(view: ExpandableView<T>, item: T)
    }

    companion object {
        @JvmField
        val TAG = AccordionView::class.simpleName

        fun getHolderAt(view: AccordionView<*>, position: Int): ExpandableViewHolder<*>? {
            val holder = view.binding.accordionRecyclerView.findViewHolderForAdapterPosition(position)
            // Holders of any other type are treated the same as no holder.
            return if (holder is ExpandableViewHolder<*>) holder else null
        }
    }
}

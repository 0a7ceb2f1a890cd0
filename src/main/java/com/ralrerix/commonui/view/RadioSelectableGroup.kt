/*
 * Keeps one checked RadioSelectableItemView among the direct children of a vertical LinearLayout
 * and reports its id to onCheckedChangeListener. A hierarchy tracker installed in init attaches
 * one shared child listener to each such child when it is added and detaches it when the child is
 * removed. That child listener unchecks the previously checked child and records the new id.
 * addView covers children that are already checked when added, and checkById changes the selection
 * from code.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import app.listeners.RadioSelectableItemView

/**
 * A `RadioGroup`-like layout, which tracks child checked changes and keeps the `checkedId` field updated.
 *
 * @see [RadioSelectableItemView]
 */
class RadioSelectableGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * This set to `true` when programmatically unchecking all children to prevent unwanted
     * `CHECK` actions on child callback.
     */
    private var ignoreCheckChange: Boolean = false
    var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * Changed only through setCheckedId, which also notifies the listener.
     */
    private var checkedId: Int = NO_ID
    private val childCheckListener: RadioSelectableItemView.OnCheckedChangeListener =
        ChildCheckedChangeListener()
    private var hierarchyTracker: HierarchyChangeTracker? = null

    interface OnCheckedChangeListener {
        // Called when the checked radio button has changed. When the selection is cleared, checkedId is [View.NO_ID]
        fun onCheckedChanged(group: RadioSelectableGroup, @IdRes checkedId: Int)
    }

    init {
        // super is called because this class's own override only stores a forward listener.
        super.setOnHierarchyChangeListener(HierarchyChangeTracker().also { hierarchyTracker = it })
        orientation = VERTICAL
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        onCheckedChangeListener?.onCheckedChanged(this, id)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A child that is already checked takes over the selection. It gets a generated id if it
        // has none, the previous child is unchecked with callbacks ignored, and the new id is
        // reported before super.addView runs. For example, with A checked, adding a checked B
        // unchecks A and reports B.
        if (child is RadioSelectableItemView && child.isChecked) {
            if (child.id == NO_ID) child.id = generateViewId()
            ignoreCheckChange = true
            if (checkedId != NO_ID) setChildChecked(checkedId, false)
            ignoreCheckChange = false
            setCheckedId(child.id)
        }
        super.addView(child, index, params)
    }

    /**
     * Checks the child with the given `id` and unchecks the previously checked one.
     * [View.NO_ID] clears the selection.
     */
    fun checkById(@IdRes id: Int) {
        // NO_ID always clears the selection and notifies, even when nothing is checked. Passing
        // the current id changes nothing and sends no callback.
        if (id == NO_ID || id != checkedId) {
            if (checkedId != NO_ID) setChildChecked(checkedId, false)
            if (id != NO_ID) setChildChecked(id, true)
            setCheckedId(id)
        }
    }

    /**
     * The id is searched for below the group; a view that is not a RadioSelectableItemView is left
     * unchanged.
     */
    private fun setChildChecked(@IdRes id: Int, checked: Boolean) = findViewById<View>(id)?.run {
        if (this is RadioSelectableItemView) setChecked(checked)
    }

    val checkedRadioSelectableViewId
        get() = checkedId

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyTracker?.forwardListener = listener
    }

    private inner class ChildCheckedChangeListener : RadioSelectableItemView.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: RadioSelectableItemView, isChecked: Boolean) {
            // Callbacks caused by the group unchecking the previous child stop here, so they
            // cannot overwrite checkedId.
            if (ignoreCheckChange) return
            ignoreCheckChange = true
            if (checkedId != NO_ID) setChildChecked(checkedId, false)
            ignoreCheckChange = false
            setCheckedId(buttonView.id)
        }
    }

    /**
     * Make sure that all added [RadioSelectableItemView]'s are attached to the [ChildCheckedChangeListener].
     */
    inner class HierarchyChangeTracker : OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) = parent.let {
            // Only direct children are wired. Each gets an id first so setChildChecked can find
            // it.
            if (parent == this@RadioSelectableGroup && child is RadioSelectableItemView) {
                if (child.id == NO_ID) child.id = generateViewId()
                child.setOnCheckedChangeWidgetListener(childCheckListener)
            }
            // The forward listener receives every event, whether or not the child was wired.
            forwardListener?.onChildViewAdded(parent, child) ?: Unit
        }

        override fun onChildViewRemoved(parent: View, child: View) = parent.let {
            if (parent == this@RadioSelectableGroup && child is RadioSelectableItemView) {
                child.setOnCheckedChangeWidgetListener(null)
            }
            forwardListener?.onChildViewRemoved(parent, child) ?: Unit
        }

        var forwardListener: OnHierarchyChangeListener? = null
    }

    /**
     * Children added without params wrap their content in both directions.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

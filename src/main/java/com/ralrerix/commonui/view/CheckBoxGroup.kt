/*
 * A vertical check box group that moves every child except its own container and error text into
 * the inner container. Each CheckBox added reports to the group's single OnCheckedChangeListener.
 * An error flag adds state_error to the drawable state and, when showErrorMessage allows, shows
 * the error text. The checked-item helpers scan only the inner container.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.ralrerix.commonui.databinding.ViewCheckBoxGroupBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.applyTextSizeFromAttr

open class CheckBoxGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, R.attr.checkBoxGroupStyle) {
    private val binding: ViewCheckBoxGroupBinding by viewBinding(ViewCheckBoxGroupBinding::class)

    @JvmField internal var onCheckedChangeListener: OnCheckedChangeListener? = null

    private var errorFlag = false
    @JvmField var showErrorMessage = true

    private companion object {
        /**
         * One state array shared by all instances, merged in only while the error flag is set.
         */
        val errorStateSet = intArrayOf(R.attr.state_error)
    }

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxGroup, R.attr.checkBoxGroupStyle, -1)

        orientation = VERTICAL

        showErrorMessage = typedArray.getBoolean(R.styleable.CheckBoxGroup_showErrorMessage, true)

        binding.errorMessage.text = typedArray.getString(R.styleable.CheckBoxGroup_checkBoxGroupText)

        binding.errorMessage.applyTextSizeFromAttr(typedArray, 2)

        binding.errorMessage.setTextColor(
            typedArray.getColor(1, Color.MAGENTA)
        )

        typedArray.recycle()

        binding.errorMessage.visibility = if (showErrorMessage) View.GONE else View.INVISIBLE
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: CheckBoxGroup, checkBox: CheckBox)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    private fun setChildCheckedChangedListener(view: View?) {
        if (view is CheckBox) {
            // Replaces any listener the box had. The group listener is read when the event fires,
            // so one set after the box was added is still called.
            view.setOnCheckedChangeListener { _, _ ->
                onCheckedChangeListener?.onCheckedChanged(this, view)
            }
        }
    }

    /**
     * The group's own container and error text, found by id, go into this layout; every other
     * child goes into the inner container. A CheckBox gets the group callback in either case.
     */
    override fun addView(child: View?) {
        when {
            child?.isInternalView() == true -> super.addView(child)
            else -> binding.checkBoxGroup.addView(child)
        }
        setChildCheckedChangedListener(child)
    }

    override fun addView(child: View?, index: Int) {
        when {
            child?.isInternalView() == true -> super.addView(child, index)
            else -> binding.checkBoxGroup.addView(child, index)
        }
        setChildCheckedChangedListener(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        when {
            child?.isInternalView() == true -> super.addView(child, params)
            else -> binding.checkBoxGroup.addView(child, params)
        }
        setChildCheckedChangedListener(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        when {
            child?.isInternalView() == true -> super.addView(child, index, params)
            else -> binding.checkBoxGroup.addView(child, index, params)
        }
        setChildCheckedChangedListener(child)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        when {
            child?.isInternalView() == true -> super.addView(child, width, height)
            else -> binding.checkBoxGroup.addView(child, width, height)
        }
        setChildCheckedChangedListener(child)
    }

    private fun View?.isInternalView(): Boolean {
        return this != null && (id == R.id.checkBoxGroup || id == R.id.errorMessage)
    }

    var hasError: Boolean
        get() = errorFlag
        set(value) {
            errorFlag = value
            binding.checkBoxGroup.refreshDrawableState()
            // Clearing the error leaves the message INVISIBLE, so its space is still held.
            binding.errorMessage.visibility = if (value && showErrorMessage) View.VISIBLE else View.INVISIBLE
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_error; mergeDrawableStates fills it only when the
        // flag is set.
        val viewDrawableStates = super.onCreateDrawableState(extraSpace + 1)
        if (errorFlag) mergeDrawableStates(viewDrawableStates, errorStateSet)
        return viewDrawableStates
    }

    /**
     * The sequence is lazy: children are checked when it is iterated, not when this is called.
     * Non-Checkable children are skipped.
     */
    fun getCheckedItems(): Sequence<View> = binding.checkBoxGroup.children
        .filter { (it as? Checkable)?.isChecked == true }

    fun hasCheckedChild(): Boolean {
        return binding.checkBoxGroup.children.any { it is Checkable && it.isChecked }
    }

    /**
     * T is reified, so the cast is checked. A tag of another type, or a null tag for a non-null T,
     * throws when that element is iterated.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getCheckedTags(): Sequence<T> {
        return getCheckedItems().map {
            it.tag as T
        }
    }

    fun setErrorMessageVisibility(visibility: Int) {
        // Ignored only while an error is set and messages are off. For example, showErrorMessage
        // false with errorFlag true leaves the visibility unchanged.
        if(showErrorMessage||!errorFlag)
            binding.errorMessage.visibility = visibility
    }
}

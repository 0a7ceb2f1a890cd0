/*
 * A card-styled search field whose inner input sits between a leading and a trailing icon. The
 * style comes from the omSearchStyle theme attribute. toggleSearchFocus switches between an idle
 * state and an editing state. The setters only attach caller callbacks to the inner views and
 * leave that state alone.
 */
package com.ralrerix.commonui.view.search

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.databinding.ViewOmsearchBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.delegates.viewBinding

class OMSearchView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialCardView(context, attrs, R.attr.omSearchStyle) {

    private val binding by viewBinding(ViewOmsearchBinding::class)

    /**
     * The hint is read from attribute index 0 and set only when present, so otherwise the layout's
     * own hint stays. recycle returns the typed array.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OMSearchView, R.attr.omSearchStyle, -1)

        attributes.getString(0)?.let { hint ->
            binding.searchViewEdit.hint = hint
        }

        attributes.recycle()
    }

    fun clearText() {
        binding.searchViewEdit.text?.clear()
    }

    /**
     * Chooses a branch by the input's current focus. Gaining focus shows the keyboard, swaps in a
     * forward arrow rotated 180 degrees and shows the trailing icon. Losing focus restores the
     * search icon at 0 degrees and hides the trailing icon.
     */
    fun toggleSearchFocus() {
        if (binding.searchViewEdit.isFocused.not()) {
            binding.searchViewEdit.requestFocus()
            ContextCompat.getSystemService(binding.searchViewEdit.context, InputMethodManager::class.java)
                ?.showSoftInput(binding.searchViewEdit, InputMethodManager.SHOW_IMPLICIT)
            binding.leadingIcon.setImageResource(R.drawable.ic_arrow_forward)
            binding.leadingIcon.rotation = 180f
            binding.trailingIcon.visibility = View.VISIBLE
        } else {
            binding.searchViewEdit.clearFocus()
            binding.leadingIcon.setImageResource(R.drawable.ic_search)
            binding.leadingIcon.rotation = 0f
            binding.trailingIcon.visibility = View.GONE
        }
    }

    /**
     * These click setters never change focus or icons, so callers call toggleSearchFocus
     * themselves.
     */
    fun setOnBackClicked(onBackClicked: () -> Unit) {
        binding.leadingIcon.setOnClickListener { onBackClicked() }
    }

    fun setOnClearClicked(onClearClicked: () -> Unit) {
        binding.trailingIcon.setOnClickListener { onClearClicked() }
    }

    /**
     * This replaces any earlier focus listener, whereas setTextWatcher adds, so repeated calls
     * there stack watchers.
     */
    fun setOnFocusListener(onFocusChanged: OnFocusChangeListener) {
        binding.searchViewEdit.onFocusChangeListener = onFocusChanged
    }

    fun setTextWatcher(watcher: TextWatcher) {
        binding.searchViewEdit.addTextChangedListener(watcher)
    }
}

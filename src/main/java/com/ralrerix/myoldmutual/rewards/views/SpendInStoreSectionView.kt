/*
 * A styled section view whose heading and subtitle come from XML attributes or the setters, with
 * one caller-supplied view filling its content container. The heading and subtitle are delegated
 * properties backed by bindTextView, each given toggleVisibilityOnTextChanged as its change
 * callback, so the setters only assign the property and the binding updates the text view.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewSpendInStoreSectionBinding
import app.textbinding.bindTextView
import com.ralrerix.commonui.delegates.viewBinding
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Section that shows a heading, a subtitle and a content view set through [setContent].
 */
class SpendInStoreSectionView : ConstraintLayout {

    private val binding by viewBinding(ViewSpendInStoreSectionBinding::class)
    private val headingView = bindTextView(this, R.id.heading, this::toggleVisibilityOnTextChanged)
    private val subtitleView =
        bindTextView(this, R.id.subtitle, this::toggleVisibilityOnTextChanged)

    private var headingText: CharSequence? by headingView
    private var subtitleText: CharSequence? by subtitleView

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, R.attr.spendInStoreSectionViewStyle) {
        // Attributes resolve from the XML attrs first, then from the spendInStoreSectionViewStyle
        // theme attribute, which is also the style passed to super.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SpendInStoreSectionView,
            R.attr.spendInStoreSectionViewStyle,
            View.NO_ID
        )
            .apply {
                // Indices 0 and 1 are positions in the SpendInStoreSectionView styleable array, so
                // reordering its attributes changes which text lands where, and an absent
                // attribute yields null.
                headingText = getString(0)
                subtitleText = getString(1)
                // recycle returns the TypedArray to the system, so it must come after both reads
                // and the array must not be used afterwards.
                recycle()
            }
    }

    /**
     * Earlier content is removed first, so the container holds only the latest view, and a view
     * that already has a parent makes addView throw.
     */
    fun setContent(contentView: View) {
        with(binding.contentContainer) {
            removeAllViews()
            addView(contentView)
        }
    }

    fun setHeading(heading: CharSequence?) {
        headingText = heading
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleText = subtitle
    }
}

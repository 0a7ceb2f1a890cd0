/*
 * A text view whose attribute text is parsed as HTML with a tag handler that carries the click
 * listeners. LinkMovementMethod lets the resulting spans receive taps.
 */
package com.ralrerix.commonui.view

import markup.parseHtml
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralrerix.myoldmutual.R
import markup.RichTextTagHandler

class ClickableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val clickableText: String?

    private val defaultTextColor: Int

    private val listeners = mutableListOf<ClickListener>()

    interface ClickListener {
        fun onClick()
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ClickableTextView
        )

        clickableText = typedArray.getString(R.styleable.ClickableTextView_text)

        defaultTextColor = typedArray.getColor(R.styleable.ClickableTextView_clickableTextColor, Color.MAGENTA)

        typedArray.recycle()

        this.movementMethod = LinkMovementMethod()
        this.setOnClickListeners()
    }

    private fun setSpannedString(textColor: Int?) {
        // Nothing is parsed without listeners. The call with none in init therefore leaves the
        // text as it is, and a colour set at that point is dropped.
        if (listeners.isNotEmpty()) {
            val tagHandler = RichTextTagHandler(context, textColor ?: defaultTextColor, *listeners.toTypedArray())
            text = clickableText?.parseHtml(context, tagHandler = tagHandler)
        }
    }

    /**
     * The colour is not stored, so a later setOnClickListeners rebuilds the text in the default
     * colour.
     */
    fun setClickableTextColor(textColor: Int) {
        setSpannedString(textColor)
    }

    fun setOnClickListeners(vararg listeners: ClickListener) {
        this.listeners.clear()
        this.listeners.addAll(listeners)
        this.setSpannedString(null)
    }
}

/*
 * A LinearLayout that shows a bullet mark beside a line of text, styled by Bullet attributes with
 * bulletStyle as its default style attribute. Each property forwards to the two views in the
 * binding, and init pushes the attributes through those same setters, so setting them from code
 * later behaves the same.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ralrerix.commonui.databinding.ViewBulletBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.applyTextSizeFromAttr

class Bullet(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, R.attr.bulletStyle) {
    private val binding: ViewBulletBinding by viewBinding(ViewBulletBinding::class)

    var text: CharSequence?
        get() = binding.bulletText.text
        set(value) {
            binding.bulletText.text = value
        }

    var textColor: Int = 0
        get() = field
        set(value) {
            field = value
            // The colour goes to both the bullet mark and the text, so the two change together.
            binding.bulletText.setTextColor(value)
            binding.bulletPoint.setTextColor(value)
        }

    var textSize: Float
        get() = binding.bulletText.textSize
        set(value) {
            binding.bulletText.setTextSize(value)
        }

    var lineSpacingExtra: Float
        get() = binding.bulletText.lineSpacingExtra
        set(value) {
            // A multiplier of 1.0 keeps the font's own line height, so only the extra spacing
            // changes.
            binding.bulletText.setLineSpacing(value, 1.0f)
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Bullet, R.attr.bulletStyle, -1)
        text = typedArray.getString(R.styleable.Bullet_bulletText)
        textColor = typedArray.getColor(R.styleable.Bullet_textColor, Color.BLACK)
        lineSpacingExtra = typedArray.getDimension(R.styleable.Bullet_lineSpacingExtra, 0f)
        binding.bulletText.applyTextSizeFromAttr(typedArray, 0)
        typedArray.recycle()
    }
}

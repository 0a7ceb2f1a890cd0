/*
 * Shows a card with a text, an optional icon and an optional action button, set up in init from
 * the NoteCard styled attributes. The text and action text are bound to child views by id. The
 * icon setter hides the icon view when there is no drawable. Whether the button shows depends on
 * whether a click listener has been set.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewNoteCardBinding
import app.textbinding.textField
import app.fragment.ext.applyTextSizeFromAttr
import com.ralrerix.commonui.delegates.viewBinding
import app.ui.applyTint
import app.ui.getFontCompat

class NoteCard(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

  private val binding by viewBinding(ViewNoteCardBinding::class)

  var text by textField(R.id.noteText)

  var actionText by textField(R.id.actionButton)

  val iconWidth get() = binding.noteIcon.width

  val iconHeight get() = binding.noteIcon.height

  var icon: Drawable?
    get() {
      return binding.noteIcon.drawable
    }
    set(value) {
      // GONE rather than INVISIBLE removes the icon's space from the layout when there is no
      // drawable, and setting a drawable again makes it visible.
      binding.noteIcon.visibility = if (value == null) View.GONE else View.VISIBLE
      binding.noteIcon.setImageDrawable(value)
    }

  var iconTint: Int?
    get() {
      // Reads back only the tint list's default colour, and gives null when no tint is set.
      return binding.noteIcon.imageTintList?.defaultColor
    }
    set(value) {
      // Null clears the tint; a colour becomes a single-colour list that applies in every state.
      binding.noteIcon.imageTintList = value?.let { ColorStateList.valueOf(it) }
    }

  init {
    // The card itself takes no clicks or focus, so only the action button responds to input.
    isClickable = false
    isFocusable = false

    context.obtainStyledAttributes(
      attrs,
      R.styleable.NoteCard
    ).apply {
      text = getString(
        1
      )

      if (hasValue(2)) {
        binding.noteText.typeface = this@NoteCard.getFontCompat(
          getResourceId(2, -1)
        )
      }

      binding.noteText.applyTextSizeFromAttr(
        this,
        0
      )

      actionText = getString(
        3
      )

      // Goes through the icon property, so a missing attribute gives null and hides the icon.
      icon = getDrawable(
        4
      )

      // Without this check the tint from the layout's theme or style is left as it is.
      if (hasValue(6)) {
        iconTint = getColor(
          6,
          Color.MAGENTA
        )
      }

      // The size is applied only when both dimensions are given. The fallbacks read the icon's
      // current size, which is 0 before the first layout.
      if (hasValue(7) &&
        hasValue(5)
      ) {
        val width = getDimensionPixelSize(
          7,
          iconWidth
        )
        val height = getDimensionPixelSize(
          5,
          iconHeight
        )

        binding.noteIcon.apply {
          // Assigning layoutParams back after changing them asks for a new layout; changing the
          // fields alone would not.
          layoutParams = layoutParams.also { params ->
            params.width = width
            params.height = height
          }
        }
      }

      recycle()
    }
  }

  fun setOnButtonClickListener(onButtonClickListener: View.OnClickListener?) {
    binding.actionButton.apply {
      setOnClickListener(onButtonClickListener)
      @Suppress("RemoveRedundantQualifierName")
      visibility = if (onButtonClickListener == null) {
        View.GONE
      } else {
        View.VISIBLE
      }
    }
  }
}

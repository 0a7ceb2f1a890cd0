/*
 * Shows a clickable card with a title, a message, an action text and an icon. One accent colour is
 * shared by the icon's filter and a vertical bar. The background colour sits on an inner root
 * layout, not on the card. In init the accent defaults to blue_sky, the card to white and the icon
 * to ic_information, and the setters can change any of these later.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewNudgeCardBinding
import markup.parseMarkup
import app.textbinding.textField
import com.ralrerix.commonui.delegates.viewBinding

class NudgeCard(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

  private val binding by viewBinding(ViewNudgeCardBinding::class)

  /**
   * init always fills this through setAccentColor, so after construction it is not null.
   */
  private var accentColor: Int? = null

  var titleText by textField(R.id.title)

  var messageText by textField(R.id.message)

  var actionText by textField(R.id.actionButton)

  fun getAccentColor() = accentColor

  fun setAccentColor(@ColorInt color: Int?) {
    // A null colour is ignored and keeps the previous accent; it does not clear it.
    if (color != null) {
      accentColor = color
      binding.icon.setColorFilter(color)
      binding.verticalBar.setBackgroundColor(color)
    }
  }

  fun getIconDrawable(): Drawable? {
    return binding.icon.drawable
  }

  fun setIconDrawable(drawable: Drawable?) {
    binding.icon.setImageDrawable(drawable)
  }

  fun setCardColor(@ColorInt color: Int) {
    binding.rootLayout.setBackgroundColor(color)
  }

  fun getCardColor(): Int {
    // The cast works because setCardColor, which init calls, leaves a ColorDrawable as the
    // background of rootLayout.
    return (binding.rootLayout.background as ColorDrawable).color
  }

  fun setCardClickListener(onClick: (() -> Unit)?) {
    @Suppress("RemoveRedundantQualifierName")
    setOnClickListener(
      if (onClick == null) null else View.OnClickListener { onClick() }
    )
  }

  fun setDismissButtonClickListener(onClick: (() -> Unit)?) {
    // The touch is consumed, so it never reaches the card's own click listener.
    binding.dismissButton.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) onClick?.invoke()
      true
    }
  }

  init {
    isFocusable = true
    isClickable = true

    cardElevation = resources.getDimension(R.dimen.cardView_elevation)

    // A transparent card background lets the colour set on rootLayout through setCardColor be the
    // one shown.
    setCardBackgroundColor(0)

    context.obtainStyledAttributes(
      attrs,
      R.styleable.NudgeCard
    ).apply {

      titleText = getString(
        7
      )

      // Only the message is passed through parseMarkup with the context; the title and action text
      // are set as plain strings.
      messageText = getString(
        5
      )?.parseMarkup(context)

      actionText = getString(
        2
      )

      val defaultIcon = ContextCompat.getDrawable(context, R.drawable.ic_information)

      setIconDrawable(getDrawable(4) ?: defaultIcon)

      setAccentColor(
        getColor(
          1,
          ContextCompat.getColor(context, R.color.blue_sky)
        )
      )

      setCardColor(
        getColor(
          3,
          Color.WHITE
        )
      )

      // When index 6 has no value the ripple becomes card_ripple_50. Otherwise this code leaves
      // the ripple as the style set it.
      if (!hasValue(6)) {
        setRippleColorResource(R.color.card_ripple_50)
      }

      recycle()
    }
  }
}

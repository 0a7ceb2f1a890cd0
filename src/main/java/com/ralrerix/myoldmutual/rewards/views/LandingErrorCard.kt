/*
 * Shows an error card whose icon, texts and action button are filled from resource IDs in a single
 * setError call. The button text can also be read or replaced afterwards through actionText, which
 * reads and writes the button directly.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsLandingErrorBinding

class LandingErrorCard(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

  private val binding by viewBinding(ViewRewardsLandingErrorBinding::class)

  init {
    cardElevation = resources.getDimension(R.dimen.cardView_elevation)
  }

  /**
   * Each string ID is resolved with getString, so an invalid ID throws
   * Resources.NotFoundException, leaving the views set before it already changed.
   */
  fun setError(
    @DrawableRes iconRes: Int,
    @StringRes headerRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes actionTextRes: Int,
    @DrawableRes actionIconRes: Int,
    onClick: () -> Unit
  ) {
    binding.iconView.setImageResource(iconRes)
    binding.header.text = context.getString(headerRes)
    binding.titleError.text = context.getString(titleRes)
    binding.errorDescription.text = context.getString(descriptionRes)
    actionText = context.getString(actionTextRes)
    binding.errorCardButton.setIconResource(actionIconRes)
    // Replaces any listener left by an earlier setError call.
    binding.errorCardButton.setOnClickListener { onClick() }
  }

  /**
   * No backing field: the getter returns the button's current text, including text set by
   * setError.
   */
  var actionText: CharSequence?
    get() = binding.errorCardButton.text
    set(value) {
      binding.errorCardButton.text = value
    }
}

/*
 * Shows an instant rewards card that switches between a shimmer placeholder and its content group,
 * filling the action button and description from an InstantRewardsCard. It starts in the loading
 * state, so callers set content and then call setLoading(false) to reveal it.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewInstantRewardsCardBinding
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewardsCard

class InstantRewardsCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding by viewBinding(ViewInstantRewardsCardBinding::class)

    /**
     * Assigning runs setCardContent, so the views match the last value given; null empties both
     * texts.
     */
    var content: InstantRewardsCard? = null
        set(value) {
            field = value
            setCardContent(value)
        }

    private fun setCardContent(content: InstantRewardsCard?) {
        binding.run {
            cardAction.text = content?.buttonText
            cardDescription.text = content?.message
        }
    }

    fun setLoading(loading: Boolean) {
        binding.run {
            shimmers.root.visibility = if (loading) View.VISIBLE else View.GONE
            cardContentGroup.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs after the properties above are initialised, so the binding is usable when the content
     * setter fires here.
     */
    init {
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
        content = null
        setLoading(true)
    }

    /**
     * Only the action button receives the listener, not the card itself.
     */
    fun setOnClickAction(action: () -> Unit) {
        binding.cardAction.setOnClickListener { action() }
    }
}

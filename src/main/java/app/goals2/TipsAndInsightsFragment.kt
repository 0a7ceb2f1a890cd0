/*
 * Renders the goals screen's tips-and-insights cards from the activity-scoped GoalsViewModel.
 * onViewCreated combines the view model's goals view data with the uiState ResourceObserver and
 * observes the result for the view's lifetime. Each successful update that has a value rebuilds
 * cardsContainer from scratch. Cards are ordered by their order field, bound to
 * GoalsAdditionalInfoCard views with a click dispatcher, and given margins. The whole section is
 * hidden on error or when there are no cards.
 */
package app.goals2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.SectionGoalsTipsAndInsightsBinding
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsCardType
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard
import app.fragment.ext.applyResolvedMargins
import goals.viewmodel.GoalsViewModel
import app.interop.createCombinedLiveData
import app.listeners.CardMargins
import app.listeners.DispatchingClickListener
import app.goals2.dimensionPixelSize
import app.result.ResourceObserver

class TipsAndInsightsFragment : Fragment(R.layout.section_goals_tips_and_insights) {

    private val binding by viewBinding<SectionGoalsTipsAndInsightsBinding>()
    private val viewModel by activityViewModels<GoalsViewModel>()

    /**
     * Updates that failed or carry no value return early and leave the current cards and
     * visibility untouched; only onError hides the section.
     */
    private val uiState = ResourceObserver<GoalsView>(
        onUpdate@{ model ->
            if (!model.isSuccessful || !model.hasValue) return@onUpdate

            val tipsAndInsightsCards = model.requireValue.tipsAndInsightsCards

            // Clearing first stops repeated updates from stacking duplicate cards.
            binding.cardsContainer.removeAllViews()

            // Cards with a null order go after all numbered ones, so orders 2, null, 1 render as
            // 1, 2, null; the sort is stable, so equal orders keep list order.
            tipsAndInsightsCards
                .sortedWith(compareBy(nullsLast()) { it.order })
                .forEach { cardData ->
                    val card = GoalsAdditionalInfoCard(requireContext(), null).apply {
                        // A card of UNKNOWN type gets no action label, but its click listener is
                        // still set.
                        bindCard(
                            heading = cardData.heading,
                            subText = cardData.content,
                            actionLabel = cardData.actionLabel.takeIf { cardData.cardType != TipsAndInsightsCardType.UNKNOWN },
                            iconUrl = cardData.iconUrl
                        )
                        setOnClickListener(DispatchingClickListener(cardData, this@TipsAndInsightsFragment))
                    }
                    binding.cardsContainer.addView(card)

                    // Margins are applied after addView because the container gives the card its
                    // layout params when it is added.
                    val margins = cardLayoutParams()
                    card.layoutParams?.applyResolvedMargins(margins)
                }

            // An empty list hides the section after the container has already been cleared.
            updateVisibility(show = tipsAndInsightsCards.isNotEmpty())
        },
        onError = { updateVisibility(show = false) },
    )

    private fun updateVisibility(show: Boolean) {
        binding.tipsAndInsightsContainer.isVisible = show
    }

    // Only the first margin uses a dimension resource; the others are passed as -1.
    private fun cardLayoutParams(): CardMargins {
        val context = requireContext()
        return CardMargins(
            context.dimensionPixelSize(R.dimen.margin_medium),
            context.dimensionPixelSize(-1),
            context.dimensionPixelSize(-1),
            context.dimensionPixelSize(-1),
        )
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed, while binding is
     * no longer valid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lifecycleOwner = viewLifecycleOwner
        arrayOf(
            createCombinedLiveData(uiState, viewModel.goalsViewData)
        ).forEach { liveData ->
            liveData.observe(lifecycleOwner)
        }
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}

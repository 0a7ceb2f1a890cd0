/*
 * Shows the products linked to one goal, with an optional nudge card underneath. Its inputs come
 * from fragment arguments: a required products section, an optional nudge key, optional nudge
 * content and a goal status. onViewCreated fills a total-cover snapshot, a pluralised preface and
 * one rendered row per product. It then decides whether to show the nudge card, using two stored
 * preferences. The card's text comes from the supplied nudge content, or else from strings chosen
 * by goal status. The intro animator is set up in createAnimators and started in onStart, and
 * onStop dismisses any open confirm dialog.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.ralrerix.commonui.view.ViewFactory as ViewListRenderer
import app.animation.StaggeredIntroFragment
import app.feedback.ScreenTrackable
import app.feedback.UserPreferences
import app.fragment.ext.getStyledText
import app.fragment.ext.productsViewModel as navigationViewModel
import app.fragment.ext.setQuantityText
import app.goals.ui.ContactAdviserAction
import app.goals.ui.DismissProductNudgeAction
import app.goals.ui.LinkedProductBinder
import app.goals.ui.LinkedProductsClickListener
import markup.toStyledText as formatMessage
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsLinkedProductsBinding
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalsRewardsNudge
import com.ralrerix.myoldmutual.goals.model.drilldown.ProductSectionDrilldown
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import kotlin.reflect.full.functions

/** Screen: goals_linkedProducts – Linked products for a specific goal (drilldown). */
class LinkedProductsFragment : StaggeredIntroFragment(R.layout.fragment_goals_linked_products),
    ScreenTrackable,
    UserPreferences {
    override val screenName = "goals_linkedProducts"

    /**
     * This argument is required: if it is missing, the first access (in onViewCreated) throws
     * IllegalArgumentException.
     */
    val productsSection by lazy {
        requireArguments().getParcelable<ProductSectionDrilldown>(KEY_PRODUCTS_SECTION)
            ?: throw IllegalArgumentException("Required value was null.")
    }
    /**
     * This is empty when there are no arguments or the key is absent. Empty counts as blank below,
     * so the per-nudge preference is then not consulted.
     */
    val nudgeKey by lazy { arguments?.getString(KEY_NUDGE_KEY) ?: "" }
    /**
     * This is nullable, and null selects the goal-status fallback text for the nudge card.
     */
    private val nudgeContent by lazy {
        requireArguments().getParcelable<GoalsRewardsNudge>(KEY_NUDGE_CONTENT)
    }
    /**
     * Bundle.getBoolean returns false when the key is absent.
     */
    val isBenchmarked by lazy { requireArguments().getBoolean(KEY_IS_BENCHMARKED) }

    // The binding is created through the generated static bind() of the binding class
    val binding: FragmentGoalsLinkedProductsBinding by FragmentViewBindingDelegate(
        FragmentGoalsLinkedProductsBinding::class.functions.find { it.name == "bind" } as? kotlin.reflect.KFunction<FragmentGoalsLinkedProductsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * onStop dismisses this and sets it to null, so no dialog stays attached once the screen
     * stops.
     */
    var confirmDialog: AlertDialog? = null

    /** Shows [text], or the string [defaultResId] when [text] is null or blank. */
    fun setTextOrDefault(view: TextView, text: String?, defaultResId: Int) {
        // When the fragment is detached, context is null, so a blank text then results in a null
        // label rather than the default string.
        view.text = if (text.isNullOrBlank()) context?.getString(defaultResId) else text
    }

    /**
     * Registers the preface, product list and nudge card with introAnimator; onStart starts that
     * animator.
     */
    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.productsPreface,
            binding.linkedProductsContainer,
            binding.nudgeCard
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen()

        // Toolbar styling
        navigationViewModel.setToolbarVisible(true)
        navigationViewModel.applyStyling(ThemeMode.LIGHT, applyWithProgress = true)
        navigationViewModel.updateMenuVisibility(showTransactionMenu = false, showProfileMenu = false)

        binding.snapshot.apply {
            setLoadedState(100L)
            // The listener is given this fragment so that a tooltip tap can act through the
            // screen.
            setPrimaryTooltipClickListener(LinkedProductsClickListener(this@LinkedProductsFragment))
            // Show cover amount detail
            setPrimarySnapshot(ProductSnapshotGroup(
                productsSection.totalCover,
                getString(R.string.goalsLinkedProducts_totalCover)
            ))
        }

        // Products preface (quantity is translatable via plurals) and product list
        binding.productsPreface.setQuantityText(
            R.plurals.goalLinkedProducts_productsPreface,
            productsSection.products.size
        )
        // Inflates view_goal_linked_product once per product, binds it through LinkedProductBinder
        // and adds it to linkedProductsContainer.
        ViewListRenderer(requireContext(), R.layout.view_goal_linked_product, LinkedProductBinder(this))
            .render(productsSection.products, binding.linkedProductsContainer)

        // Show nudge card if it's left unset or explicitly set to true
        if ((getUserPreference(PREF_SHOW_NUDGE_CARD)?.toBoolean() ?: true) &&
                // … and the key to show this nudge is blank, unset or explicitly set to true
                (nudgeKey.isBlank() || getUserPreference(nudgeKey)?.toBoolean() ?: true)) {
            // The card is reached when both preferences are missing or parse as true.
            // String.toBoolean reads any other stored value, e.g. "no", as false, which hides the
            // card.
            when {
                // Supplied nudge content takes priority over the goal-status strings.
                nudgeContent != null -> nudgeContent?.apply {
                    binding.nudgeCard.setTitleText(title)
                    // The description is converted to styled text with the current context; a null
                    // description gives a null message.
                    binding.nudgeCard.setMessageText(description?.formatMessage(requireContext()))
                    binding.nudgeCard.setActionText(resources.getString(R.string.button_contactUs))
                }
                else -> {
                    // The status is read with an untyped get and a safe cast. If it is missing or
                    // of another type, it becomes null and both resource ids become
                    // NO_TEXT_RESOURCE.
                    val goalStatus = arguments?.get(KEY_GOAL_STATUS) as? GoalStatus

                    // Example: SLIGHTLY_BEHIND picks goalsNudgeCard_slightlyBehindTitle here and
                    // goalsNudgeCard_slightlyBehindMessage below.
                    val titleResId = when (goalStatus) {
                        GoalStatus.ON_TRACK -> R.string.goalsNudgeCard_onTrackTitle
                        GoalStatus.SLIGHTLY_BEHIND -> R.string.goalsNudgeCard_slightlyBehindTitle
                        GoalStatus.NOT_ON_TRACK -> R.string.goalsNudgeCard_notOnTrackTitle
                        else -> NO_TEXT_RESOURCE
                    }
                    val messageResId = when (goalStatus) {
                        GoalStatus.ON_TRACK -> R.string.goalsNudgeCard_onTrackMessage
                        GoalStatus.SLIGHTLY_BEHIND -> R.string.goalsNudgeCard_slightlyBehindMessage
                        GoalStatus.NOT_ON_TRACK -> R.string.goalsNudgeCard_notOnTrackMessage
                        else -> NO_TEXT_RESOURCE
                    }

                    binding.nudgeCard.apply {
                        // The sentinel maps to a null title instead of a resource lookup.
                        setTitleText(
                            if (titleResId == NO_TEXT_RESOURCE) null
                            else resources.getString(titleResId)
                        )
                        setMessageText(
                            if (messageResId == NO_TEXT_RESOURCE) null
                            else getStyledText(messageResId)
                        )
                        setActionText(resources.getString(R.string.button_contactUs))
                    }
                }
            }

            // This is set only inside the preference check; otherwise the card keeps its
            // visibility from the layout.
            binding.nudgeCard.isVisible = true

            binding.nudgeCard.setCardClickListener(ContactAdviserAction(this))

            binding.nudgeCard.setDismissButtonClickListener(DismissProductNudgeAction(this))
        }
    }

    override fun onStop() {
        super.onStop()
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    /**
     * Starts the intro animation set up in createAnimators.
     */
    override fun onStart() {
        super.onStart()
        introAnimator.start()
    }

    companion object {
        private const val KEY_PRODUCTS_SECTION = "productsSection"
        private const val KEY_NUDGE_KEY = "nudgeKey"
        private const val KEY_NUDGE_CONTENT = "nudgeContent"
        private const val KEY_IS_BENCHMARKED = "isBenchmarked"
        private const val KEY_GOAL_STATUS = "goalStatus"
        /**
         * Screen-wide preference key; if it holds anything other than "true", the nudge card is
         * suppressed for every goal.
         */
        private const val PREF_SHOW_NUDGE_CARD = "showNudgeCard_linkedProducts"
        /**
         * Sentinel compared against the chosen resource ids to mean that no text should be set.
         */
        private const val NO_TEXT_RESOURCE = -1
    }
}

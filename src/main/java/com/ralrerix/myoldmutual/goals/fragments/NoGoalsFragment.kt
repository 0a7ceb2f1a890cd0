/*
 * Shows the screen for a customer with no goals: a description and a section for contacting an
 * adviser. onViewCreated styles the toolbar and fills both texts, preferring the optional summary
 * argument over the goal bucket's default strings. It then observes the activity-scoped
 * GoalsViewModel. For a successful emission with a value, it builds a ContactView for the first
 * adviser's non-blank email and phone and adds each one to the details container with margins.
 * Failed or empty data is only logged. The intro animation is registered in createAnimators and
 * started in onStart.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.feedback.ScreenTrackable
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.getCustomer
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel as navigationViewModel
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.result.ResourceObserver
import app.support.contact.ContactRequest
import app.support.contact.EmailMessage
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.contactus.views.ContactView
import com.ralrerix.myoldmutual.databinding.FragmentNoGoalsBinding
import com.ralrerix.myoldmutual.goals.model.NoGoalsType
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.goals.model.NoActiveGoalsSummary
import goals.viewmodel.GoalsViewModel
import kotlin.reflect.full.functions

class NoGoalsFragment : StaggeredIntroFragment(R.layout.fragment_no_goals), ScreenTrackable {
    // The binding is created through the generated static bind() of the binding class
    private val binding: FragmentNoGoalsBinding by FragmentViewBindingDelegate(
        FragmentNoGoalsBinding::class.functions.find { it.name == "bind" } as? kotlin.reflect.KFunction<FragmentNoGoalsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "goals_noGoals"
    /**
     * This is a non-safe cast, so a missing or wrongly typed argument throws on first access.
     * Being lazy, that access happens only when the summary has no description.
     */
    private val goalBucketLazy = lazy { requireArguments().get(KEY_GOAL_BUCKET) as NoGoalsType }
    /**
     * This is nullable and is passed to the toolbar title as it is.
     */
    private val titleLazy = lazy { requireArguments().getString(KEY_TITLE) }
    /**
     * Optional; when present, its description and contact prompt override the defaults.
     */
    private val summaryLazy = lazy { requireArguments().getParcelable<NoActiveGoalsSummary>(KEY_SUMMARY) }
    /**
     * Activity-scoped, so the goals data is shared with the activity and the other fragments that
     * use it.
     */
    private val viewModel by activityViewModels<GoalsViewModel>()

    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.noGoalDescription,
            binding.contactAdviserDescription,
            binding.contactAdviserHeading,
            binding.contactAdviserDetailsContainer
        )
    }

    override fun onStart() {
        super.onStart()
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen()

        navigationViewModel.apply {
            applyStyling(ThemeMode.LIGHT, applyWithProgress = true)
            updateMenuVisibility(showTransactionMenu = false, showProfileMenu = false)
            setTitleText(titleLazy.value)
        }

        // Order of precedence: the summary description first, otherwise the string resource of the
        // bucket's description.
        val description = summaryLazy.value?.description ?: goalBucketLazy.value.description.let {
            requireContext().getString(it)
        }
        binding.noGoalDescription.text = description
        binding.contactAdviserDescription.text = summaryLazy.value?.contactPrompt ?: getString(R.string.noGoals_contactUsDescription)
        // Observed with viewLifecycleOwner, so updates stop once this view is destroyed.
        viewModel.goalsViewData.observe(viewLifecycleOwner, goalsObserver)
    }

    private val goalsObserver = ResourceObserver<GoalsView> { model ->
        when {
            // Logs the problem and leaves the contact container as it is.
            !model.isSuccessful || !model.hasValue -> Log.e(LOG_TAG, "On screen without valid data!")
            else -> {
                // first() throws NoSuchElementException if the adviser list is empty.
                val adviser = model.requireValue().adviserSection.advisers.first()

                val customer = getCustomer()
                // This name goes into the email message. With no customer, null first and last
                // names are passed to the format string.
                val customerFullName = getString(R.string.format_fullName, customer?.firstName, customer?.lastName)

                val contactMethods = arrayListOf<ContactRequest>()
                // The email entry is added before the phone entry, so the views appear in that
                // order.
                adviser.emailAddress?.takeIf(String::isNotBlank)?.let {
                    contactMethods += ContactRequest(
                        ContactMethod.EMAIL,
                        it,
                        EmailMessage(it, customerFullName, ""),
                        null,
                        getString(R.string.contactView_emailTitle)
                    )
                }
                adviser.phoneNumber?.takeIf(String::isNotBlank)?.let {
                    // Only the method, number and title are given here; the remaining parameters
                    // keep their defaults.
                    contactMethods += ContactRequest(
                        ContactMethod.PHONE,
                        it,
                        title = getString(R.string.contactView_callTitle)
                    )
                }

                val ctx = requireContext()
                val inflater = LayoutInflater.from(ctx)
                val contactAdviserDetailsContainer = binding.contactAdviserDetailsContainer
                val linkMargin = CardMargins(
                    startMargin = DimensionConverter.dimensionPx(ctx, R.dimen.margin_medium),
                    topMargin = DimensionConverter.dimensionPx(ctx, -1),
                    endMargin = DimensionConverter.dimensionPx(ctx, R.dimen.margin_medium),
                    bottomMargin = DimensionConverter.dimensionPx(ctx, -1)
                )
                val lastLastMargin = CardMargins(
                    startMargin = DimensionConverter.dimensionPx(ctx, R.dimen.margin_medium),
                    topMargin = DimensionConverter.dimensionPx(ctx, -1),
                    endMargin = DimensionConverter.dimensionPx(ctx, R.dimen.margin_medium),
                    bottomMargin = DimensionConverter.dimensionPx(ctx, -1)
                )

                // Each request becomes a ContactView that is appended to the container and then
                // given margins. Example: with email and phone, index 0 uses linkMargin and index
                // 1, the lastIndex, uses lastLastMargin. With a single entry, index 0 is the
                // lastIndex.
                val renderedContactMethods = contactMethods.mapIndexed { index, contactMethod ->
                    ContactView(requireContext(), contactMethod, navController)
                        .also { contactAdviserDetailsContainer.addView(it) }
                        .also { contactMethodView ->
                            val contactMethodMargin = when (index) {
                                contactMethods.lastIndex -> lastLastMargin
                                else -> linkMargin
                            }

                            // Margins are applied after addView, because ViewGroup.addView sets
                            // default layout params on a view that has none.
                            contactMethodView.layoutParams.applyResolvedMargins(contactMethodMargin)
                        }
                }
            }
        }
    }

    companion object {
        private const val KEY_GOAL_BUCKET = "goalBucket"
        private const val KEY_TITLE = "title"
        private const val KEY_SUMMARY = "summary"
        /**
         * The class's simple name, used as the tag for the invalid-data log message.
         */
        private val LOG_TAG = NoGoalsFragment::class.simpleName
    }
}

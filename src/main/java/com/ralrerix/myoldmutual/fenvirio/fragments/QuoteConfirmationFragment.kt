/*
 * Lists the covered members of a quote as cards in three plan groups, shows the monthly total, and
 * submits the quote. setCoveredMembers receives the member list and fills the cards through the
 * shared CoveredMembersSection logic. It also hides the add-cover option once 15 lives are covered
 * and manages the scroll position. submitQuote shows the loader and asks SubmissionViewModel for a
 * quote. quoteObserver handles the result once it is attached in onFetchComplete. On success it
 * stores the quote number, saves the application and moves on to the replacement policy screen. On
 * failure it shows a retry banner.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import app.ui.cards.ContactDetailsView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioQuoteConfirmationBinding
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteResponse
import loading.LoaderHolder
import fenvirio.listeners.toPostfixedRandValue
import fenvirio.listeners.toStandardRandValue
import app.card.CardDetail
import fenvirio.listeners.CoveredMembersSection
import fenvirio.listeners.QuoteConfirmationClickListener
import fenvirio.listeners.QuoteFragmentBase
import app.fragment.ext.findNavController
import app.fragment.ext.getFormattedQuantityText
import app.fragment.ext.safeNavigate
import app.fenvirio.viewmodel.calculateTotalPremium
import java.math.BigDecimal
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.result.ResourceObserver
import app.fenvirio.viewmodel.SubmissionViewModel
import app.feedback.dismissBanner
import app.feedback.removeBanner
import app.feedback.showRetryBanner
import app.feedback.setDetachCallback

class QuoteConfirmationFragment : QuoteFragmentBase(R.layout.fragment_fenvirio_quote_confirmation),
    CoveredMembersSection {

    companion object {
        private val TAG = QuoteConfirmationFragment::class.simpleName
        /**
         * Limit on covered lives: the notice text is filled with this number, and once the
         * application holds this many members the add-cover group is hidden and the notice is
         * shown.
         */
        private const val MAX_COVERED_MEMBERS = 15
    }

    // the binding's static "bind" function is looked up by name
    private val binding by FragmentViewBindingDelegate(
        (FragmentFenvirioQuoteConfirmationBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<FragmentFenvirioQuoteConfirmationBinding>)
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )

    override val screenName: String = "fenvirioQuote_confirmation"
    /**
     * This screen is step 1; the replacement policy screen it leads to is step 2.
     */
    override fun getStepNumber(): Int = 1

    private val viewModel: SubmissionViewModel by viewModels()

    /**
     * Runs for each emission of quoteResult while it is observed. Both branches end by cancelling
     * callbacks and hiding the loader that submitQuote showed.
     */
    private val quoteObserver = ResourceObserver<FenviRioQuoteResponse> { model ->
        if (model.isError) {
            // With no banner the count is 0. While the count is 0 or 1 a retry banner that calls
            // submitQuote is shown; from 2 on, the fenvirioQuote event is sent instead.
            val retryCount = banner?.actionCount ?: 0
            if (retryCount < 2) {
                showRetryBanner(this, R.string.bannerError_genericError) { submitQuote() }
                banner?.actionCount = retryCount // the new banner carries on the count of retries made
                setDetachCallback(true)
            } else {
                sendRenmeLixEvent("fenvirioQuote")
            }
        } else {
            // Clears any retry banner left over from an earlier failed attempt.
            removeBanner()
            // keep the quote number from the response
            quoteViewModel.application.quoteNumber = model.value?.quoteNumber
            // save the model before moving on
            quoteViewModel.saveApplication()
            // A missing or blank quote number is only logged, so navigation still goes ahead.
            if (quoteViewModel.application.quoteNumber.isNullOrBlank()) {
                Log.w(TAG, "No quote number available after successfully submitting quote, application might fail!")
            }

            findNavController().safeNavigate(R.id.fenvirioQuoteReplacementPolicyFragment)
        }

        // cancel the callbacks and hide the loader
        viewModel.cancelCallbacks(viewModel.quoteResult)
        LoaderHolder.loader.hide()
    }

    // Expanded state of each plan's card list
    private val expandedPlans = mutableMapOf<CoverageLimit, Boolean>()
    /**
     * Lets CoveredMembersSection keep each plan's expanded flag here; the map starts empty.
     */
    override val expandedStates: MutableMap<CoverageLimit, Boolean> get() = expandedPlans
    /**
     * The same limit applies to every plan type, since planType is not read.
     */
    override fun getVisibleLimit(planType: CoverageLimit): Int = 2 // show 2 cards

    // Scroll position saved on pause and restored once the list is shown again
    private var savedScrollY = 0
    /**
     * Set to false in onPause and to true after every setCoveredMembers call, so the saved
     * position is applied at most once after each pause.
     */
    private var scrollRestored = false
    /**
     * Starts at 0, so the first non-empty list counts as an added member: with 3 members, 0 < 3
     * focuses the top instead of restoring. A later call with the same 3 members gives 3 < 3,
     * which is false, so the saved position is restored.
     */
    private var lastCoveredCount = 0

    override fun onPause() {
        super.onPause()
        // Clearing the flag here lets the next setCoveredMembers call apply this position.
        savedScrollY = binding.scrollRoot.scrollY
        scrollRestored = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maxCoveredNotice.text = getString(R.string.fenvirio_notification_maxLivesCovered, MAX_COVERED_MEMBERS)
        // Each index tells the shared QuoteConfirmationClickListener which of the three buttons
        // was tapped.
        binding.addCoverButton.setOnClickListener(QuoteConfirmationClickListener(this, 1))
        binding.applyButton.setOnClickListener(QuoteConfirmationClickListener(this, 0))
        binding.renmeLixButton.setOnClickListener(QuoteConfirmationClickListener(this, 2))
    }

    override fun onFetchComplete() {
        super.onFetchComplete()

        // listen to the result of the quote submission
        viewModel.quoteResult.observe(viewLifecycleOwner, quoteObserver)
    }

    override fun onFetchFallback() {
        super.onFetchFallback()

        // stop listening to the result of the quote submission
        viewModel.quoteResult.removeObserver(quoteObserver)
    }

    override fun setCoveredMembers(coveredList: List<CoveredMember>) {
        if (coveredList.isEmpty()) {
            // An empty list leaves this screen: passing false keeps albeRaProductInfoFragment on
            // the stack and shows it again.
            findNavController().popBackStack(R.id.albeRaProductInfoFragment, false)
            return
        }

        bindCoveredMembers(coveredList)

        val totalPremium = coveredList.calculateTotalPremium()
        // The total is summed over the whole list and shown with the per-month postfix.
        binding.totalMoneyCard.primaryValue = totalPremium.toPostfixedRandValue(requireContext(), R.string.postfix_pm)

        // Hide the add cover group and show the notice once the maximum number of lives is covered
        binding.addCoverGroup.isVisible = quoteViewModel.application.coveredMembers.size < MAX_COVERED_MEMBERS
        binding.maxCoveredNotice.isVisible = quoteViewModel.application.coveredMembers.size >= MAX_COVERED_MEMBERS

        // Bring the content into view when a member was added; otherwise restore the saved position once layout is ready
        val addedNewMember = lastCoveredCount < coveredList.size
        if (addedNewMember) {
            binding.scrollRoot.requestChildFocus(binding.scrollRoot.getChildAt(0), binding.scrollRoot.getChildAt(0))
        } else if (!scrollRestored) {
            // Only restore once after the screen was paused
            val scrollView = binding.scrollRoot
            // A view that is already laid out can take the position now. Otherwise a one-shot
            // listener removes itself on the first layout, so later layouts do not reset the
            // scroll.
            if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                binding.scrollRoot.scrollY = savedScrollY
            } else {
                scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        binding.scrollRoot.scrollY = savedScrollY
                    }
                })
            }
        }
        // This is also set when a member was added, so the position saved before that pause is not
        // applied by a later call.
        scrollRestored = true
        lastCoveredCount = coveredList.size
    }

    /**
     * Nothing is returned: the result arrives through quoteObserver, if it has been attached.
     */
    fun submitQuote() {
        // ensure all the old data/states are removed
        dismissBanner(false)
        LoaderHolder.loader.show()

        // do the quote submission
        val selectedMembers = quoteViewModel.application.coveredMembers
        // The members sent are those held in the shared application, not the list last passed to
        // setCoveredMembers.
        viewModel.getQuote(selectedMembers)
    }

    /**
     * Each read builds a new CardGroup from the current binding. The direct family group has no
     * view-more button.
     */
    override val firstCardGroup get() = CoveredMembersSection.CardGroup(
        planType = CoverageLimit.DIRECT_FAMILY,
        group = binding.directFamilyGroup,
        container = binding.directFamilyCardContainer,
        viewMoreButton = null
    )

    override val secondCardGroup get() = CoveredMembersSection.CardGroup(
        planType = CoverageLimit.PARENTS,
        group = binding.parentsGroup,
        container = binding.parentsCardContainer,
        viewMoreButton = binding.viewParentsButton
    )

    override val thirdCardGroup get() = CoveredMembersSection.CardGroup(
        planType = CoverageLimit.EXTENDED_FAMILY,
        group = binding.extendedFamilyGroup,
        container = binding.extendedFamilyCardContainer,
        viewMoreButton = binding.viewExtendedFamilyButton
    )

    override fun editMember(member: CoveredMember) {
        // Opens the details screen for this member with the first-time flow turned off;
        // addMemberDetails reuses this path.
        findNavController().safeNavigate(
            R.id.action_fenvirioQuoteConfirmationFragment_to_fenvirioQuoteDetailsFragment,
            bundleOf(
                "useFirstTimeFlow" to false,
                "coveredMember" to member,
            )
        )
    }

    override fun removeMember(member: CoveredMember) {
        // make sure an existing dialog is closed
        dialog?.dismiss()

        // Members outside direct family are named in the message, and the name may be null when
        // personalInformation is null. Direct family gets the wording for the user's own cover.
        val messageText = if (!member.isDirectFamily) {
            getString(R.string.fenvirio_modal_deleteCover_relatedMember, member.personalInformation?.formatFullName(requireContext()))
        } else {
            getString(R.string.fenvirio_modal_deleteCover_myself)
        }

        // The member is deleted only on the positive action; the negative button just closes the
        // dialog.
        showMessageDialog(
            R.string.fenvirio_modal_deleteCover_heading,
            messageText,
            R.string.button_cancel,
            onPositiveAction = {
                quoteViewModel.deleteMember(member)
            }
        ).also { dialog = it }.show()
    }

    override fun addMemberDetails(member: CoveredMember) = editMember(member)

    override fun canEditMember(member: CoveredMember) = true

    override fun canRemoveMember(member: CoveredMember) = true

    /**
     * Every plan receives the full list unfiltered.
     */
    override fun filterMembersByPlan(members: List<CoveredMember>, planType: CoverageLimit) = members

    override fun refreshLayout() {}

    override fun bindMemberView(holder: ContactDetailsView, coveredMember: CoveredMember) {
        val context = requireContext()

        // Other members show their relationship. Your own card reads "Cover for myself" whatever
        // your cover adds (spouse, children), as in the application.
        val personType = when {
            // Cards of other members show the name of their relationship type.
            !coveredMember.isDirectFamily -> coveredMember.coverOption.relationshipTypeName
            else -> context.getString(R.string.fenvirio_heading_quoteDetailsMyself)
        }

        // Age uses a plural resource and the cover amount is converted to BigDecimal before Rand
        // formatting. The card has no phone number, so the NATIONAL format is only passed along.
        holder.bindContactDetails(
            personType,
            listOf(
                CardDetail(
                    description = getString(R.string.fenvirio_label_age),
                    value = getFormattedQuantityText(R.plurals.fenvirio_age, coveredMember.age, coveredMember.age)
                ),
                CardDetail(
                    description = getString(R.string.fenvirio_label_coverAmount),
                    value = coveredMember.coverAmount.toBigDecimal().toStandardRandValue(requireContext())
                ),
                CardDetail(
                    description = getString(R.string.fenvirio_label_monthlyPremium),
                    value = coveredMember.totalPremium.toStandardRandValue(requireContext())
                )
            ),
            null,
            PhoneNumberUtil.PhoneNumberFormat.NATIONAL
        )
    }

}

/*
 * Builds the application summary from quoteViewModel.application and submits it. bindSections
 * turns each covered member (followed by their related members) and each beneficiary into a
 * ContactDetailsView, and groups them into section cards above the total premium. onViewCreated
 * loads the latest declarations terms only when none are held yet, and observes both the terms and
 * the submission result. termsObserver and applicationObserver turn those results into a retry
 * banner or, after a successful submission, a success modal. submitApplication maps the payment
 * details into the request, and the result comes back through applicationResult.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.card.CardDetail
import app.feedback.dismissBanner
import app.feedback.setDetachCallback
import app.feedback.showTextWithAction
import app.fenvirio.viewmodel.FenviRioDeclarationsViewModel
import app.fenvirio.viewmodel.SubmissionViewModel
import app.fenvirio.viewmodel.calculateTotalPremium
import app.fragment.ext.getStyledText
import app.home.ui.ActionButton
import app.home.ui.DefaultModalConfig
import app.home.ui.TextBlock
import app.modal.showModal
import app.result.ResourceObserver
import app.ui.cards.ContactDetailsView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationSummaryBinding
import com.ralrerix.myoldmutual.fenvirio.model.BankDetail
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationResponse
import com.ralrerix.myoldmutual.fenvirio.model.PaymentInformation
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import fenvirio.listeners.FenviRioApplicationFragment
import fenvirio.listeners.SummaryCardFactory
import fenvirio.listeners.SummaryClickListener
import fenvirio.listeners.SummaryNavigateHomeAction
import fenvirio.listeners.toDisplayTitle
import fenvirio.listeners.toPostfixedRandValue
import fenvirio.listeners.toStandardRandValue
import loading.LoaderHolder
import viewmodel.termsandconditions.StateResetViewModel

/**
 * Step 5 of the application: the covered lives, beneficiaries and payment details with the total
 * premium. Once the declarations are accepted the application is submitted; success shows the
 * policy number, failure offers a retry.
 */
class ApplicationSummaryFragment : FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_summary) {

    val binding by viewBinding<FragmentFenvirioApplicationSummaryBinding>()

    override val screenName = "fenvirioApplication_summary"
    override fun getStepNumber() = 5

    /** The latest declarations, read by the declarations screen. */
    val declarationsViewModel: FenviRioDeclarationsViewModel by viewModels()

    /**
     * Scoped to this fragment, unlike the activity-scoped termsViewModel, so the submission result
     * lives only as long as this screen.
     */
    private val submissionViewModel: SubmissionViewModel by viewModels()

    /** Holds whether the declarations screen was accepted. */
    val termsViewModel: StateResetViewModel by activityViewModels()

    /** A card for each section of the application: a heading and its rows. */
    class Section(val heading: CharSequence, val items: List<View>)

    /**
     * On a failed terms load this shows a retry banner, and on success it dismisses any banner.
     * Either way it then hides the loader started by the fetch.
     */
    private val termsObserver = ResourceObserver<TermsAndConditions> { model ->
        if (!model.isSuccessful) {
            showTextWithAction(this, R.string.bannerError_serviceUnavailable, R.string.button_retry, SummaryReloadAction(this))
            setDetachCallback(true)
        } else {
            dismissBanner()
        }
        LoaderHolder.loader.hide()
    }

    /**
     * Hides the loader before branching, so it goes away whether the submission succeeded or
     * failed.
     */
    private val applicationObserver = ResourceObserver<FenviRioApplicationResponse> { model ->
        LoaderHolder.loader.hide()
        if (model.isSuccessful) {
            submissionViewModel.cancelCallbacks(submissionViewModel.applicationResult)
            // The application is done, so leaving the flow sends no incomplete-application call.
            quoteViewModel.resetApplication()
            showModal(
                DefaultModalConfig(
                    R.drawable.ic_modal_success,
                    TextBlock(getString(R.string.fenvirio_successModal_heading, model.value?.policyNumber)),
                    listOf(TextBlock(R.string.fenvirio_successModal_referenceNumber_contactUs)),
                    listOf(ActionButton(R.string.button_done) { SummaryNavigateHomeAction(this)() })
                )
            )
        } else {
            // A failed submission keeps the user on the summary with a retry banner instead of the
            // success modal.
            showTextWithAction(this, R.string.bannerError_genericError, R.string.button_retry, SummaryRetryAction(this))
            setDetachCallback(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.heading.text = getStyledText(R.string.fenvirio_heading_applicationSummary)
        binding.acceptDeclarationCheckbox.optional = false
        // Both views share SummaryClickListener, told apart only by the index passed along with
        // this fragment.
        binding.acceptDeclarationCheckbox.setOnClickListener(SummaryClickListener(this, 1))
        binding.submitButton.setOnClickListener(SummaryClickListener(this, 0))
        // shouldFetch is true when latestTerms holds nothing or a resource without a value. Terms
        // already held by this view model are reused rather than requested again.
        fetchWithDefaults(GetLatestReference(declarationsViewModel), shouldFetch = { declarationsViewModel.latestTerms.value?.hasValue() != true })
        // Observers are tied to viewLifecycleOwner, so they are removed with the view. A result
        // already held is delivered again to the new view once it starts.
        declarationsViewModel.latestTerms.observe(viewLifecycleOwner, termsObserver)
        submissionViewModel.applicationResult.observe(viewLifecycleOwner, applicationObserver)
        bindSections()
    }

    /** After the view state is restored, so returning from the declarations shows their outcome. */
    override fun onResume() {
        super.onResume()
        // termsViewModel is activity-scoped, so an acceptance recorded on the declarations screen
        // is still there when this screen resumes.
        binding.acceptDeclarationCheckbox.setChecked(termsViewModel.accepted)
    }

    private fun bindSections() {
        val application = quoteViewModel.application
        val context = requireContext()
        // Flattens one level: members A (related B, C) and D give the rows A, B, C, D. Lives carry
        // only a cover-amount detail and no contact details (null).
        val lives = application.coveredMembers.flatMap { listOf(it) + it.relatedCoveredMembers }.map { member ->
            ContactDetailsView(context).apply {
                bindContactDetails(
                    member.toDisplayTitle(context, true),
                    listOf(CardDetail(context, R.string.fenvirio_label_coverAmount, member.coverAmount.toBigDecimal().toStandardRandValue(context))),
                    null,
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
            }
        }
        // Each beneficiary shows the relationship and the share with a percent sign appended, e.g.
        // 50 becomes "50%", plus their contact details.
        val beneficiaries = application.beneficiaries.map { beneficiary ->
            ContactDetailsView(context).apply {
                bindContactDetails(
                    beneficiary.personalInformation.formatFullName(context),
                    listOf(CardDetail(beneficiary.relationship, "${beneficiary.percentage}%")),
                    beneficiary.contactDetails,
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
            }
        }
        val factory = SummaryCardFactory(context, resources.getDimensionPixelSize(R.dimen.margin_medium))
        // Clears earlier cards so binding again does not stack duplicates.
        binding.cardContainer.removeAllViews()
        // Sections without items get no card: with no beneficiaries only the lives-covered card is
        // added. The factory's result is added as a View.
        listOf(
            Section(getString(R.string.fenvirio_heading_summaryLivesCovered), lives),
            Section(getString(R.string.screenLabel_beneficiaries_view), beneficiaries)
        ).filter { it.items.isNotEmpty() }.forEach { binding.cardContainer.addView(factory(it) as View) }
        // The premium is computed by calculateTotalPremium over the coveredMembers list and shown
        // with the R.string.postfix_pm postfix.
        binding.premiumCardValue.text =
            application.coveredMembers.calculateTotalPremium().toPostfixedRandValue(context, R.string.postfix_pm)
    }

    /** Sends the application with its quote number, lives, beneficiaries and payment details. */
    fun submitApplication() {
        val application = quoteViewModel.application
        val payment = application.paymentDetails
        // Any missing field is sent as an empty string rather than null: with no bank chosen, both
        // bankCode and universalBranchCode are "". The outcome arrives through applicationResult,
        // which applicationObserver handles.
        submissionViewModel.submitApplication(
            application.quoteNumber.orEmpty(),
            application.coveredMembers,
            application.beneficiaries,
            PaymentInformation(
                debitOrderDateCode = payment.debitOrderDate?.code.orEmpty(),
                bankDetails = BankDetail(
                    accountNumber = payment.accountNumber.orEmpty(),
                    bankCode = payment.bank?.code.orEmpty(),
                    universalBranchCode = payment.bank?.universalBranchCode.orEmpty(),
                    accountType = payment.accountType?.code.orEmpty()
                )
            )
        )
    }
}

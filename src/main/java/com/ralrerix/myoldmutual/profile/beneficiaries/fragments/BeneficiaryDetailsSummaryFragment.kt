/*
 * Shows the beneficiary held in the shared view model as a stack of contact-detail cards, either
 * to confirm a new one or to view an existing one. On view creation a partial beneficiary starts a
 * fetch of the full record, and beneficiaryObserver receives the result, showing a retry banner on
 * error or rendering the details. A beneficiary that is already full is rendered at once.
 * showBeneficiaryDetails collects sections in summaryItems through addSection and
 * addAddressSection, then attaches them to the card container and empties the list. isEditable
 * decides whether the confirm or the delete button is shown.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.plusAssign
import androidx.core.view.updateLayoutParams
import app.interop.createCombinedLiveData
import app.card.CardDetail
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import beneficiaries.DetailsClickListener
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesDetailsSummaryBinding
import com.ralrerix.myoldmutual.model.ContactDetails
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAddress
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as UpdateAction
import app.localization.Localization
import loading.LoaderHolder
import app.fragment.ext.getColorHex
import app.fragment.ext.getFormattedText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.toolbarController
import com.ralrerix.commonui.view.BannerView
import app.feedback.SmartBindingGroup
import app.result.ResourceObserver
import app.ui.cards.ContactDetailsView
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

class BeneficiaryDetailsSummaryFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_details_summary) {

    /**
     * Evaluated on each read, so it follows the current arguments and selected beneficiary through
     * isEditable.
     */
    override val screenName: String
        get() = if (isEditable) "beneficiaries_details_confirm"
        else "beneficiaries_details_view"

    /**
     * Only written when a fetch fails; it is then passed as bannerId to fetchWithDefaults.
     */
    var summaryErrorBannerId: Int? = null

    // The binding's static bind function is looked up by name.
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesDetailsSummaryBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesDetailsSummaryBinding::class.declaredFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiariesDetailsSummaryBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Sections wait here until the end of showBeneficiaryDetails, where they are attached and the
     * list is emptied, so each render starts with no pending sections.
     */
    val summaryItems = mutableListOf<ContactDetailsView>()

    /**
     * The loader is hidden after both outcomes. On error the banner's handler can refetch; on
     * success the details are rendered.
     */
    val beneficiaryObserver: ResourceObserver<FullBeneficiary> =
        ResourceObserver { resource ->
            if (resource.isError) {
                summaryErrorBannerId = showRetryButton(
                    this,
                    R.string.beneficiariesAddExisting_bannerError_fullFetchFailed,
                    SummaryErrorHandler()
                )
            } else {
                val beneficiary = resource.requireValue()
                showBeneficiaryDetails(beneficiary)
                dismissIfPaused(this)
            }
            LoaderHolder.hideLoader("Hiding loader")
        }

    /**
     * Null when the selection is partial or absent.
     */
    val fullBeneficiary: FullBeneficiary?
        get() = beneficiariesViewModel.selectedBeneficiary as? FullBeneficiary

    /**
     * A beneficiary with the ADD action and no viewOnly argument gives true, but ADD with viewOnly
     * true gives false, and any other action gives false. Missing arguments give null, which is
     * not true, so the screen is still editable.
     */
    val isEditable: Boolean
        get() = fullBeneficiary?.updateAction == UpdateAction.ADD &&
            arguments?.getBoolean("viewOnly") != true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title depends only on the action and ignores viewOnly, unlike isEditable.
        toolbarController.setTitleRes(
            if (fullBeneficiary?.updateAction == UpdateAction.ADD) {
                R.string.screenLabel_beneficiaries_confirm
            } else {
                R.string.screenLabel_beneficiaries_view
            }
        )

        val beneficiary = beneficiariesViewModel.selectedBeneficiary
        if (beneficiary is PartialBeneficiary) {
            // The observer group created here feeds the fetch result into beneficiaryObserver.
            fetchWithDefaults(
                fetchData = {
                    fetchFullBeneficiary(beneficiary)
                },
                bannerId = summaryErrorBannerId,
                callback = DetailsLifecycleObserver()
            )
        } else if (beneficiary is FullBeneficiary) {
            showBeneficiaryDetails(beneficiary)
        } else {
            // Nothing is rendered, but the buttons below are still set up.
            Log.e(TAG, "No current beneficiary available to display on summary screen.")
        }

        binding.confirmButton.isVisible = isEditable
        binding.deleteBeneficiaryButton.isVisible = !isEditable
        // Delete is disabled while the landing data reports active transactions. If the landing
        // data is not loaded, the button stays enabled.
        binding.deleteBeneficiaryButton.isEnabled =
            !(beneficiariesViewModel.landing.value?.value?.hasActiveTransactions ?: false)

        // The confirm and delete listeners are the same class, told apart by the codes 1 and 2.
        binding.confirmButton.setOnClickListener(DetailsClickListener(this, 1))

        binding.deleteBeneficiaryButton.setOnClickListener(DetailsClickListener(this, 2))
    }

    fun addSection(
        title: CharSequence,
        cards: List<CardDetail>,
        contactDetails: ContactDetails?,
    ) {
        // Phone numbers are shown in international format. The edit button is wired only when
        // editable, and it pops back to the previous screen.
        val contactDetailsView = ContactDetailsView(requireContext()).apply {
            bindContactDetails(title, cards, contactDetails, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            if (isEditable) {
                setOnEditButtonClicked {
                    navController.popBackStack()
                }
            }
        }
        // Not attached yet; showBeneficiaryDetails attaches all collected sections together.
        summaryItems += contactDetailsView
    }

    fun addAddressSection(address: BeneficiaryAddress?) {
        // A null address adds no section.
        address ?: return
        // Null and blank lines are dropped before joining. For example, lines "A", " ", null and
        // "B" with postal code "C" become "A\nB\nC".
        val addressContent = listOfNotNull(
            address.line1, address.line2, address.line3, address.line4, address.postalCode,
        ).filter { !it.isBlank() }.joinToString("\n")
        // The whole address is one card with no label.
        val addressCards = listOf(CardDetail(description = null, value = addressContent))
        // The heading is formatted with a colour hex and the address type.
        addSection(
            getFormattedText(
                R.string.beneficiarySummary_heading_address,
                getColorHex(R.color.onyx80),
                address.type,
            ),
            addressCards,
            null
        )
    }

    fun showBeneficiaryDetails(beneficiary: FullBeneficiary) {
        // Stored first so that the fullBeneficiary getter below reads this same object.
        beneficiariesViewModel.selectedBeneficiary = beneficiary

        fullBeneficiary?.let { fullBeneficiary ->
            val cards: List<CardDetail>
            val beneficiaryTypeHeading: String

            // Both branches must assign cards and beneficiaryTypeHeading, because these vals are
            // used after the when.
            when (fullBeneficiary) {
                is CompanyBeneficiary -> {
                    // Every CardDetail here is non-null, so listOfNotNull keeps all five even when
                    // a value is null. The country comes from the reference data by matching codes
                    // without regard to case, and is null when that data is not loaded or no code
                    // matches.
                    cards = listOfNotNull(
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_companyName),
                            value = fullBeneficiary.organisationDetails?.name
                        ),
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_companyType),
                            value = fullBeneficiary.organisationDetails?.type
                        ),
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_registrationNumber),
                            value = fullBeneficiary.organisationDetails?.registrationNumber
                        ),
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_registrationDate),
                            value = fullBeneficiary.organisationDetails?.registrationDate?.format(Localization.dateFormatter())
                        ),
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_registrationCountry),
                            value = landingViewModel.referenceData.value?.value?.countries?.firstOrNull { option ->
                                option.code.equals(fullBeneficiary.organisationDetails?.countryOfIncorporation, ignoreCase = true)
                            }?.description
                        ),
                    )
                    beneficiaryTypeHeading = getString(R.string.beneficiarySummary_heading_company)
                }

                is PersonBeneficiary -> {
                    // The second card uses the first government ID's own type as its label and its
                    // number as the value.
                    cards = listOfNotNull(
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_relationship),
                            value = fullBeneficiary.relationship,
                        ),
                        CardDetail(
                            description = fullBeneficiary.personalDetails?.governmentIds?.firstOrNull()?.type,
                            value = fullBeneficiary.personalDetails?.governmentIds?.firstOrNull()?.number,
                        ),
                        CardDetail(
                            description = getString(R.string.beneficiarySummary_label_dateOfBirth),
                            value = fullBeneficiary.personalDetails?.dateOfBirth?.format(Localization.dateFormatter()),
                        ),
                    )
                    val details = fullBeneficiary.personalDetails
                    beneficiaryTypeHeading = getString(
                        R.string.beneficiarySummary_heading_person,
                        details?.firstName,
                        details?.additionalName,
                        details?.lastName
                    ).replace("  ", " ") // a blank additional name leaves no double space
                }
            }

            // The type section carries no contact details.
            addSection(beneficiaryTypeHeading, cards, null)

            val email = fullBeneficiary.emailAddress
            val phoneCode = fullBeneficiary.phoneNumber?.dialingCode
            // The contact section appears only with an email or a dialling code, so a phone number
            // alone adds no section.
            if (!email.isNullOrBlank() || !phoneCode.isNullOrBlank()) {
                val phoneNumber = fullBeneficiary.phoneNumber?.number
                // The number is read in the region of its dialling code (27 gives "ZA").
                val region = fullBeneficiary.phoneNumber?.countryCode
                    ?: phoneCode?.trimStart('+')?.toIntOrNull()?.let { PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(it) }
                // A dialling code that is not an integer after trimming '+' leaves the region null
                // when countryCode is also null. The section has no cards.
                addSection(
                    getString(R.string.beneficiarySummary_heading_contactDetails),
                    emptyList(),
                    ContactDetails(email, phoneNumber, region),
                )
            }

            // Residential comes before postal; each is skipped when null.
            addAddressSection(fullBeneficiary.residentialAddress)
            addAddressSection(fullBeneficiary.postalAddress)

            val spaceSize = resources.getDimensionPixelSize(R.dimen.margin_medium)
            // Each item gets the medium margin below it except the last. With three items, indices
            // 0 and 1 get spaceSize and index 2 gets 0. Items are added first so their layout
            // params exist before updateLayoutParams reads them.
            summaryItems.withIndex().forEach { (index, item) ->
                binding.cardContainer += item
                val margin = if (index < summaryItems.lastIndex) spaceSize else 0
                item.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = margin
                }
            }

            // Clearing prevents a later render from re-adding views that already have this
            // container as parent, which Android rejects.
            summaryItems.clear()
        }
    }

    /**
     * Binds the combined live data of beneficiaryObserver and addedFullBeneficiary to the view's
     * lifecycle.
     */
    inner class DetailsLifecycleObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(
            beneficiaryObserver,
            beneficiariesViewModel.addedFullBeneficiary
        )
    )

    /**
     * The banner callback goes to the primary option. It refetches only while the selection is
     * still partial, and does nothing otherwise.
     */
    private inner class SummaryErrorHandler : (BannerView) -> Unit {
        override fun invoke(banner: BannerView) = onPrimaryOptionClicked(banner)

        fun onPrimaryOptionClicked(payload: Any?) {
            (beneficiariesViewModel.selectedBeneficiary as? PartialBeneficiary)
                ?.also { fetchFullBeneficiary(it) }
        }

        fun onSecondaryOptionClicked(payload: Any?) {
            navController.navigateUp()
        }
    }

    companion object {

        private val TAG = BeneficiaryDetailsSummaryFragment::class.simpleName

        /**
         * As a static method, Java callers pass the fragment as the first argument. It forwards to
         * the view model's fetch.
         */
        @JvmStatic
        fun BeneficiaryDetailsSummaryFragment.fetchFullBeneficiary(
            beneficiary: PartialBeneficiary,
        ) {
            beneficiariesViewModel.fetchFullBeneficiary(beneficiary)
        }

        /**
         * The viewOnly key is the one isEditable reads; passing true shows the delete button
         * instead of confirm, even for a new beneficiary.
         */
        fun createArguments(viewOnly: Boolean, uneditedBeneficiary: Beneficiary?): Bundle =
            bundleOf("viewOnly" to viewOnly, "uneditedBeneficiary" to uneditedBeneficiary)

        /** The same as [createArguments]. */
        fun newInstance(viewOnly: Boolean, uneditedBeneficiary: Beneficiary?): Bundle =
            createArguments(viewOnly, uneditedBeneficiary)
    }
}

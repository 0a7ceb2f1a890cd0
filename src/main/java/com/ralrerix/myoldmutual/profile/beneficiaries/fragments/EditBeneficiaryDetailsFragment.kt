/*
 * Builds the edit form for the beneficiary currently selected in the shared beneficiaries view
 * model. In onViewCreated it sets the screen title and the type label, then creates an accordion
 * section for each form. Company or person details are added depending on the beneficiary's
 * subtype, and contact and address details follow in every case. Each section pairs an
 * AccordionHeaderView from createSection with its form and carries the beneficiary as its data.
 * The sections are also stored in accordionSections, keyed by the model class each one edits.
 * StateHolder reads and writes the selection straight through the view model, so it keeps no copy
 * of its own.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import accordion.ExpandableView
import android.content.Context
import android.os.Bundle
import android.view.View
import app.beneficiary.ui.AccordionHeaderView
import app.beneficiary.ui.BaseFormView
import app.beneficiary.ui.BeneficiaryAddressSection
import app.beneficiary.ui.BeneficiaryPersonForm
import app.beneficiary.ui.CompanyDetailsForm
import app.beneficiary.ui.ContactDetailsForm
import app.common.orFalse
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesDetailsManageBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.OrganisationDetails
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import app.fragment.ext.getProductsViewModel
import app.dialogs.ClickDispatcher
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import beneficiaries.sectionmodel.AddressDetails
import beneficiaries.sectionmodel.ContactDetails2
import beneficiaries.sectionmodel.PersonDetails
import app.interop.makeFocusable

class EditBeneficiaryDetailsFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_details_manage) {
    override val screenName: String = "beneficiaries_details_edit"
    // Looks up the generated static bind function of the binding class
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesDetailsManageBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesDetailsManageBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiariesDetailsManageBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Null when nothing is selected or the selection is not a FullBeneficiary, and then only the
     * contact and address sections are built, holding null values.
     */
    val beneficiary get() = beneficiariesViewModel.selectedBeneficiary as? FullBeneficiary
    /**
     * Empty until onViewCreated replaces it with the map of built sections.
     */
    var accordionSections = mapOf<KClass<*>, ExpandableView.Configuration<FullBeneficiary?>>()

    /** Where the edited beneficiary goes: the shared view model's selection. */
    val stateHolder = StateHolder()

    /**
     * Inner so that its property can reach the enclosing fragment's beneficiariesViewModel.
     */
    inner class StateHolder {
        var beneficiary: Beneficiary?
            get() = beneficiariesViewModel.selectedBeneficiary
            set(value) {
                beneficiariesViewModel.selectedBeneficiary = value
            }
    }

    override fun onStop() {
        super.onStop()
        // Moves focus to the root layout, taking it off whichever form field held it when the
        // fragment stops. The makeFocusable call in onViewCreated is what lets the root accept
        // focus.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orFalse makes a missing beneficiary count as not new, so a null selection shows the
        // add-existing title.
        getProductsViewModel().setTitleRes(if (beneficiary?.isNew.orFalse()) R.string.screenLabel_beneficiaries_addNew else R.string.screenLabel_beneficiaries_addExisting)
        binding.layoutRoot.apply {
            makeFocusable()
            binding.continueButton.setOnClickListener(ClickDispatcher(this@EditBeneficiaryDetailsFragment))
            val context = requireContext()
            val fullBeneficiary = beneficiary
            // The label is empty when the beneficiary, its type or the type's label resource is
            // null.
            binding.beneficiaryTypeLabel.text = fullBeneficiary?.type?.labelResId?.let(context::getString).orEmpty()

            // Falls back to ServicingReferenceData.EMPTY when either the outer or the inner value
            // is not yet set.
            val referenceData = landingViewModel.referenceData.value?.value ?: ServicingReferenceData.EMPTY

            val companyDetailsSection = (fullBeneficiary as? CompanyBeneficiary)?.run {
                // Inside this run the receiver is the company beneficiary, so the layout root has
                // to be named as this@apply.
                val section = CompanyDetailsForm(context, this@apply, organisationDetails, referenceData)
                createSection(context, fullBeneficiary, this@EditBeneficiaryDetailsFragment, R.string.beneficiaryDetails_heading_companyDetails, form = section)
            }

            val personDetailsSection = (fullBeneficiary as? PersonBeneficiary)?.run {
                val section = BeneficiaryPersonForm(context, this@apply, PersonDetails(personalDetails, relationship), referenceData)
                createSection(context, fullBeneficiary, this@EditBeneficiaryDetailsFragment, R.string.beneficiaryDetails_heading_personDetails, form = section)
            }

            val contactDetailsSection = run {
                // This run has no receiver of its own, so this is still the layout root. The phone
                // and email are null when there is no beneficiary.
                val form = ContactDetailsForm(context, this, ContactDetails2(fullBeneficiary?.phoneNumber, fullBeneficiary?.emailAddress), referenceData)
                createSection(context, fullBeneficiary, this@EditBeneficiaryDetailsFragment, R.string.beneficiaryDetails_heading_contactDetails, form = form)
            }


            val addressDetailsSection = run {
                val addressSection = BeneficiaryAddressSection(context, this, AddressDetails(fullBeneficiary?.residentialAddress, fullBeneficiary?.postalAddress), referenceData)
                createSection(context, fullBeneficiary, this@EditBeneficiaryDetailsFragment, R.string.beneficiaryDetails_heading_addressDetails, R.string.beneficiaryDetails_helper_addressDetails, addressSection)
            }

            // The ?.let puts skip whichever subtype section was not built, so the map holds three
            // entries for a company or person and two otherwise.
            accordionSections = mutableMapOf<KClass<*>, ExpandableView.Configuration<FullBeneficiary?>>().apply {
                companyDetailsSection?.let { put(OrganisationDetails::class, it) }
                personDetailsSection?.let { put(PersonDetails::class, it) }
                put(ContactDetails2::class, contactDetailsSection)
                put(AddressDetails::class, addressDetailsSection)
            }

            // The order here sets the accordion order: subtype details first, then contact, then
            // address. listOfNotNull drops whichever subtype section was not built.
            binding.detailsAccordion.setItems(listOfNotNull(companyDetailsSection, personDetailsSection, contactDetailsSection, addressDetailsSection))
        }
    }

    companion object {
        /**
         * A helperId of -1 is the default and means no helper text; only the address section
         * passes a helper. Every configuration carries the same beneficiary as its data.
         */
        fun createSection(context: Context, beneficiary: FullBeneficiary?, fragment: EditBeneficiaryDetailsFragment, titleId: Int, helperId: Int = -1, form: BaseFormView<*, *>)
                : ExpandableView.Configuration<FullBeneficiary?> {
            val header = AccordionHeaderView(context).apply {
                title = fragment.requireContext().getString(titleId)
                helperText = if (helperId != -1) fragment.requireContext().getString(helperId) else null
            }
            return ExpandableView.Configuration(header = header, content = form, data = beneficiary)
        }
    }
}

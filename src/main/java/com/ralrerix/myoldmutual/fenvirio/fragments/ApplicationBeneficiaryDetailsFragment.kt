/*
 * Runs the beneficiary-details step of the application. It shows a form for a beneficiary's title,
 * names, date of birth, relationship and contact details, either blank for a new beneficiary or
 * filled from the Beneficiary in the fragment arguments. The form is built only after three
 * callbacks arrive: onReferenceDataLoaded supplies the title and relationship options, and
 * setCoveredMembers and onBeneficiariesChanged each set a flag and call populateForm, which acts
 * once both flags are set. For a new beneficiary it offers a dropdown of covered members from
 * quoteViewModel; for an existing one it fills the fields through fillBeneficiaryDetails and may
 * lock the personal fields. The validate methods read view state together with dateOfBirth,
 * relationshipOption and titleOption, which fillBeneficiaryDetails and onRelationshipSelected set.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import app.ui.list.DataAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMEditText
import app.validation2.EmailValidator
import app.validation2.LengthValidator
import com.ralrerix.myoldmutual.fenvirio.validators.StringValidator
import app.validation2.TextMatchValidator
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationBeneficiaryDetailsBinding
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData
import kinship.KinshipRule
import com.ralrerix.myoldmutual.model.BasicInputOption
import fenvirio.listeners.BeneficiaryDetailsClickListener
import fenvirio.listeners.BeneficiaryEnabledGetter
import fenvirio.listeners.BeneficiaryFirstNameWatcher
import fenvirio.listeners.BeneficiaryIdTextWatcher
import fenvirio.listeners.BeneficiaryLastNameWatcher
import fenvirio.listeners.BeneficiaryNameGetter
import fenvirio.listeners.BeneficiaryNameTextWatcher
import fenvirio.listeners.BeneficiaryOptionDescriptionGetter
import fenvirio.listeners.BeneficiaryOptionSelectListener
import fenvirio.listeners.BeneficiaryOptionSupplier
import fenvirio.listeners.BeneficiaryProductSelectListener
import fenvirio.listeners.BeneficiarySelectListener
import fenvirio.listeners.FenviRioApplicationFragment
import fenvirio.listeners.SummaryOptionDescriptionGetter
import app.fragment.ext.getStyledText
import app.localization.Localization
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.interop.makeFocusable

class ApplicationBeneficiaryDetailsFragment : FenviRioApplicationFragment(
    R.layout.fragment_fenvirio_application_beneficiary_details
) {

    override val screenName: String = "fenvirioApplication_beneficiaryDetails"

    /**
     * Matches the 4 passed to the step counter string in onViewCreated, so change both together.
     */
    override fun getStepNumber(): Int = 4

    /**
     * Read once, on first access, from the "beneficiary" parcelable argument. It is null when
     * there are no arguments or no such entry, and a null value sends populateForm into its
     * new-beneficiary branch.
     */
    private val beneficiaryDelegate: Lazy<Beneficiary?> =
        lazy { arguments?.getParcelable("beneficiary") }

    /**
     * Set only by onReferenceDataLoaded. fillBeneficiaryDetails reads it and throws
     * UninitializedPropertyAccessException if it has not arrived yet.
     */
    lateinit var applicationReferenceData: FenviRioApplicationReferenceData

    /**
     * Holds the date behind dateOfBirthInput. validateDateOfBirth checks this value rather than
     * the field's text, so anything that changes the text must update it as well.
     */
    @JvmField
    var dateOfBirth: LocalDate? = null

    /**
     * The chosen relationship. validateRelationship treats null as missing, and
     * onRelationshipSelected rechecks the title only after this passes.
     */
    @JvmField
    var relationshipOption: BasicInputOption? = null

    /**
     * The chosen title option. It is null when fillBeneficiaryDetails found no option whose
     * description matches the stored title.
     */
    @JvmField
    var titleOption: BasicInputOption? = null

    /**
     * This flag and beneficiariesLoaded are only ever set to true here, so once both callbacks
     * have fired, every later call to either one runs populateForm again.
     */
    private val membersLoaded: AtomicBoolean = AtomicBoolean()

    private val beneficiariesLoaded: AtomicBoolean = AtomicBoolean()

    internal val initialized: AtomicBoolean = AtomicBoolean(false)

    override fun setCoveredMembers(members: List<CoveredMember>) {
        membersLoaded.set(true)
        populateForm()
    }

    override fun onBeneficiariesChanged(members: List<Beneficiary>) {
        beneficiariesLoaded.set(true)
        populateForm()
    }

    /**
     * Must run before populateForm reaches its edit branch, because fillBeneficiaryDetails looks
     * up title and relationship options in the data stored here.
     */
    override fun onReferenceDataLoaded(data: FenviRioApplicationReferenceData) {
        applicationReferenceData = data
        binding.titleDropdown.apply {
            setAdapter(
                DataAdapter(
                    requireContext(),
                    items = applicationReferenceData.titleOptions,
                    layoutRes = R.layout.view_spinner_dropdown_item,
                    textId = R.id.itemLabel,
                    getDisplayValue = SummaryOptionDescriptionGetter
                )
            )
            setOnItemClickListener(BeneficiaryProductSelectListener(this, this@ApplicationBeneficiaryDetailsFragment))
        }
        binding.relationshipDropdown.apply {
            setAdapter(
                DataAdapter(
                    requireContext(),
                    items = applicationReferenceData.relationshipOptions,
                    layoutRes = R.layout.view_spinner_dropdown_item,
                    textId = R.id.itemLabel,
                    getDisplayValue = BeneficiaryOptionDescriptionGetter
                )
            )
            setOnItemClickListener(BeneficiaryOptionSelectListener(
                this,
                this@ApplicationBeneficiaryDetailsFragment
            ))
        }
    }

    /**
     * Gathers every covered member on the application with its relatedCoveredMembers, orders them
     * by first name and drops the main member. remove deletes only the first element equal to the
     * main member, so a member reachable both directly and as a related member stays in the list.
     * Example: members Ann (related Ben) and Cal, with Ann as main member, give [Ann, Ben, Cal]
     * and then [Ben, Cal].
     */
    fun getSelectableMembers(): List<CoveredMember> {
        val excludedMembers = quoteViewModel.application.coveredMembers.flatMap { member ->
            val existingCoveredMember = member.relatedCoveredMembers
            return@flatMap listOf(member) + existingCoveredMember
        }
        val selectableMembers: MutableList<CoveredMember> = excludedMembers
            .sortedWith(FullNameComparator())
            .toMutableList()
        quoteViewModel.getMainMember().let { member ->
            if (member != null) {
                selectableMembers.remove(member)
            }
        }
        return selectableMembers
    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the root container, which onViewCreated made focusable, so no input field
        // holds focus when the screen resumes.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepCounter.text = getString(
            R.string.fenvirio_stepCounter,
            4
        )

        binding.heading.text = getStyledText(R.string.fenvirio_heading_applicationBeneficiaryDetails)

        // The title rule gets a BeneficiaryOptionSupplier over this fragment, and validateTitle
        // reads the rule's result code after validate() runs.
        binding
            .titleDropdown
            .setValidator(
                KinshipRule(
                    BeneficiaryOptionSupplier(this)
                )
            )
        binding
            .relationshipDropdown
            .setValidator(
                LengthValidator(
                    1,
                    1
                )
            )

        // The tag serves as the field name in validateTextField's messages, which cast it to
        // String. Only the two name fields get one.
        binding.firstNameInput.tag = getString(R.string.fenvirio_fieldTag_firstName)
        // The lookahead caps the whole text at 2 to 48 characters, the same bounds given as
        // minLength and maxLength. validateTextField uses those bounds in its plural messages, so
        // keep all three in step.
        binding
            .firstNameInput
            .setValidator(
                StringValidator(
                    pattern = "^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$",
                    minLength = 2,
                    maxLength = 48
                )
            )
        binding
            .firstNameInput
            .addTextWatcher(
                BeneficiaryFirstNameWatcher(this)
            )

        binding.lastNameInput.tag = getString(R.string.fenvirio_fieldTag_surname)
        // Same shape as the first-name rule, but with 1 to 64 characters in the lookahead and in
        // minLength and maxLength.
        binding
            .lastNameInput
            .setValidator(
                StringValidator(
                    pattern = "^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$",
                    minLength = 1,
                    maxLength = 64
                )
            )
        binding
            .lastNameInput
            .addTextWatcher(
                BeneficiaryLastNameWatcher(this)
            )

        // The field shows the date as Localization.dateFormatter() writes it, e.g. "12 Jun 1955".
        binding
            .dateOfBirthInput
            .setValidator(
                TextMatchValidator("^(3[01]|[12][0-9]|0[1-9]) [A-Za-z]{3,4} [0-9]{4}$")
            )

        binding.cellphoneInput.configurePhoneFormat(
            countryCallingCode = null
        )
        binding
            .cellphoneInput
            .addTextWatcher(
                BeneficiaryIdTextWatcher(this)
            )

        binding.emailInput.setValidator(EmailValidator())
        binding
            .emailInput
            .addTextWatcher(
                BeneficiaryNameTextWatcher(this)
            )

        // Taps on the date field and the save button share BeneficiaryDetailsClickListener. The
        // two are told apart only by the integer passed with this fragment: 1 here and 0 for the
        // save button.
        binding
            .dateOfBirthInput
            .editText
            .setOnClickListener(
                BeneficiaryDetailsClickListener(
                    this,
                    1
                )
            )
        binding.layoutRoot.makeFocusable()
        binding
            .saveButton
            .setOnClickListener(
                BeneficiaryDetailsClickListener(
                    this,
                    0
                )
            )
    }

    // Binds through the generated binding class's static "bind" function
    val binding: FragmentFenvirioApplicationBeneficiaryDetailsBinding by FragmentViewBindingDelegate(
        FragmentFenvirioApplicationBeneficiaryDetailsBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentFenvirioApplicationBeneficiaryDetailsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    fun getBeneficiary(): Beneficiary? = beneficiaryDelegate.value

    /**
     * Does nothing until both setCoveredMembers and onBeneficiariesChanged have run, so whichever
     * arrives second fills the form. It reads applicationReferenceData, so onReferenceDataLoaded
     * must already have run or the lateinit access throws.
     */
    fun populateForm() {
        if (membersLoaded.get() && beneficiariesLoaded.get()) {
            val beneficiary = getBeneficiary()
            // A null beneficiary means a new entry, so the user may start from an existing covered
            // member.
            if (beneficiary == null) {
                val selectableMembers: List<CoveredMember> = getSelectableMembers()
                // With nothing to choose, the dropdown is hidden. The other branch never sets its
                // visibility, so it keeps whatever the layout gives it.
                if (selectableMembers.isEmpty()) {
                    binding.existingMembersDropdown.visibility = View.GONE
                } else {

                    val beneficiaries = quoteViewModel.application.beneficiaries
                    // Covered members already linked to some beneficiary. The contains check below
                    // relies on CoveredMember equality.
                    val existingMembers = beneficiaries
                        .mapNotNull { entry ->
                            return@mapNotNull entry.coveredMember
                        }

                    // Leading entry for choosing no existing member
                    val emptySelectionOption = BeneficiaryOption(
                        member = null,
                        selectable = true
                    )
                    // Members already used by a beneficiary stay in the list but are marked
                    // unselectable. The adapter gets BeneficiaryEnabledGetter as its
                    // enabledPredicate.
                    val memberBeneficiaryOptions: List<BeneficiaryOption> = selectableMembers.map { member ->
                        return@map BeneficiaryOption(
                            member,
                            selectable = !existingMembers.contains(member)
                        )
                    }

                    val optionsAdapter = DataAdapter(
                        requireContext(),
                        items = listOf(emptySelectionOption) + memberBeneficiaryOptions,
                        layoutRes = R.layout.view_spinner_dropdown_item,
                        textId = R.id.itemLabel,
                        getDisplayValue = BeneficiaryNameGetter,
                        enabledPredicate = BeneficiaryEnabledGetter
                    )
                    binding.existingMembersDropdown.setAdapter(optionsAdapter)
                    binding.existingMembersDropdown.setOnItemClickListener(
                        BeneficiarySelectListener(
                            binding.existingMembersDropdown,
                            this
                        ))
                }
            } else {
                // Editing an existing beneficiary: there is no member picker, and the fields are
                // filled from the stored record.
                binding.existingMembersDropdown.visibility = View.GONE
                val personalInformation = beneficiary.personalInformation
                val relationshipCode = beneficiary.relationshipType
                fillBeneficiaryDetails(personalInformation, relationshipCode)
                val contactDetails = beneficiary.contactDetails
                binding.cellphoneInput.setText(contactDetails.phoneNumber)
                binding.emailInput.setText(contactDetails.email)
                // Personal fields stay editable when the beneficiary has no covered member, or
                // when that member is not among the selectable ones. A linked member that is
                // selectable locks them. Contact fields are never locked, since setFieldsEnabled
                // leaves them out.
                val editing = beneficiary.coveredMember
                    ?.let { member ->
                        return@let !getSelectableMembers()
                            .contains(member)
                    }
                    ?: true
                setFieldsEnabled(editing)
            }
        }
    }

    /**
     * If the relationship check fails, the method stops and any title error is left as it was. On
     * success the title is rechecked if one is chosen; otherwise its error is cleared.
     */
    fun onRelationshipSelected(option: BasicInputOption?) {
        relationshipOption = option
        if (validateRelationship()) {
            val selectedTitle = titleOption
            if (selectedTitle != null) {
                validateTitle()
            } else {
                binding
                    .titleDropdown
                    .clearError()
            }
        }
    }

    fun fillBeneficiaryDetails(
        personalInformation: PersonalInformation,
        relationshipCode: String
    ) {
        // Matched by description, ignoring case. With no match, titleOption becomes null even
        // though the dropdown still shows the raw stored title.
        val beneficiaryTitle = applicationReferenceData
            .titleOptions
            .find { title ->
                return@find title
                    .description
                    .equals(
                        personalInformation
                            .title,
                        ignoreCase = true
                    )
            }
        binding.titleDropdown.updateText(
            personalInformation.title,
            filter = false
        )
        titleOption = beneficiaryTitle
        // On a fill before any relationship is chosen, relationshipOption is null, so the title
        // error is cleared here. The title is checked later through onRelationshipSelected, once
        // the relationship is set.
        if (relationshipOption != null) {
            validateTitle()
        } else {
            binding
                .titleDropdown
                .clearError()
        }
        binding.firstNameInput.setText(personalInformation.firstName)
        binding.lastNameInput.setText(personalInformation.lastName)

        // The text and dateOfBirth are set together, so validateDateOfBirth, which reads the
        // field, agrees with what is shown.
        binding.dateOfBirthInput.setText(
            personalInformation
                .dateOfBirth
                .format(Localization.dateFormatter())
        )
        dateOfBirth = personalInformation.dateOfBirth

        // Matched by code rather than description. A code with no match passes null to
        // onRelationshipSelected, which flags the relationship as missing unless the dropdown's
        // shouldShowError returns true.
        val relationship = applicationReferenceData
            .relationshipOptions
            .find { relationship ->
                return@find relationship
                    .code
                    .equals(
                        relationshipCode,
                        ignoreCase = true
                    )
            }
        binding.relationshipDropdown.updateText(
            relationship?.description,
            filter = false
        )
        onRelationshipSelected(relationship)
    }

    /**
     * Only the five personal fields are toggled, and their text colour follows the enabled state.
     * The cellphone and email fields are left untouched.
     */
    fun setFieldsEnabled(enabled: Boolean) {
        val textColor = ContextCompat.getColor(
            requireContext(),
            if (enabled) {
                R.color.onyx
            } else {
                R.color.grey_cool
            }
        )
        arrayOf(
            binding.titleDropdown,
            binding.firstNameInput,
            binding.lastNameInput,
            binding.dateOfBirthInput,
            binding.relationshipDropdown
        ).forEach { field ->
            field.isEnabled = enabled
            field.editText.setTextColor(textColor)
        }
    }

    /**
     * Valid only when the field's own check passes and dateOfBirth is set and strictly before
     * today, so a date equal to LocalDate.now() fails. Example: the field passes and dateOfBirth
     * is today, so isValid is false and setErrorResource gets true with the birth-date message.
     */
    fun validateDateOfBirth(): Boolean {
        val dateOfBirthInput = binding.dateOfBirthInput
        val isValid = dateOfBirthInput
            .shouldShowError()
            .let valid@{ visible ->
                if (!visible) return@valid false
                val date = dateOfBirth
                return@valid date != null && date < LocalDate.now()
            }
        binding
            .dateOfBirthInput
            .setErrorResource(
                !isValid,
                R.string.fenvirio_error_beneficiaryBirthDateEmpty
            )
        return isValid
    }

    /**
     * Returns true when either field's own check passes, independent of the emptiness rules below.
     * With both fields blank, each gets the contact-empty message. Example otherwise: the
     * cellphone is filled but fails its check and the email is blank. The cellphone flag is true
     * && (true || true), so it gets the invalid-cellphone message. The email flag is
     * !showEmailError && (false || false), which is false.
     */
    fun validateContactDetails(): Boolean {
        val showCellphoneError = binding.cellphoneInput
            .shouldShowError()
        val showEmailError = binding.emailInput
            .shouldShowError()
        val cellphoneEmpty = binding.cellphoneInput.text.isNullOrBlank()
        val emailEmpty = binding.emailInput.text.isNullOrBlank()
        val visible = showCellphoneError || showEmailError
        if (cellphoneEmpty && emailEmpty) {
            binding.cellphoneInput.setError(
                R.string.fenvirio_error_beneficiaryContactEmpty
            )
            binding.emailInput.setError(
                R.string.fenvirio_error_beneficiaryContactEmpty
            )
        } else {
            binding.cellphoneInput.setErrorResource(
                !showCellphoneError && (emailEmpty || !cellphoneEmpty),
                R.string.fenvirio_error_beneficiaryCellphoneInvalid
            )
            binding.emailInput.setErrorResource(
                !showEmailError && (cellphoneEmpty || !emailEmpty),
                R.string.fenvirio_error_beneficiaryEmailInvalid
            )
        }
        return visible
    }

    /**
     * Expects a String tag and a StringValidator, as the two name fields have; any other field
     * makes the casts throw. When the field's check fails, the message follows validator.error. If
     * the first-name validator reports TOO_SHORT, the plural uses quantity 2 and formats in the
     * tag and 2. INVALID gets the invalid text, and any other value gets the empty text.
     */
    fun validateTextField(field: OMEditText): Boolean {
        val showError = field.shouldShowError()
        if (!showError) {
            val fieldName: String = field.tag as String
            val validator = field.validator as StringValidator
            val errorMessage = when (validator.error) {
                StringValidator.ValidationError.TOO_SHORT -> resources.getQuantityString(
                    R.plurals.fenvirio_error_applicationDetailsInputTooShort,
                    validator.minLength,
                    fieldName,
                    validator.minLength
                )
                StringValidator.ValidationError.TOO_LONG -> resources.getQuantityString(
                    R.plurals.fenvirio_error_applicationDetailsInputTooLong,
                    validator.maxLength,
                    fieldName,
                    validator.maxLength
                )
                StringValidator.ValidationError.INVALID -> getString(
                    R.string.fenvirio_error_applicationDetailsInputInvalid,
                    fieldName
                )
                else -> getString(
                    R.string.fenvirio_error_applicationDetailsInputEmpty,
                    fieldName
                )
            }
            field.setError(errorMessage)
        } else {
            field.clearError()
        }
        return showError
    }

    /**
     * Passes when the dropdown's own check passes or a relationship option is held. The
     * empty-relationship error is set only when both fail.
     */
    fun validateRelationship(): Boolean {
        val showError = binding
            .relationshipDropdown
            .shouldShowError()
        val isValid = showError || relationshipOption != null
        binding
            .relationshipDropdown
            .setErrorResource(
                !isValid,
                R.string.fenvirio_error_beneficiaryRelationshipEmpty
            )
        return isValid
    }

    /**
     * When validate() returns false, the message comes from the KinshipRule's result: 1 selects
     * the empty-title text and any other value the invalid-title text. When it returns true, the
     * error is cleared. The cast depends on the rule set in onViewCreated.
     */
    fun validateTitle(): Boolean {
        val showError = binding
            .titleDropdown
            .validate()
        if (!showError) {
            val errorMessageResource = when (val validator: KinshipRule = binding.titleDropdown.validator as KinshipRule) {
                else -> when (validator.result) {
                    1 ->
                        R.string.fenvirio_error_applicationDetailsTitleEmpty
                    else ->
                        R.string.fenvirio_error_applicationDetailsTitleInvalid
                }
            }
            binding
                .titleDropdown
                .setError(errorMessageResource)
        } else {
            binding
                .titleDropdown
                .clearError()
        }
        return showError
    }

    companion object

    /**
     * Orders by first name only. compareValues puts a null first name, including a member with no
     * personalInformation, before any non-null one.
     */
    private class FullNameComparator : Comparator<CoveredMember> {
        override fun compare(
            lhs: CoveredMember,
            rhs: CoveredMember
        ): Int =
            compareValues(
                lhs.personalInformation?.firstName,
                rhs.personalInformation?.firstName
            )
    }

    /**
     * Inner so it can use the fragment's getString and requireContext. The label is fixed at
     * construction, so creating an option while the fragment is detached throws
     * IllegalStateException.
     */
    inner class BeneficiaryOption(
        val member: CoveredMember?,
        val selectable: Boolean
    ) {
        /**
         * A null member or missing personalInformation gives the empty-selection text, which
         * labels the leading no-member option in populateForm.
         */
        val label: String = member?.personalInformation?.let {
            getString(
                R.string.format_fullName,
                it.firstName,
                it.lastName
            )
        } ?: requireContext().getString(R.string.fenvirio_option_beneficiaryEmptySelection)
    }

}

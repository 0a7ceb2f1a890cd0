/*
 * Collects and edits one covered person's title, names, date of birth and cover amount as step 3
 * of an application flow, then writes them back to the quote view model. The member arrives
 * through the fragment arguments, and the plan, title list and cover options come from the shared
 * application and quote view models. onViewCreated wires every input, and the slider drives
 * updatePremium, which asks a PremiumRateCalculator for the monthly premium. Save runs all four
 * validators, stores the details and pops back to the lives-covered screen.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.fenvirio.viewmodel.PremiumRateCalculator
import app.fragment.ext.getNavController
import fenvirio.listeners.toPostfixedRandValue
import fenvirio.listeners.toStandardRandValue
import fenvirio.listeners.toDisplayTitle
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider
import java.time.temporal.ChronoUnit
import app.fragment.ext.getStyledText
import app.interop.makeFocusable
import app.localization.Localization
import app.ui.list.DataAdapter
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import android.text.Editable
import app.listeners.SimpleTextWatcher
import com.ralrerix.myoldmutual.fenvirio.validators.StringValidator
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationLifeDetailsBinding
import kinship.KinshipRule
import fenvirio.listeners.FenviRioApplicationFragment
import java.math.BigDecimal
import java.time.LocalDate

public class ApplicationLifeDetailsFragment : FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_life_details) {
    val binding: FragmentFenvirioApplicationLifeDetailsBinding by viewBinding()
    override val screenName: String = "fenvirioApplication_lifeDetails"
    override fun getStepNumber(): Int = 3

    /**
     * Read once, on first access, from the "coveredMember" argument; requireNotNull throws if the
     * argument is absent.
     */
    val coveredMember: CoveredMember by lazy {
        requireNotNull(requireArguments().getParcelable<CoveredMember>("coveredMember"))
    }

    val coverOptions: List<CoverOption> by lazy {
        // Options are rebuilt only for a non-self direct-family member whose type
        // canAddDependantOfType rejects. A null directFamilyType makes the let yield null, which
        // is not false, so coveredMember.coverOptions is used.
        if (coveredMember.isDirectFamily && coveredMember.directFamilyType != RelationType.MYSELF && coveredMember.directFamilyType?.let(quoteViewModel::canAddDependantOfType) == false) {
            // Throws if the quote has no main member.
            val policyDetails = requireNotNull(quoteViewModel.getMainMember())

            // Work out the cover options from everyone already on the policy plus this member
            val coverMembers = policyDetails.relatedCoveredMembers + policyDetails + coveredMember
            val relationType = applicationViewModel.findCoverTypeForMembers(coverMembers)
            applicationViewModel.buildCoverOptions(relationType)
        } else {
            coveredMember.coverOptions
        }
    }

    /**
     * The !! throws if the quote reference data has not loaded, and first throws if no plan
     * matches the member's planType.
     */
    private val selectedPlan by lazy {
        applicationViewModel.quoteReferenceData.value!!.requireValue().plans.first { plan ->
            plan.details.planType == coveredMember.planType
        }
    }

    /**
     * Assigned in onViewCreated; validateAge reads it and would throw
     * UninitializedPropertyAccessException if it ran earlier.
     */
    private lateinit var ageRange: IntRange

    @JvmField
    var dateOfBirth: LocalDate? = null

    lateinit var rateCalculator: PremiumRateCalculator

    val age: Int?
        get() {
            val dateOfBirth = dateOfBirth
            // ChronoUnit.YEARS counts only completed years, so someone born one day short of 24
            // years ago gives 23.
            return dateOfBirth?.let { ChronoUnit.YEARS.between(it, LocalDate.now()).toInt() }
        }

    override fun onResume() {
        super.onResume()
        // Moves focus to the root, which onViewCreated made focusable, so no input field holds
        // focus when the screen resumes.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.heading.text = coveredMember.toDisplayTitle(requireContext())

        binding.layoutRoot.makeFocusable()

        binding.saveButton.setOnClickListener {
            // Every field is validated so that all errors are shown at once
            val valid = validateTitle() and validateTextInput(binding.firstNamesInput) and
                validateTextInput(binding.surnameInput) and validateAge()
            if (valid) {
                quoteViewModel.setCoveredMemberPersonalInformation(
                    coveredMember = coveredMember,
                    title = binding.titleDropdown.text,
                    firstName = binding.firstNamesInput.text,
                    surname = binding.surnameInput.text,
                    dateOfBirth = dateOfBirth,
                    coverAmount = binding.fenviRioSlider.value
                )
                // inclusive = false keeps the lives-covered destination and removes only the
                // screens above it.
                getNavController().popBackStack(R.id.fenvirioApplicationLivesCoveredFragment, false)
            }
        }

        // Throws if the application reference data has not loaded.
        val titleOptions = applicationViewModel.applicationReferenceData.value!!.requireValue().titleOptions
        binding.titleDropdown.setAdapter(
            DataAdapter(requireContext(), titleOptions, R.layout.view_spinner_dropdown_item, R.id.itemLabel, { title ->
                title.description
            })
        )

        // Direct-family members are priced at the main member's age and others at their own age;
        // productCode comes from the last cover option, and last throws if the list is empty.
        rateCalculator = PremiumRateCalculator(selectedPlan.rates)
        val age =
            if (coveredMember.isDirectFamily) {
                requireNotNull(quoteViewModel.getMainMember()).age
            } else {
                coveredMember.age
            }
        rateCalculator.age = age
        rateCalculator.productCode = coverOptions.last().productCode

        val selectedCoverAmount = coveredMember.coverAmount

        // The slider starts at the member's current cover amount, and every value change reprices
        // through updatePremium.
        binding.fenviRioSlider.setConfiguration(requireNotNull(selectedPlan.coverAmountOptions), selectedCoverAmount.toFloat(), object : VariableStepSlider.StepValueListener {
            override fun onValueChanged(value: Float) = updatePremium(value)
        })

        binding.dateOfBirthInput.editText.setOnClickListener {
            // The date of birth is picked from a calendar
            val initialDate = dateOfBirth ?: LocalDate.now()
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val date = LocalDate.of(year, month + 1, dayOfMonth)
                    dateOfBirth = date
                    binding.dateOfBirthInput.setText(date.format(Localization.dateFormatter()))
                },
                initialDate.year,
                initialDate.monthValue - 1,
                initialDate.dayOfMonth
            ).show()
        }

        // The lambda defers reading the cover option's relationship type until the rule runs.
        binding.titleDropdown.setValidator(
            KinshipRule { coveredMember.coverOption.relationshipTypeName },
            null
        )
        binding.titleDropdown.setOnItemClickListener(object : OMDropDown.OnItemSelectedListener {
            // Picking a title revalidates right away, so an earlier title error clears or updates.
            override fun onItemSelected(pos: Int, id: Int) { validateTitle() }
        })

        with(binding.firstNamesInput) {
            // The tag holds the field's display name, which validateTextInput casts to String and
            // inserts into its error messages.
            tag = getString(R.string.fenvirio_fieldTag_firstName)
            setValidator(
                StringValidator(
                    "^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$",
                    2,
                    48
                ),
                null
            )
            // Typing clears the error; it is only shown again when Save validates.
            addTextWatcher(object : SimpleTextWatcher { override fun afterTextChanged(s: Editable?) { binding.firstNamesInput.clearError() } })
        }
        with(binding.surnameInput) {
            tag = getString(R.string.fenvirio_fieldTag_surname)
            // Same pattern as first names, but with a length of 1 to 64.
            setValidator(
                StringValidator(
                    "^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$",
                    1,
                    64
                ),
                null
            )
            addTextWatcher(object : SimpleTextWatcher { override fun afterTextChanged(s: Editable?) { binding.surnameInput.clearError() } })
        }

        // Children have a fixed age range; everyone else uses the plan's entry ages
        ageRange = when (coveredMember.directFamilyType) {
            RelationType.CHILD -> 1..21
            else -> selectedPlan.details.ageRange.toIntRange()
        }

        // The helper text quotes only the upper age limit.
        binding.dateOfBirthInput.setHelperText(getString(R.string.fenvirio_helperText_quoteDetailsCoverMemberAgeInput, ageRange.last))
        // Prefills from saved details. Setting dateOfBirth here lets validateAge pass without the
        // picker being opened again.
        coveredMember.personalInformation?.let { personalInformation ->
            binding.titleDropdown.updateText(personalInformation.title, false)
            binding.firstNamesInput.setText(personalInformation.firstName)
            binding.surnameInput.setText(personalInformation.lastName)
            binding.dateOfBirthInput.setText(personalInformation.dateOfBirth.format(Localization.dateFormatter()))
            dateOfBirth = personalInformation.dateOfBirth
        }

        if (coveredMember.isDirectFamily) {
            if (coveredMember.directFamilyType == RelationType.MYSELF) {
                // The main member's details come from the policy and cannot be edited
                val selectableTextColor = ContextCompat.getColor(requireContext(), R.color.grey_cool)
                // Disabled fields get a fixed colour so their prefilled text stays readable.
                listOf(binding.titleDropdown, binding.firstNamesInput, binding.surnameInput, binding.dateOfBirthInput).forEach {
                    it.isEnabled = false
                    it.editText.setTextColor(selectableTextColor)
                }
            }
            // The description is hidden only for a spouse.
            binding.description.isVisible = coveredMember.directFamilyType != RelationType.SPOUSE
            with(binding.updateCoverAmountNotice) {
                text = getStyledText(R.string.fenvirio_notification_updatedCoverAmount)
                isVisible = true
            }
        }

        // Shows the premium for the slider's starting value before any user change.
        updatePremium(binding.fenviRioSlider.value)
    }

    fun calculatePremium(coverAmount: Int): BigDecimal? {
        // A null from premiumFor passes through as null. Otherwise the value goes through toLong
        // before becoming a BigDecimal.
        return rateCalculator.premiumFor(coverAmount)?.let { BigDecimal.valueOf(it.toLong()) }
    }

    fun updatePremium(coverAmount: Float) {
        // The Float cover amount is truncated to Int for pricing, and a missing premium is shown
        // as zero.
        val premium = calculatePremium(coverAmount.toInt()) ?: BigDecimal.ZERO

        with(binding.moneyCard) {
            primaryValue = coverAmount.toBigDecimal().toStandardRandValue(requireContext())
            secondaryValue = premium.toPostfixedRandValue(requireContext(), R.string.postfix_pm)
        }
    }

    fun validateTitle(): Boolean {
        val valid = binding.titleDropdown.validate()
        if (!valid) {
            val validator = binding.titleDropdown.validator as KinshipRule
            // A rule result of 1 selects the empty-title message; any other failure shows the
            // invalid-title message.
            val resource = if (validator.result == 1) {
                R.string.fenvirio_error_applicationDetailsTitleEmpty
            } else {
                R.string.fenvirio_error_applicationDetailsTitleInvalid
            }
            binding.titleDropdown.setError(resource)
        } else {
            binding.titleDropdown.clearError()
        }
        return valid
    }

    fun validateTextInput(view: OMEditText): Boolean {
        val valid = view.validate()
        if (!valid) {
            val fieldName = view.tag as String
            val validator = view.validator as StringValidator
            // The plural quantity is the length limit itself, so the first-names minimum of 2
            // picks the plural form. A null or unlisted error falls to the empty-field message.
            val resource = when (validator.error) {
                StringValidator.ValidationError.TOO_SHORT -> {
                    val requirement = validator.minLength
                    resources.getQuantityString(R.plurals.fenvirio_error_applicationDetailsInputTooShort, requirement, fieldName, requirement)
                }
                StringValidator.ValidationError.TOO_LONG -> {
                    val requirement = validator.maxLength
                    resources.getQuantityString(R.plurals.fenvirio_error_applicationDetailsInputTooLong, requirement, fieldName, requirement)
                }
                StringValidator.ValidationError.INVALID -> getString(R.string.fenvirio_error_applicationDetailsInputInvalid, fieldName)
                else -> getString(R.string.fenvirio_error_applicationDetailsInputEmpty, fieldName)
            }
            view.setError(resource)
        } else {
            view.clearError()
        }
        return valid
    }

    fun validateAge(): Boolean {
        // Copied to a local because the getter recomputes on each read, and a property with a
        // custom getter cannot be smart-cast.
        val age = age
        val resource = when {
            age == null -> getString(R.string.fenvirio_error_applicationDetailsAgeEmpty)
            // The maximum is checked first. For a child range of 1..21, age 22 gives the max error
            // quoting 21, and age 0 gives the min error quoting 1.
            age > ageRange.last -> getString(R.string.fenvirio_error_applicationDetailsAgeMax, ageRange.last)
            age < ageRange.first -> getString(R.string.fenvirio_error_applicationDetailsAgeMin, ageRange.first)
            else -> null
        }
        if (resource != null) {
            binding.dateOfBirthInput.setError(resource)
        } else {
            binding.dateOfBirthInput.clearError()
        }
        // Valid exactly when no error message was chosen.
        return resource == null
    }

    companion object
}

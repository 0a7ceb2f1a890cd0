package com.ralrerix.myoldmutual.fenvirio.fragments

import app.ui.list.DataAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.fenvirio.viewmodel.PremiumRateCalculator
import com.ralrerix.myoldmutual.customer.model.IdentityDocument
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioQuoteDetailsBinding
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import com.ralrerix.myoldmutual.fenvirio.model.Plan
import com.ralrerix.myoldmutual.fenvirio.model.PlanDetails
import fenvirio.listeners.toPostfixedRandValue
import fenvirio.listeners.toStandardRandValue
import fenvirio.listeners.CoverOptionDropDownListener
import fenvirio.listeners.PlanDetailsDropDownListener
import fenvirio.listeners.PremiumAmountFormatter
import fenvirio.listeners.QuoteDetailsClickListener
import fenvirio.listeners.QuoteDetailsListener
import fenvirio.listeners.QuoteFragmentBase
import app.fragment.ext.findCoverOption
import app.fragment.ext.getCustomer
import app.identity.IdentityParser
import app.interop.makeFocusable
import java.math.BigDecimal
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.localization.Localization
import app.validation2.IntRangeRule
import app.validation2.LengthValidator
import app.listeners.SimpleTextWatcher

/**
 * Lets the user select a cover category and enter the details of a covered member for a quote.
 */
class QuoteDetailsFragment : QuoteFragmentBase(R.layout.fragment_fenvirio_quote_details) {

    /**
     * Provides a generic strongly-typed instance of the appropriate binding class for the fragment.
     * The binding is created through the binding class' 'bind' function.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentFenvirioQuoteDetailsBinding by FragmentViewBindingDelegate(
        FragmentFenvirioQuoteDetailsBinding::class.functions.firstOrNull { it.name == "bind" }
                as? KFunction<FragmentFenvirioQuoteDetailsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * The [IntRangeRule] associated with age validation
     */
    var ageValidator: IntRangeRule? = null

    /**
     * The [TextWatcher] associated with this fragment's age input
     */
    var ageTextWatcher: TextWatcher? = null

    /**
     * Calculates the premiums of the selected plan
     */
    lateinit var rateCalculator: PremiumRateCalculator

    // Fields
    override val screenName = "fenvirioQuote_details"
    override fun getStepNumber() = 1

    /**
     * Encapsulates which [CoveredMember] this fragment was launched to edit
     */
    val coveredMember: CoveredMember?
        // A null value, from missing arguments or a missing key, means a new member is being
        // added. It is read on every access, so the member saved on adding is found on Back.
        get() = arguments?.getParcelable<CoveredMember>("coveredMember")

    /**
     * Encapsulates the user input surrounding a selected plan and coverage option
     */
    val selection = SelectionState()

    /**
     * Determines whether this fragment was launched to update a previously added [CoveredMember]
     */
    fun hasCoveredMember(): Boolean = coveredMember != null

    override fun onReferenceDataLoaded(data: FenviRioQuoteReferenceData) {
        // Retrieve the direct family plan and its cover options
        val directFamilyPlan = data.plans.firstOrNull { it.details.planType == CoverageLimit.DIRECT_FAMILY }
        // Empty when the reference data holds no direct family plan.
        val directFamilyOptions = directFamilyPlan?.details?.coverOptions ?: listOf()

        /**
         * Associate a cover option with the direct family checkbox group and its checkboxes through their view tags.
         * The tag of the group holds the option used when no checkbox is checked.
         */
        if (directFamilyPlan != null) {
            // Each tag holds the option whose code matches; the checkbox handlers read these tags.
            binding.directFamilyCheckBoxGroup.tag = directFamilyOptions.findCoverOption("Individual")
            binding.spouseCheckBox.tag = directFamilyOptions.findCoverOption("Family")
            binding.childCheckBox.tag = directFamilyOptions.findCoverOption("SingleFamily")
        }

        // Retrieve the list of plans
        val plans = data.plans.map { it.details }

        // Enable or disable plans based on the edited member and the plan availability
        plans.forEach { plan ->
            plan.apply {
                // The edited member's own plan stays enabled even when quoteViewModel reports it
                // unavailable. The flag is set on the PlanDetails held by the reference data, not
                // on copies.
                isEnabled = coveredMember?.planType == planType || quoteViewModel.canAddCoveredMemberOfType(planType)
            }
        }

        /**
         * Create the plans adapter to back the respective drop down view
         */
        binding.coverCategoryDropDown.setAdapter(
            createSpinnerAdapter(
                plans,
                getProperty = { it.planName },
                isEnabled = { it.isEnabled }
            )
        )

        /**
         * Setup the item click listener associated with the plan drop down menu
         */
        binding.coverCategoryDropDown.setOnItemClickListener(
            PlanDetailsDropDownListener(binding.coverCategoryDropDown, this)
        )

        /**
         * If the fragment has been initialized with a [CoveredMember], prefill the drop down
         * and apply the selection to obtain the initial states of the binding views.
         */
        if (hasCoveredMember()) {
            // When no plan matches, null is passed on, and applyPlanSelection applies nothing
            // unless a loaded plan matches it.
            plans.find { it.planType == coveredMember?.planType }
                .also { validPlan ->

                    binding.coverCategoryDropDown.updateText(validPlan?.planName, false)
                    applyPlanSelection(validPlan)
                }
        }
    }

    /**
     * Creates an instance of a usable adapter implementation associated with an appropriate drop down menu
     *
     * @param list
     * The list of data objects from which options are created
     *
     * @param getProperty
     * The callback associated with retrieving the text displayed for the provided option
     *
     * @param isEnabled
     * The callback associated with retrieving whether an option is enabled
     */
    fun <T> createSpinnerAdapter(
            list: List<T>,
            getProperty: (T) -> String,
            isEnabled: (T) -> Boolean
    ) = DataAdapter(
            requireContext(),
            list,
            R.layout.view_spinner_dropdown_item,
            R.id.itemLabel,
            getProperty,
            isEnabled
    )

    /**
     * Applies the initial changes needed to render an appropriate binding view based on
     * the given [plan]
     */
    fun applyPlanSelection(plan: PlanDetails?) {
        // Captured before selection.plan is replaced; the comparison below uses it so that picking
        // the already selected plan again changes nothing and keeps the user's input.
        val selectedPlanType = selection.plan?.details?.planType

        /**
         * Retrieve the associated plan in the loaded reference data.
         * Nothing is applied if no such plan is available.
         */
        val correspondingPlan = applicationViewModel.quoteReferenceData.value?.data?.plans?.find {
            // Matched by plan type so that selection.plan holds the full Plan with its rates and
            // amount options.
            it.details.planType == plan?.planType
        } ?: return

        if (plan?.planType != selectedPlanType) {
            /**
             * Update the selected plan
             */
            selection.plan = correspondingPlan

            /**
             * Clear the values in the progressive state of the binding views
             */
            binding.relationshipDropDown.clear()

            binding.coveredMemberAgeInput.setText(null)

            /**
             * Prefill the direct family checkboxes with the cover options of the edited [CoveredMember].
             * The checked change listener is removed while doing so, to avoid reacting to the prefilled values.
             */
            if (selection.plan?.details?.planType == CoverageLimit.DIRECT_FAMILY) {
                // Detached while the boxes are set, so the prefilled values do not run the
                // listener; it is attached again once every box is set.
                binding.directFamilyCheckBoxGroup.setOnCheckedChangeListener(null)
                val coverOptions = coveredMember?.coverOptions

                // A box is checked only when the edited member holds its tagged option; with no
                // edited member every box is cleared.
                binding.directFamilyCheckBoxGroup.children.filterIsInstance<CheckBox>().forEach { checkBox ->
                    checkBox.isChecked = coverOptions != null && coverOptions.contains(checkBox.tag as? CoverOption)
                }

                binding.directFamilyCheckBoxGroup.setOnCheckedChangeListener(QuoteDetailsListener(this, 0))
            }

            /**
             * Create the rate calculator to calculate the premiums on the
             * progressive state of the user input
             */
            rateCalculator = PremiumRateCalculator(selection.plan?.rates ?: listOf())

            /**
             * Retrieve the assigned cover amount. Upon failure to retrieve this value, the default value of the
             * selected plan type is used in its place.
             */
            val now = requireNotNull(selection.plan)
            // The edited member's amount takes precedence; otherwise the amount of the plan type
            // is used.
            val assignedAmount =
                    coveredMember?.coverAmount?.toFloat() ?: now.details.planType.run { amount }

            /**
             * Configure the cover amount slider to use the pertinent fields and labels
             */
            binding.fenviRioSlider.setLabelFormatter(PremiumAmountFormatter(this))

            binding.fenviRioSlider.setConfiguration(
                    selection.plan?.coverAmountOptions ?: now.coverAmountOptions,
                    assignedAmount,
                    QuoteDetailsListener(this, 1)
            )

            // Called after the slider is configured, because the default value is read from the
            // slider.
            refreshMoneyDisplay()

            /**
             * All views are hidden first, after which the views pertinent to the selected plan are shown.
             */
            val visible = mutableListOf<View>()
            val views = listOf(
                    binding.relationshipDropDown,
                    binding.directFamilyCheckboxContainer,
                    binding.coveredMemberAgeInput,
                    binding.coverAmountGroup
            )

            when (selection.plan?.details?.planType) {
                CoverageLimit.DIRECT_FAMILY -> visible.addAll(
                        arrayOf(
                                binding.directFamilyCheckboxContainer,
                                binding.coverAmountGroup
                        )
                )
                // With no plan type, every view in the list stays hidden.
                null -> Unit
                else -> visible.add(binding.relationshipDropDown)
            }

            /**
             * Render the configurations made above
             */
            views.forEach { it.isVisible = false }
            // All views are hidden before the chosen ones are shown, so a view in both lists ends
            // up visible. The age input is shown later, by applyDirectFamilyAge or
            // applyCoverOption.
            visible.forEach { it.isVisible = true }

            /**
             * Configure the age input of the direct family plan, if it is the selected plan
             */
            applyDirectFamilyAge()

            // Plans other than direct family pick their cover option through the relationship drop
            // down.
            if (correspondingPlan.details.planType != CoverageLimit.DIRECT_FAMILY) {
                // Cover options already used by other parent members are disabled
                val memberOptionId = coveredMember?.coverOption?.id
                // Options held by other PARENTS members count as claimed. The edited member's own
                // option is left out so it stays selectable; for example, with parent members on
                // option ids 3 and 5, editing the member on 3 claims only 5.
                val claimedOptionIds = quoteViewModel.application.coveredMembers
                    .filter { it.planType == CoverageLimit.PARENTS && it.coverOption.id != memberOptionId }
                    .map { it.coverOption.id }

                val coverOptions = selection.plan?.details?.coverOptions?.map { option ->
                    option.apply {
                        // apply returns the same option object, so this changes the flags on the
                        // options held by the loaded reference data, and they keep these values
                        // until the next plan selection recomputes them.
                        isEnabled = !claimedOptionIds.contains(option.id)
                    }
                } ?: listOf()

                /**
                 * Create the options adapter to back the respective drop down view
                 */
                binding.relationshipDropDown.setAdapter(
                        createSpinnerAdapter(
                                coverOptions,
                                getProperty = { it.relationshipTypeName },
                                isEnabled = { it.isEnabled }
                        )
                )

                binding.relationshipDropDown.setOnItemClickListener(
                        CoverOptionDropDownListener(binding.relationshipDropDown, this)
                )

                // Prefilled only when the selected plan is the one the edited member was on; on
                // any other plan the user picks the option.
                if (hasCoveredMember() && selection.plan?.details?.planType == coveredMember?.planType) {
                    // Fetch the cover option of the edited member and apply the change
                    val correspondingOption = selection.plan?.details?.coverOptions?.find { it.id == memberOptionId }

                    // Update the displayed text
                    binding.relationshipDropDown.updateText(
                            correspondingOption?.relationshipTypeName,
                            false
                    )

                    // Apply the change to the selected cover option
                    applyCoverOption(correspondingOption)
                }
            }
            else applyDirectFamilySelection()
        }

    }

    /**
     * Applies the direct family cover option selected through the checkboxes
     */
    fun applyDirectFamilySelection() {
        // Use the option of the first checked box, or the option of the group when none is checked
        selection.coverOption = binding.directFamilyCheckBoxGroup.getCheckedItems().map { it.tag as CoverOption }
            .firstOrNull()
            ?: binding.directFamilyCheckBoxGroup.tag as? CoverOption

        // Recalibrate the CoveredMemberAgeInput to reflect the new user input
        applyDirectFamilyAge()
    }

    /**
     * Updates the progressive state of the fragment to reflect the user selection
     * made in the relationship drop down menu
     */
    fun applyCoverOption(option: CoverOption?) {
        // Apply the selection
        selection.coverOption = option

        // Reconfigure the user input
        configureAgeInput(option)

        // Update the rate used for the premium calculation
        rateCalculator.productCode = option?.productCode

        // Show the age input
        binding.coveredMemberAgeInput.isVisible = true
    }

    /**
     * Refreshes the money breakdown display widget to reflect changes in the user input
     */
    fun refreshMoneyDisplay(
            value: Float = binding.fenviRioSlider.value
    ) {
        // Retrieve the premium associated with the cover amount
        val premium = getPremiumForAge(value.toInt()) ?: BigDecimal.ZERO

        // Set the respective currency values
        binding.moneyCard.apply {
            // The slider value is truncated for the premium lookup, e.g. 12000.7 becomes 12000,
            // while the full value is shown here. A null result from the calculator shows a zero
            // premium.
            primaryValue = value.toBigDecimal().toStandardRandValue(requireContext())
            secondaryValue = premium.toPostfixedRandValue(requireContext(), R.string.postfix_pm)
        }
    }

    /**
     * Retrieves the inputted age for the covered member
     */
    val enteredAge: Int
        get() = binding.coveredMemberAgeInput.text?.toString()?.toIntOrNull() ?: 0

    /**
     * Retrieves the premium that the rate calculator returns for the given value
     */
    fun getPremiumForAge(age: Int): BigDecimal? {
        return rateCalculator.premiumFor(age)?.toBigDecimal()
    }

    /**
     * Configures the age input for the checked direct family cover option and fills in the current user's age
     */
    fun applyDirectFamilyAge() {
        // Returns without changes when no plan is selected.
        val directFamilyCover = selection.plan?.details?.planType ?: return

        // Every checked box must carry a CoverOption tag, or the cast throws. The first checked
        // box wins; with none checked, the group's tag is used, and without that the method
        // returns.
        val coverOption = when {
            // Plans other than direct family configure the age input through applyCoverOption
            // instead.
            directFamilyCover != CoverageLimit.DIRECT_FAMILY -> return
            /**
             * Retrieve the option associated with the checked boxes
             */
            else -> binding.directFamilyCheckBoxGroup.getCheckedItems().map { it.tag as CoverOption }.firstOrNull()
                ?: binding.directFamilyCheckBoxGroup.tag as? CoverOption
            ?: return
        }

        // Configure the age input field
        configureAgeInput(coverOption)

        // Assign the current user's age
        val identity = IdentityParser.parse(getCustomer()?.identityDocuments?.firstOrNull { it.type == IdentityDocument.Type.ID }?.identifier ?: "")
        // An identity number that does not parse as valid only logs; the age input keeps whatever
        // text it had.
        if (identity.isValid) binding.coveredMemberAgeInput.setText(identity.dateOfBirth?.let { ChronoUnit.YEARS.between(it, LocalDate.now()) }.toString())
        else Log.e(TAG, "Valid age could not be retrieved from identity number")

        // Update the rate used for the premium calculation
        rateCalculator.productCode = coverOption.productCode

        // Refresh the cover amount section
        refreshMoneyDisplay()
    }

    /**
     * Configures the user input fields to depend on the provided [CoverOption] instance
     */
    fun configureAgeInput(option: CoverOption?) {
        // Throws IllegalArgumentException when no plan is selected or the plan has no age range,
        // so a plan must be selected before this is called.
        val ageRange = selection.plan?.details?.ageRange?.toIntRange() ?: requireNotNull(null)

        // Update the age input validation to reflect the provided range
        ageValidator = IntRangeRule(ageRange).also {
            binding.coveredMemberAgeInput.setValidator(it)
        }

        /**
         * Set the hint on the age input field. The relationship type name assigned to a given entry is used to modify the
         * appropriate string resource value.
         */
        binding.coveredMemberAgeInput.apply {
            // The option name is lower-cased with the app's default locale; with no option, null
            // is passed to the string format.
            hint = getString(
                    R.string.fenvirio_hint_quoteDetailsCoverMemberAgeInput,
                    option?.relationshipTypeName?.lowercase(Localization.default)
            )

            /**
             * Assign the helper text on the age input field
             */
            setHelperText(getString(
                    R.string.fenvirio_helperText_quoteDetailsCoverMemberAgeInput,
                    ageRange.last
            ))
        }

        // Remove the previously added text watcher
        ageTextWatcher?.let {
            // Only one age watcher may be attached at a time; without this removal every call
            // would add another watcher, and each text change would run the validation and premium
            // update once per watcher.
            binding.coveredMemberAgeInput.removeTextWatcher(it)
        }

        // Unless the option is "me", clear the age input and hide the cover amount group
        if (!option?.relationshipTypeCode.equals("me", true)) {
            // Runs for every option except "me" (case-insensitive), including a null option. For
            // "me" the age is kept so applyDirectFamilyAge can fill in the user's own age right
            // after this call.
            binding.coveredMemberAgeInput.setText(null)
            binding.coverAmountGroup.isGone = true
        }

        val listener = object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every text change; the entered age reaches the rate calculator only when
                // validation passes.
                val valid = validateAgeInput()

                if (valid) {
                    // Update the premium calculation with the entered age
                    rateCalculator.age = enteredAge

                    // Refresh the money display
                    refreshMoneyDisplay()
                }

                // Show the cover amount group only for a valid age
                binding.coverAmountGroup.isVisible = valid
            }
        }

        // Apply the age validation listener
        binding.coveredMemberAgeInput.addTextWatcher(listener)
        // Kept so the next call can remove this watcher before adding its replacement.
        ageTextWatcher = listener


        /**
         * Pre-fill the age of the edited member if the fragment was launched in updating mode.
         */
        if (hasCoveredMember() && selection.plan?.details?.planType == coveredMember?.planType) {

            // Only fill in the age if the selected cover option is the one of the edited member
            if (selection.coverOption == coveredMember?.coverOption)
                // Filled only when the selected cover option equals the edited member's option, so
                // switching to another option leaves the field empty.
                binding.coveredMemberAgeInput.setText(coveredMember?.age?.toString())
        }
    }

    /**
     * Validates the age input and shows the matching error message.
     *
     * @return
     * True if the age input is valid. Throws if the age validator was not initialized
     * while the input is invalid.
     */
    fun validateAgeInput(): Boolean {
        val validationSuccess = binding.coveredMemberAgeInput.isValid()

        if (!validationSuccess) {
            // Throws IllegalArgumentException if the input reports invalid before
            // configureAgeInput has set a validator.
            val validator = ageValidator ?: requireNotNull(null)

            // Assign the error message matching the validation error to the view
            val error = when (validator.lastResult) {
                // The limits in the messages come from the validator built for the current plan's
                // age range. Any other error, including an empty input, gets the empty-age
                // message.
                2 -> {
                    getString(R.string.fenvirio_error_quoteDetailsAgeBelow, selection.plan?.details?.ageRange?.min)
                }
                3 -> {
                    getString(R.string.fenvirio_error_quoteDetailsAgeAbove, selection.plan?.details?.ageRange?.max)
                }
                else -> getString(R.string.fenvirio_error_quoteDetailsAgeEmpty)
            }
            binding.coveredMemberAgeInput.setError(error)
        } else binding.coveredMemberAgeInput.clearError()

        return validationSuccess
    }

    /**
     * Updates the error state of the given drop down menu
     *
     * @return
     * True if the drop down menu held a valid selection
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun toggleDropDown(dropDown: OMDropDown, items: Int): Boolean {
        // A hidden drop down (the relationship one on the direct family plan) holds no selection and passes.
        val validationSuccess = !dropDown.isVisible || dropDown.isValid()

        dropDown.apply {
            // The result returned below is taken from the first isValid call; items is passed
            // through to the error state.
            setErrorResource(!isValid(), items)
        }

        return validationSuccess
    }

    override fun onResume() {
        super.onResume()

        /**
         * Move the focus to the layout root, so that no input view keeps its focus.
         */
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view re-created on Back has none of the plan's configuration yet, so the plan is applied again.
        selection.plan = null

        // Configure the validation of the dropdown views
        binding.coverCategoryDropDown.setValidator(LengthValidator(1, 1))
        binding.relationshipDropDown.setValidator(LengthValidator(1, 1))

        // Label the button according to whether a member is added or updated
        binding.addButton.setText(
                if (hasCoveredMember()) R.string.fenvirio_button_quoteUpdate
                else R.string.fenvirio_button_quoteAdd
        )

        // Shown only when "useFirstTimeFlow" is explicitly false; missing arguments or a missing
        // key hide the button.
        binding.returnButton.isVisible =
                !(arguments?.getBoolean("useFirstTimeFlow", true) ?: true)

        // Register the click listeners associated with the buttons available in this layout
        binding.addButton.setOnClickListener(
                QuoteDetailsClickListener(this, 0)
        )

        binding.returnButton.setOnClickListener(
                QuoteDetailsClickListener(this, 1)
        )

        // Makes the root able to take focus, so the requestFocus in onResume can pull focus off
        // the input views.
        binding.layoutRoot.makeFocusable()
    }

    /**
     * Models the progressive state of the user input
     */
    class SelectionState {
        /**
         * Specifies the plan that was selected by the user
         */
        var plan: Plan? = null

        /**
         * Specifies the cover option selected for the covered member
         */
        var coverOption: CoverOption? = null
    }

    companion object {
        val TAG = QuoteDetailsFragment::class.simpleName
    }
}

/*
 * Collects the details of a deceased person, or of a stillborn, for a funeral claim and hands them
 * on to bank selection. onClaimsLoaded fills the fields from a saved PersonDetails or
 * StillbornDetails in funeralViewModel.validationState, or else from a LifeCovered argument.
 * onViewCreated wires the validators and listeners and resets deceasedStatusResult. When a
 * deceased-status result arrives, deceasedStatusState either shows a blocking note or calls
 * proceedToBankSelection, which writes the visible fields back into validationState and then
 * navigates. The companion's validateInput chooses which error a failing input shows.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import markup.parseMarkup as formatMarkup
import app.common.isTrue
import app.details.model.PersonDetails
import app.details.model.StillbornDetails
import app.feedback.SmartBindingGroup
import app.fragment.ext.createSpinnerAdapter
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.interop.createCombinedLiveData
import app.interop.makeFocusable
import app.listeners.ScreenClickListener
import app.listeners.ValidatedTextField as ValidatableInput
import loading.LoaderHolder
import app.result.ResourceObserver
import app.ui.CheckedChangeListener
import app.validation2.TextMatchValidator as TextValidator
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMDateInput
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentClaimsDeceasedDetailsBinding
import com.ralrerix.myoldmutual.databinding.ViewModalBasicNoteBinding
import com.ralrerix.myoldmutual.model.BasicInputOption
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import com.ralrerix.myoldmutual.profile.model.DeceasedStatus
import com.ralrerix.myoldmutual.profile.model.LifeCovered
import java.time.LocalDate
import kotlin.reflect.KFunction

class DeceasedDetailsFragment : ClaimsFragment(R.layout.fragment_claims_deceased_details) {

    /**
     * The binding class's bind function is found by reflection on its member name. If no such
     * member exists, the NoSuchMethodException is thrown while the fragment itself is being
     * constructed.
     */
    val binding: FragmentClaimsDeceasedDetailsBinding by FragmentViewBindingDelegate<FragmentClaimsDeceasedDetailsBinding>(
        FragmentClaimsDeceasedDetailsBinding::class.members.firstOrNull { it.name == "bind" } as? KFunction<FragmentClaimsDeceasedDetailsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Set from the reference data in onClaimsLoaded. onUnnaturalDeathReasonSelected shows the
     * free-text reason only when the dropdown's selection is one of these options.
     */
    var unnaturalDeathReasons: Set<BasicInputOption> = emptySet()
    /**
     * Starts true. onClaimsLoaded sets it from the saved state or the covered life, and
     * proceedToBankSelection stores it as canEditId, so returning to this screen keeps the ID
     * locked or open.
     */
    private var idEnabled = true
    /**
     * Decides which details type proceedToBankSelection builds, and whether personGroup is hidden.
     */
    private var isStillborn = false
    /**
     * Held so that onDestroy can dismiss a note that is still showing.
     */
    private var alertDialog: AlertDialog? = null

    override val screenName = "claims_deceasedDetails"

    /**
     * This passes viewLifecycleOwner to its superclass, so it can only be built while the fragment
     * has a view.
     */
    inner class StateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(deceasedStatusState, funeralViewModel.deceasedStatusResult)
    )

    /**
     * An error result is handled like a confirmed death and goes straight to
     * proceedToBankSelection. The loader is hidden after every branch.
     */
    private val deceasedStatusState = ResourceObserver<DeceasedStatus> { model ->
        if (!model.isError()) {
            // When isDeceased is not true, a note is shown whose title and body come from
            // claimsDeathStatusData of the loaded claims data.
            if (!model.value?.isDeceased.isTrue()) {
                val thatsAlive = NavigateToLivesCovered(this@DeceasedDetailsFragment)
                val context = requireContext()
                val deathStatusData = funeralViewModel.claimsDataResult.value?.value
                    ?.screenContent?.claimsDeathStatusData
                val title = deathStatusData?.title
                val body = deathStatusData?.body?.formatMarkup(requireContext())
                // The dialog is created before the view is inflated, so that the close button's
                // listener can dismiss it.
                val dialog = AlertDialog.Builder(context).create()
                ViewModalBasicNoteBinding.inflate(LayoutInflater.from(context)).apply {
                    modalHeading.text = title
                    modalMessage.text = body
                    primaryButton.setText(R.string.button_close)
                    // The button runs thatsAlive first and only then dismisses the dialog.
                    primaryButton.setOnClickListener {
                        thatsAlive()
                        dialog.dismiss()
                    }
                    dialog.setView(root)
                }
                alertDialog = dialog
                // Because the dialog cannot be cancelled, the close button is the only way out of
                // the note.
                alertDialog?.setCancelable(false)
                alertDialog?.show()
            } else {
                proceedToBankSelection()
            }
        } else {
            proceedToBankSelection()
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * validationState is set before navigating so the details outlive this screen, and
     * onClaimsLoaded can restore them on return. Hidden fields give null through textOrNull and
     * dateOrNull. unnaturalDeathCause is null unless the dropdown is visible and its selection is
     * a BasicInputOption.
     */
    fun proceedToBankSelection() = funeralViewModel.run {
        validationState = when (isStillborn) {
            true -> StillbornDetails(
                deathDate = binding.deathDateInput.dateOrNull,
                funeralDate = binding.funeralDateInput.dateOrNull
            )
            else -> PersonDetails(
                fullName = binding.nameInput.textOrNull,
                zaIdNumber = binding.idNumberInput.textOrNull,
                canEditId = idEnabled,
                isNaturalDeath = binding.deathCauseGroup.checkedRadioButtonId == R.id.naturalDeathRadio,
                unnaturalDeathCause = (binding.unnaturalDeathReasonDropdown.takeIf { it.isVisible }
                    ?.selectedItem as? BasicInputOption)?.description,
                unnaturalDeathReason = binding.unnaturalDeathReasonInput.textOrNull,
                deathDate = binding.deathDateInput.dateOrNull,
                funeralDate = binding.funeralDateInput.dateOrNull
            )
        }
        navigateToDestination(getNavController(), R.id.claimsSelectBankFragment)
    }

    /**
     * Fills the dropdown, then restores the fields. A saved state takes precedence over the
     * galmeFen argument, and the ID field's enabled state and colour are applied last from
     * idEnabled.
     */
    override fun onClaimsLoaded(data: ClaimsData) {
        unnaturalDeathReasons = data.referenceData.deathReasons.toSet()
        with(binding) {
            unnaturalDeathReasonDropdown.setAdapter(
                createSpinnerAdapter(
                    requireContext(),
                    data.referenceData.deathReasons,
                    BasicInputOption::description
                )
            )
        }
        // With no saved state and no argument, the fields stay empty and idEnabled keeps its
        // current value.
        val state = funeralViewModel.validationState
        val galmeFen = arguments?.getParcelable<LifeCovered>("galmeFen")
        when (state) {
            is PersonDetails -> {
                with(binding) {
                    nameInput.setText(state.fullName)
                    idNumberInput.setText(state.zaIdNumber)
                    // A saved isNaturalDeath of false checks the unnatural radio.
                    deathCauseGroup.check(
                        if (state.isNaturalDeath) R.id.naturalDeathRadio else R.id.unnaturalDeathRadio
                    )
                    // PersonDetails keeps only the description, so the option is found again by
                    // its description. If nothing matches, null is passed.
                    unnaturalDeathReasonDropdown.setSelectedItem(
                        data.referenceData.deathReasons.find { it.description == state.unnaturalDeathCause }
                    )
                    unnaturalDeathReasonInput.setText(state.unnaturalDeathReason)
                    deathDateInput.setSelectedDate(state.deathDate)
                    funeralDateInput.setSelectedDate(state.funeralDate)
                }
                idEnabled = state.canEditId
            }
            is StillbornDetails -> {
                with(binding) {
                    deathDateInput.setSelectedDate(state.deathDate)
                    funeralDateInput.setSelectedDate(state.funeralDate)
                }
                // A stillborn has no ID, so the field is locked.
                idEnabled = false
            }
            else -> if (galmeFen != null) {
                val lifeCoveredId = galmeFen.governmentId.number
                with(binding) {
                    nameInput.setText(galmeFen.displayName)
                    idNumberInput.setText(lifeCoveredId)
                }
                // The ID can only be entered when the covered life has none on record
                idEnabled = galmeFen.governmentId.number.isBlank()
            }
        }
        with(binding) {
            // An editable ID is drawn in onyx and a locked one in grey_noble.
            idNumberInput.setEnabled(idEnabled)
            idNumberInput.editText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (idEnabled) R.color.onyx else R.color.grey_noble
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            layoutRoot.makeFocusable()
            nameInput.setValidator(
                TextValidator("^(?=.{2,48}\$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)\$"),
                null
            )
            idNumberInput.setValidator(
                TextValidator("^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)|(?:(?:0[13-9]|1[0-2])(?:29|30))))|(?:(?:0[048]|[2468][048]|[13579][26])0229)|(?:\\d{2}(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8])))\\d{4}(?:0|1)\\d\\d\$"),
                null
            )
            unnaturalDeathReasonDropdown.useDefaultDropDownValidator()
            // The function reference is registered as the dropdown's item click listener.
            unnaturalDeathReasonDropdown.setOnItemClickListener(this@DeceasedDetailsFragment::onUnnaturalDeathReasonSelected)
            deathCauseGroup.setOnCheckedChangeListener(CheckedChangeListener(this@DeceasedDetailsFragment))
            primaryButton.setOnClickListener(ScreenClickListener(this@DeceasedDetailsFragment))
            // Choosing a death date narrows the range of allowed funeral dates.
            deathDateInput.setOnDateSelectedListener(object : OMDateInput.OnDateSelectedListener { override fun onDateSelected(date: LocalDate) = onDeathDateSelected(date) })
        }
        // The stillborn mode comes from the argument or from a saved StillbornDetails, so a return
        // to the screen keeps the mode even without the argument.
        isStillborn = arguments?.getBoolean("isStillborn") == true || funeralViewModel.validationState is StillbornDetails
        binding.personGroup.isGone = isStillborn
        with(funeralViewModel) {
            resetLiveData(deceasedStatusResult)
        }
    }

    private fun onUnnaturalDeathReasonSelected() {
        // If the dropdown is hidden, the free-text input is hidden as well, whatever was selected
        // before.
        binding.unnaturalDeathReasonInput.isVisible =
            binding.unnaturalDeathReasonDropdown.isVisible &&
                    binding.unnaturalDeathReasonDropdown.selectedItem in unnaturalDeathReasons
    }

    private fun onDeathDateSelected(date: LocalDate) {
        // The funeral date range runs from the death date to one year after today. validate then
        // rechecks any funeral date that was already chosen against the new range.
        binding.funeralDateInput.setDateRange(date, LocalDate.now().plusYears(1))
        binding.funeralDateInput.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a note from outliving the fragment. Clearing the field drops the
        // reference to the dialog.
        alertDialog?.dismiss()
        alertDialog = null
    }

    companion object {
        /**
         * Both extensions return null for a hidden view, which is how the stillborn mode and
         * hidden fields end up as nulls in the details.
         */
        val OMEditText.textOrNull: String?
            get() = if (isVisible) text?.toString() else null
        val OMDateInput.dateOrNull: LocalDate?
            get() = if (isVisible) getSelectedDate() else null

        /** [validateInput] under the static names the continue button calls. */
        @JvmStatic
        fun validateField(input: ValidatableInput<*>, errorRes: Int, secondaryErrorRes: Int): Boolean =
            validateInput(input, errorRes, secondaryErrorRes)

        /** Mask bit 2 leaves errorRes at its default, bit 4 secondaryErrorRes. */
        @JvmStatic
        fun validateFieldWithDefaults(input: ValidatableInput<*>, errorRes: Int, secondaryErrorRes: Int, mask: Int): Boolean =
            validateInput(input, if (mask and 2 != 0) -1 else errorRes, if (mask and 4 != 0) -1 else secondaryErrorRes)

        // An error resource of -1 falls back to the input's own error
        fun validateInput(input: ValidatableInput<*>, errorRes: Int = -1, secondaryErrorRes: Int = -1): Boolean {
            // The return value is the result of shouldShowError. False leads to an error being
            // shown, and true clears any error.
            val isValid = input.shouldShowError()
            if (!isValid) {
                val textValidator = input.validator as? TextValidator
                // Blank text under a text validator (its mode 1) selects the secondary error. With the default of -1 the input
                // shows its own error instead.
                val errorId = if (textValidator != null && input.text.isNullOrBlank()) secondaryErrorRes else errorRes
                // For example, validateFieldWithDefaults with mask 2 passes an errorRes of -1, so
                // a failing non-blank input reaches setErrorVisible(true).
                if (errorId == -1) {
                    input.setErrorVisible(true)
                } else {
                    input.setError(errorId)
                }
            } else {
                input.clearError()
            }
            return isValid
        }
    }
}

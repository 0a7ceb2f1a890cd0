/*
 * Shows the first page of an insurance claim notification, where the user enters a cellphone
 * number, a date of loss from the last 30 days, a claim type and, for vehicle claims, vehicle
 * answers and a description. Dropdown choices land in this fragment's own fields. Some are set
 * directly and others through listener objects that are handed this fragment. They are copied into
 * the activity-scoped form in InsureClaimsNotificationViewModel only when Continue passes
 * validation. The view model's reference data decides whether the general claim dropdown or a
 * fixed vehicle claim list is offered. After a successful submit, claims that need no photos are
 * submitted straight away, and the rest navigate to the image upload destination with the policy
 * number.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.insure.ui.BaseClaimFragment
import app.insure.ui.ClaimStateListener
import app.insure.ui.VehicleClaimTypeListener
import app.insure.ui.VehicleClaimTypeListener2
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentInsureClaimsNotificationBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import com.ralrerix.myoldmutual.insure.model.ClaimType
import com.ralrerix.myoldmutual.insure.model.ProductTier
import com.ralrerix.myoldmutual.insure.model.VehicleClaimType
import com.ralrerix.myoldmutual.insure.model.YesNo
import com.ralrerix.myoldmutual.insure.model.YesNoOther
import app.fragment.ext.createSpinnerAdapter
import app.fragment.ext.getCustomerState
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStepIndicator
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import java.time.LocalDate
import ixdetix.ClaimNotificationValues
import app.phone.PhoneFormatter
import app.listeners.SimpleTextWatcher
import insure.viewmodel.InsureClaimsNotificationViewModel

class InsureClaimsNotificationFragment : BaseClaimFragment(R.layout.fragment_insure_claims_notification),
        ScreenTrackable, DataFetcher, MessageHost {


    companion object {
        /**
         * Key used both for this fragment's own arguments and for the bundle passed to the image
         * upload destination.
         */
        private const val ARG_POLICY_NUMBER = "policyNumber"

        /** The continue button, as the shared Java click listener calls it. */
        @JvmStatic
        fun onSubmitClicked(fragment: InsureClaimsNotificationFragment, view: View?) = fragment.onSubmitClicked(view)
    }

    /**
     * Read once, on first access; a missing argument gives an empty string, which is passed on
     * unchanged to submission or navigation.
     */
    val policyNumber: String by lazy {
        arguments?.getString(ARG_POLICY_NUMBER).orEmpty()
    }
    val binding by viewBinding<FragmentInsureClaimsNotificationBinding>()
    override val screenName: String = "insure_claims_notification_fragment"

    /**
     * Current selections on this page, read only in onSubmitClicked. Within this class only
     * drivable is assigned, by the vehicle state dropdown; the listeners created in the setup
     * methods receive this fragment as a parameter.
     */
    var claimType: ClaimType? = null
    var drivable: YesNoOther? = null
    var recovered: YesNo? = null
    var vehicleClaimType: VehicleClaimType? = null

    /**
     * Scoped to the activity, so the form and reference data outlive this fragment's view and are
     * the same instance for any fragment in that activity using this view model.
     */
    val viewModel: InsureClaimsNotificationViewModel by activityViewModels()
    /**
     * Written on a successful submit and read in onViewCreated to decide which vehicle fields to
     * show again.
     */
    private val claimData: ClaimNotificationValues
        get() = viewModel.insureClaimNotificationForm
    /**
     * Null while the view model's referenceData holds no value; dropdown setup then does nothing.
     */
    val claimReferenceData: ClaimNotificationReferenceData?
        get() = viewModel.referenceData.value?.value
    private val counterState = MessageHost.MessageState()
    /**
     * Stays 1 in this class; feeds the step indicator, the pager counter text and getStepId.
     */
    private var pageNumber: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, on 31 March the allowed range runs from 1 March to 31 March.
        binding.dateOfLoss.setDateRange(LocalDate.now().minusDays(30), LocalDate.now())
        // A date of loss outside that range keeps Continue disabled.
        binding.dateOfLoss.addTextWatcher(object : SimpleTextWatcher {
            // The result of shouldShowError is used directly as the enabled state, the same way
            // onSubmitClicked treats a true result as a valid field.
            override fun afterTextChanged(s: Editable?) { binding.continueButton.isEnabled = binding.dateOfLoss.shouldShowError() }
        })
        binding.continueButton.setOnClickListener { onSubmitClicked(it) }

        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        // The indicator is hidden again in onDestroyView, so it only shows while this view exists.
        getStepIndicator().setProgress(pageNumber, stepIndex)
        getStepIndicator().visibility = if (visibleWhenActive) View.VISIBLE else View.GONE

        binding.cellphoneNumberInput.configurePhoneFormat()
        // Prefills the customer's contact number in national format; with no customer state, null
        // is passed instead.
        binding.cellphoneNumberInput.setText(getCustomerState()?.customer?.let {
            PhoneFormatter.format(it.contactNumber, numberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        })

        binding.pagerCounter.text = getString(R.string.omi_insure_claims_pager_counter, pageNumber)

        // Runs after the root is laid out. If reference data is still null at that moment, neither
        // dropdown gets an adapter, and nothing in this class tries again.
        binding.root.doOnLayout {
            claimReferenceData?.let {
                // Motorsure products get these four vehicle claim types and swap which dropdown is
                // visible. This also changes which dropdown onSubmitClicked validates, since
                // hidden dropdowns count as valid.
                if (it.productType != ProductTier.MOTORSURE) {
                    setupClaimDropDown(it.claimTypes)
                } else {
                    setupVehicleClaimDropDown(listOf(
                            VehicleClaimType.MOTOR_VEHICLE_DAMAGE,
                            VehicleClaimType.STOLEN_MOTOR_VEHICLE,
                            VehicleClaimType.WINDSCREEN_DAMAGE,
                            VehicleClaimType.LOST_COMPONENT
                    ))
                    binding.claimDropdown.visibility = View.GONE
                    binding.vehicleClaimDropdown.visibility = View.VISIBLE
                }
            }
        }

        // Restores field visibility from the shared form when the view is created with a claim
        // type already stored. For a stored non-motor claim, the vehicle answers are cleared from
        // the form as well as hidden.
        if (claimData.claimType != null) {
            when (claimData.claimType) {
                ClaimType.MOTOR -> {
                    when (claimData.vehicleClaimType) {
                        VehicleClaimType.MOTOR_VEHICLE_DAMAGE -> showMotorFields()
                        VehicleClaimType.STOLEN_MOTOR_VEHICLE -> showStolenFields()
                        else -> showOtherFields()
                    }
                }
                else -> {
                    hideVehicleFields()
                    claimData.drivable = null
                    claimData.recovered = null
                    claimData.vehicleClaimType = null
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getStepIndicator().visibility = View.GONE
    }

    /**
     * Hidden dropdowns are skipped by validation, so after this only the description remains
     * required among these fields.
     */
    fun hideVehicleFields() {
        binding.vehicleClaimDropdown.visibility = View.GONE
        binding.vehicleDamageGroup.visibility = View.GONE
        binding.descriptionOfLoss.visibility = View.VISIBLE
        binding.vehicleStolenDropdown.visibility = View.GONE
    }

    /**
     * Stolen vehicles ask both for a YesNo answer in vehicleStolenDropdown and for the drive
     * state. That dropdown's listener is given the dropdown and this fragment.
     */
    fun showStolenFields() {
        binding.vehicleStolenDropdown.visibility = View.VISIBLE
        binding.vehicleDamageGroup.visibility = View.VISIBLE
        binding.vehicleStolenDropdown.setAdapter(createSpinnerAdapter(
                requireContext(), YesNo.values().toList(), YesNo::description
        ))
        binding.vehicleStolenDropdown.setOnItemClickListener(ClaimStateListener(binding.vehicleStolenDropdown, this))

        setVehicleStateItems(YesNoOther.values().toList())
    }

    fun showMotorFields() {
        binding.vehicleDamageGroup.visibility = View.VISIBLE
        binding.vehicleStolenDropdown.visibility = View.GONE

        setVehicleStateItems(YesNoOther.values().toList())
    }

    /**
     * Leaves the visibility of the vehicle dropdowns unchanged.
     */
    fun showOtherFields() {
        binding.keysAndWindscreenGroup.visibility = View.GONE
        binding.descriptionOfLoss.visibility = View.VISIBLE
    }

    /**
     * On each selection, drivable takes the chosen YesNoOther, or null if the selected item is not
     * one. Focus then moves to the layout root, and every field's error is cleared, not only this
     * dropdown's.
     */
    fun setVehicleStateItems(items: List<YesNoOther>) {
        binding.vehicleStateDropdown.setAdapter(createSpinnerAdapter(
                requireContext(), items, YesNoOther::description
        ))
        val dropDown = binding.vehicleStateDropdown
        dropDown.setOnItemClickListener(object : OMDropDown.OnItemSelectedListener {
            override fun onItemSelected(position: Int, id: Int) {
                val selection = dropDown.selectedItem as? YesNoOther
                binding.layoutRoot.requestFocus()
                drivable = selection
                clearErrors()
            }
        })
    }

    /**
     * Every field is checked first and its error set or cleared, so all invalid fields are marked
     * in one tap. The flags are then combined by the selected claim type, and any failure returns
     * before the shared form is touched.
     */
    fun onSubmitClicked(view: View?) {
        var shouldSkipUploadImages = false
        var isDateErrorValid = false
        var mobilePhoneValid = false
        var claimTypeValid = false
        var vehicleClaimTypeValid = false
        var driveStateValid = false
        var vehicleStolenValid = false
        var descriptionValid = false

        binding.cellphoneNumberInput.apply {
            // Here too a true result from shouldShowError means the number is valid, and the error
            // is shown on false.
            mobilePhoneValid = shouldShowError()
            setErrorResource(!mobilePhoneValid, R.string.error_invalid_cellphone_number)
        }

        binding.dateOfLoss.apply {
            isDateErrorValid = shouldShowError()
            if (!isDateErrorValid)
                setError(R.string.error_no_valid_date)
            else
                clearError()
        }

        binding.claimDropdown.apply {
            // A hidden dropdown counts as valid, so with the Motorsure layout, where claimDropdown
            // is gone, the claim type check always passes.
            claimTypeValid = if (binding.claimDropdown.visibility == View.VISIBLE) validateDropDown(this) else true
        }

        binding.vehicleClaimDropdown.apply {
            vehicleClaimTypeValid = if (binding.vehicleClaimDropdown.visibility == View.VISIBLE) validateDropDown(this) else true
        }

        binding.vehicleStateDropdown.apply {
            driveStateValid = if (binding.vehicleStateDropdown.visibility == View.VISIBLE) validateDropDown(this) else true
        }

        binding.vehicleStolenDropdown.apply {
            vehicleStolenValid = if (binding.vehicleStolenDropdown.visibility == View.VISIBLE) validateDropDown(this) else true
        }

        binding.descriptionOfLoss.apply {
            descriptionValid = if (binding.descriptionOfLoss.visibility == View.VISIBLE) {
                val valid = shouldShowError()
                setErrorResource(!valid, R.string.error_invalid_description)
                valid
            } else {
                true
            }
        }

        // Vehicle damage also needs the drive state, stolen vehicles need the stolen answer too,
        // and non-motor claims need the common five flags. Example: a non-motor claim with a valid
        // phone and date but an empty visible description returns here with the description error
        // showing.
        if (claimType == ClaimType.MOTOR) {
            if (vehicleClaimType == VehicleClaimType.MOTOR_VEHICLE_DAMAGE) {
                if (!mobilePhoneValid || !isDateErrorValid || !claimTypeValid || !descriptionValid || !vehicleClaimTypeValid || !driveStateValid) {
                    return
                }
            } else if (vehicleClaimType == VehicleClaimType.STOLEN_MOTOR_VEHICLE) {
                if (recovered == YesNo.YES) {
                    if (!mobilePhoneValid || !isDateErrorValid || !claimTypeValid || !descriptionValid || !vehicleClaimTypeValid || !driveStateValid || !vehicleStolenValid) {
                        return
                    }
                } else {
                    if (!mobilePhoneValid || !isDateErrorValid || !claimTypeValid || !vehicleClaimTypeValid || !vehicleStolenValid || !descriptionValid || !driveStateValid) {
                        return
                    }
                }
            } else {
                if (!mobilePhoneValid || !isDateErrorValid || !claimTypeValid || !descriptionValid || !claimTypeValid || !vehicleClaimTypeValid) {
                    return
                }
            }
        } else {
            if (!mobilePhoneValid || !isDateErrorValid || !claimTypeValid || !descriptionValid || !vehicleClaimTypeValid) {
                return
            }
        }

        // Reached only when the checks pass. The YesNo answers are stored by their description
        // text, not as enum values.
        claimData.apply {
            cellNumber = binding.cellphoneNumberInput.text?.toString()
            dateOfLossValue = binding.dateOfLoss.text.toString()
            claimType = this@InsureClaimsNotificationFragment.claimType
            // For example, a Motorsure policy whose claimType field is still null is stored with
            // ClaimType.MOTOR.
            if (claimReferenceData!!.productType == ProductTier.MOTORSURE) {
                // Motorsure products are always submitted as motor claims
                claimType = ClaimType.MOTOR
            }
            drivable = this@InsureClaimsNotificationFragment.drivable?.description
            recovered = this@InsureClaimsNotificationFragment.recovered?.description
            descriptionOfLossValue = binding.descriptionOfLoss.text?.toString()
            vehicleClaimType = this@InsureClaimsNotificationFragment.vehicleClaimType
        }

        // Switches on the stored claim type, after the Motorsure override, but reads
        // vehicleClaimType from the fragment. Stolen motor or motorcycle claims, and liability,
        // extended and identity claims skip images; every other type goes to image upload.
        when (claimData.claimType) {
            ClaimType.MOTOR,
            ClaimType.MOTORCYCLE -> {
                if (vehicleClaimType == VehicleClaimType.STOLEN_MOTOR_VEHICLE) {
                    shouldSkipUploadImages = true
                }
            }
            ClaimType.LIABILITY,
            ClaimType.EXTENDED,
            ClaimType.IDENTITY -> {
                shouldSkipUploadImages = true
            }
            else -> {
            }
        }

        if (shouldSkipUploadImages) {
            // Submits at once with no image data: three null values and an empty list.
            submitClaimNotification(policyNumber, null, null, null, ArrayList())
        } else {
            // Forwards the policy number under the same key this fragment reads it from.
            findNavController().navigateWithDefaultOptions(
                    R.id.claimsNotificationImageUpload,
                    args = bundleOf(ARG_POLICY_NUMBER to policyNumber)
            )
        }
    }

    /**
     * Clears the error on all seven validated fields, whether visible or not.
     */
    fun clearErrors() {
        binding.claimDropdown.clearError()
        binding.vehicleClaimDropdown.clearError()
        binding.vehicleStateDropdown.clearError()
        binding.vehicleStolenDropdown.clearError()
        binding.descriptionOfLoss.clearError()
        binding.dateOfLoss.clearError()
        binding.cellphoneNumberInput.clearError()
    }

    /**
     * Checks only that some item is selected; on failure the dropdown shows the shared claim
     * dropdown error text.
     */
    fun validateDropDown(dropDown: OMDropDown): Boolean {
        var valid = false
        if (dropDown.selectedItem == null) {
            dropDown.setError(R.string.error_invalid_claim_dropdown)
        } else {
            valid = true
            dropDown.clearError()
        }
        return valid
    }

    private fun setupClaimDropDown(items: List<ClaimType>) {
        // Resets the adapter filter before replacing the adapter. ClaimType.UNKNOWN is never
        // offered, even when reference data lists it.
        OMDropDown.resetAdapterFilter(binding.claimDropdown)

        binding.claimDropdown.setAdapter(createSpinnerAdapter(
                requireContext(), items.filter { claimType -> claimType != ClaimType.UNKNOWN }, ClaimType::description
        ))

        binding.claimDropdown.setOnItemClickListener(VehicleClaimTypeListener(binding.claimDropdown, this))
    }

    fun setupVehicleClaimDropDown(items: List<VehicleClaimType>) {
        OMDropDown.resetAdapterFilter(binding.vehicleClaimDropdown)

        binding.vehicleClaimDropdown.setAdapter(createSpinnerAdapter(
                requireContext(), items, VehicleClaimType::description
        ))
        // The listener receives the dropdown and this fragment, as with the general claim
        // dropdown.
        binding.vehicleClaimDropdown.setOnItemClickListener(VehicleClaimTypeListener2(binding.vehicleClaimDropdown, this))
    }

    override fun onFetchComplete() {
    }

    override fun onFetchFallback() {
    }

    /**
     * Equals pageNumber, so always 1 in this class.
     */
    override fun getStepId(): Int {
        return pageNumber
    }

    override val pauseState: MessageHost.MessageState
        get() = counterState
}

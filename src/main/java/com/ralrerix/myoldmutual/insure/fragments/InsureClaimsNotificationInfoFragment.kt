/*
 * Shows the info screen that opens a claim notification for one policy, whose number comes from
 * the fragment arguments. On view creation it resets the shared claim form, requests reference
 * data for the policy and binds contentState to viewModel.referenceData for the view's lifecycle.
 * contentState then fills the info text and records the elite flag. On error, or when no claim
 * types exist, it disables continue and shows a banner.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentInsureClaimsNotificationInfoScreenBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import com.ralrerix.myoldmutual.insure.model.ProductTier
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getSwipeLayout
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.listeners.ScreenClickListener
import loading.LoaderHolder as LoadingOverlay
import app.interop.bindObserver
import app.result.ResourceObserver
import app.extensions.formatText
import insure.viewmodel.InsureClaimsNotificationViewModel

class InsureClaimsNotificationInfoFragment :
    Fragment(R.layout.fragment_insure_claims_notification_info_screen),
    DataFetcher,
    MessageHost {

    companion object {
        private const val POLICY_NUMBER = "policyNumber"
    }

    private val binding: FragmentInsureClaimsNotificationInfoScreenBinding by viewBinding()
    /**
     * Scoped to the activity, so claim values and reference data are shared with other screens of
     * that activity and outlive this fragment.
     */
    private val viewModel: InsureClaimsNotificationViewModel by activityViewModels()
    /**
     * Falls back to an empty string when the argument is missing, and that value is still passed
     * to the reference data request.
     */
    val policyNumber: String by lazy {
        arguments?.getString(POLICY_NUMBER) ?: ""
    }

    override val pauseState = MessageHost.MessageState()

    override fun onStart() {
        super.onStart()
        showPending(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            continueButton.setOnClickListener(ScreenClickListener(this@InsureClaimsNotificationInfoFragment))
        }

        // Clears form state that an earlier claim left in the shared view model before new data
        // arrives.
        viewModel.clearClaimForm()
        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        fetchWithDefaults(
            this,
            ::getClaimNotificationTypes,
            callback = LifecycleBinder()
        )
        getSwipeLayout().visibility = View.GONE
    }

    private fun getClaimNotificationTypes() {
        viewModel.getClaimReferenceDataFor(policyNumber)
    }

    /**
     * Observes viewModel.referenceData only while the view lifecycle is active, and is created in
     * onViewCreated, after contentState is initialised.
     */
    private inner class LifecycleBinder : SmartBindingGroup(
        viewLifecycleOwner, bindObserver(contentState, viewModel.referenceData)
    )

    private val contentState = ResourceObserver<ClaimNotificationReferenceData> { result ->
        if (result.isError) {
            showIdWithButtons(this, R.string.bannerError_serviceUnavailable, arrayOf(), false)
            binding.continueButton.isEnabled = false
        } else {
            // Reads the tier from the view model's current referenceData value rather than from
            // result, and is false when that value is absent.
            viewModel.claimValues.isElite =
                viewModel.referenceData.value?.value?.productType == ProductTier.ELITE

            val content = result.requireValue().infoText
            binding.content.text = content.formatText(requireContext())

            // Reference data can load yet offer nothing to claim, in which case the info text
            // still shows but continuing is blocked.
            if (result.requireValue().claimTypes.isEmpty()) {
                binding.continueButton.isEnabled = false
                showIdWithButtons(this, R.string.insure_no_products_on_account, arrayOf(), false)
            }
        }

        /**
         * Sits outside both branches, so the overlay is removed after either outcome.
         */
        LoadingOverlay.hideLoader()
    }
}

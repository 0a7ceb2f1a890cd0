/*
 * Fills the shared purchase-details screen for a prepaid airtime or data purchase. setupViews maps
 * the voucher's spend category to an offering type and looks up the matching offering on the
 * provider selected in the spend session. bindCallbacks then fills the partner and offering rows
 * from those values, plus the voucher row for data bundles only. Submitting is allowed only when
 * both the inherited input field and the cellphone number input are valid.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.rewards.clicks.VoucherDetailFragment as SpendPurchaseDetailsFragment
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import app.rewards.redeem.SpendBaseViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering
import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory
import rewards.airtime.NorriVikListener

class PrepaidPurchaseDetailsFragment : SpendPurchaseDetailsFragment() {
    override val screenName: String
        get() = "rewards_spendPoints_buyPrepaid_purchaseDetails"

    private val spendViewModel by activityViewModels<AirtimeAndDataSpendViewModel>()

    override val stateHolder: SpendBaseViewModel
        get() = spendViewModel

    /**
     * Set by setupViews; reading it before then throws UninitializedPropertyAccessException, so
     * bindCallbacks depends on setupViews having run first.
     */
    lateinit var offering: Offering

    /**
     * Read fresh from the session on each access; the cast throws ClassCastException when the
     * selected partner is not a NetworkProvider.
     */
    val selectedProvider: NetworkProvider
        get() = spendViewModel.requireSession().selectedPartner as NetworkProvider

    override fun setupViews() {
        // Only data bundle and airtime vouchers are accepted; any other category throws here,
        // before an offering lookup is tried.
        val offeringType = when (voucher.rewardsType) {
            SpendCategory.DATA_BUNDLE -> Offering.OfferingType.DATA_BUNDLE
            SpendCategory.AIRTIME -> Offering.OfferingType.AIRTIME
            else -> throw IllegalArgumentException("RewardsType ${voucher.rewardsType} is not supported")
        }

        offering = selectedProvider.findOffering(offeringType)
    }

    override fun bindCallbacks() {
        with(binding) {
            // The amount group is shown only for airtime purchases.
            amountGroup.isVisible = voucher.rewardsType == SpendCategory.AIRTIME

            partnerDetails.apply {
                title = selectedProvider.name
                iconUrl = selectedProvider.imageUrl
            }
            // Each detail row passes its own index (0, 1, 2) to NorriVikListener.
            partnerDetails.configureAction(listener = NorriVikListener(this@PrepaidPurchaseDetailsFragment, 0))

            offeringDetails.apply {
                isVisible = true
                title = offering.title
                iconUrl = offering.imageUrl
            }
            offeringDetails.configureAction(listener = NorriVikListener(this@PrepaidPurchaseDetailsFragment, 1))

            // Data bundle purchases also show the voucher itself, with a cerise icon background.
            if(voucher.rewardsType == SpendCategory.DATA_BUNDLE) {
                voucherDetails.apply {
                    isVisible = true
                    title = voucher.title
                    iconUrl = voucher.imageUrl
                    iconBackgroundColor = R.color.cerise
                }
                voucherDetails.configureAction(listener = NorriVikListener(this@PrepaidPurchaseDetailsFragment, 2))
            }
        }
    }

    override fun isSubmitEnabled() =
        inputField.isValid() && binding.cellphoneNumberInput.isValid()

    override fun createAnimators() {
        with(introAnimator) {
            animateViews(
                introAnimator,
                binding.pointsBalance,
                binding.partnerDetails,
                binding.offeringDetails,
                binding.voucherDetails,
                binding.amount,
                binding.pointsLabel,
                binding.pointsView,
                binding.cellphoneNumberInput,
                binding.submitButton,
                binding.infoAccordion
            )
        }
    }

    /**
     * The intro animation restarts on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        introAnimator.start()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Drives a points donation to a cause taken from the voucher, whose title names the cause in the
 * analytics, confirmation and success texts. The screen sets voucher, points and amount. redeem
 * packs the product code, the points and a whole-number amount into a request and launches it on
 * the donation view model, whose redemptionData observeRedemption clears and watches. Unlike the
 * airtime flow, any voucher is accepted and no phone number is used.
 */
package norrivik

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.formatting.formatAmount
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsParams
import app.fragment.ext.getMainActivity
import app.interop.getFormattedTextMarkup
import app.rewards.offering.SpendOffering
import app.rewards.redeem.DonatePointsRedeemLambda
import app.rewards.redeem.DonatePointsViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.DonatePointsRequest
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.math.BigDecimal

/**
 * Handles amount selection and redemption of donations
 */
class DonationFlow : NorriVik() {

    override val type: String
        get() = "donation"
    override var voucher: Voucher? = null
    override var partner: SpendOffering? = null
    private var points: Long = 0

    override fun setPoints(amount: Long) {
        points = amount
    }
    override var amount: BigDecimal = BigDecimal.ONE
    override var code: String? = null

    override val category: SpendPointsOption get() =
        SpendPointsOption.DONATE

    override fun addAnalytics(from: AnalyticsParams): AnalyticsParams {
        with(from) {
            param("monetary_value", "$amount")
            param("points_value", "$points")
            // Throws NullPointerException when the voucher or its title is null.
            param("donation_cause", voucher?.title!!)
        }
        return from
    }

    override fun observeRedemption(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: DonatePointsViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(DonatePointsViewModel::class.java)
        // Cleared synchronously before observing, for the same reason as in the airtime flow, so
        // that an earlier donation's result is not replayed.
        vm.redemptionData.value = null

        // Each emission goes to the result callback, and the donation landing data then reloads
        // through loadLanding.
        vm.redemptionData.observe(
            fragment.viewLifecycleOwner,
            wrapCallback(onComplete = { vm.loadLanding() })
        )
    }

    override fun redeem(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: DonatePointsViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(DonatePointsViewModel::class.java)
        // A missing voucher throws before any request is sent. amount.toInt() drops the fraction,
        // so 12.75 is sent as 12.
        val request = DonatePointsRequest(
            voucher?.productCode!!,
            points,
            amount.toInt()
        )
        vm.resetLiveData(vm.redemptionData)
        // The redemption lambda runs through the view model's launch on the main dispatcher.
        vm.launch(Dispatchers.Main) { DonatePointsRedeemLambda(vm, request)() }
    }

    override fun getTitle(context: Context): String = context.getString(R.string.screenLabel_rewards_donatePoints)

    override fun getConfirmationHeading(context: Context) =
        context.getString(R.string.spendPoints_confirmationHeading_donation)

    /**
     * Only two entries, because a donation has no recipient row.
     */
    override fun getConfirmationItems(context: Context) = listOf(
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_spend),
            description = context.getFormattedTextMarkup(R.string.spendPoints_confirmationValue_spend, points)
        ),
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_for),
            description = context.getString(
                R.string.spendPoints_confirmationValue_forDonation,
                amount.formatAmount(),
                voucher!!.title
            )
        )
    )

    /**
     * Overrides the default button so the user can donate again and is taken to the donation
     * landing screen.
     */
    override fun buildSuccessModal(context: Context, response: RedemptionResponse) = ConfirmationModalData(
        context.getString(R.string.rewards_successModal_heading_donation),
        context.getString(
            R.string.rewards_successModal_message_donation,
            amount.formatAmount(),
            voucher!!.title
        ),
        primaryActionStringRes = R.string.rewards_successModal_button_donateMore,
        primaryActionNavDestination = R.id.rewardsDonatePointsLandingFragment
    )
}

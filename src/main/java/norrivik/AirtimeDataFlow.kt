/*
 * Drives a prepaid airtime or data purchase. The voucher's rewards type decides which of the two
 * it is, and that choice sets the type label, the analytics, the confirmation and success texts,
 * and whether an amount is sent. The screen sets voucher, partner, points, amount and code first;
 * code carries the recipient phone number. observeRedemption and redeem each fetch the same
 * activity-scoped view model, and observeRedemption clears and watches the redemptionData that
 * redeem fills.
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
import app.phone.PhoneFormatter
import app.rewards.offering.SpendOffering
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import app.rewards.redeem.AirtimeRedeemLambda
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.math.BigDecimal

/**
 * Handles amount selection and redemption of data/airtime vouchers
 */
class AirtimeDataFlow : NorriVik() {

    /**
     * Falls back to "data" whenever the voucher is null or is not airtime.
     */
    override val type: String
        get() = if (isAirtimeFlow) "airtime" else "data"
    override var voucher: Voucher? = null
        set(value) {
            field = value
            // Runs after the assignment, so it checks the new value; null or any category other
            // than airtime or data bundle throws IllegalArgumentException.
            validateVoucherType()
        }
    override var partner: SpendOffering? = null
    /**
     * Points to spend; set only through setPoints and shown in the analytics and in the first
     * confirmation entry.
     */
    private var points: Long = 0

    override fun setPoints(amount: Long) {
        points = amount
    }
    /**
     * Sent to the server only for airtime; data purchases pass null instead.
     */
    override var amount: BigDecimal = BigDecimal.ONE
    /**
     * Recipient phone number; redeem and formatPhoneNumberForDisplay both dereference it with !!,
     * so it must be non-null by the time either runs.
     */
    override var code: String? = ""

    override val category: SpendPointsOption get() =
        SpendPointsOption.AIRTIME_DATA

    override fun addAnalytics(from: AnalyticsParams): AnalyticsParams {
        with(from) {
            // Throws NullPointerException if no partner was set.
            param("partner", partner!!.id)
            // Data bundles report N/A because their amount is never sent; an airtime amount of 50
            // is logged as "50".
            param("monetary_value", if (isAirtimeFlow) "$amount" else "N/A")
            param("points_value", "$points")
        }
        return from
    }

    override fun observeRedemption(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: AirtimeAndDataSpendViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(AirtimeAndDataSpendViewModel::class.java)
        // Cleared at once: a posted clear would land after observe() hands over the flow's last
        // redemption, and a second purchase would then show the first one's result and balance.
        vm.redemptionData.value = null

        // Bound to the view lifecycle, so the observer goes away with the view; after each
        // emission the landing data is reloaded through getLanding.
        vm.redemptionData.observe(
            fragment.viewLifecycleOwner,
            wrapCallback(onComplete = { vm.getLanding() })
        )
    }

    override fun redeem(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: AirtimeAndDataSpendViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(AirtimeAndDataSpendViewModel::class.java)

        // Values are copied to locals before launching, so later edits to the flow don't change
        // this request; a missing voucher or phone number throws here.
        val productCode = voucher!!.productCode
        val phoneNumber = code!!
        val redeemAmount = amount.takeIf { isAirtimeFlow }
        vm.resetLiveData(vm.redemptionData)
        // The redemption lambda runs through the view model's launch on the main dispatcher.
        vm.launch(Dispatchers.Main) { AirtimeRedeemLambda(vm, productCode, phoneNumber, redeemAmount)() }
    }

    override fun getTitle(context: Context): String = context.resources.getString(R.string.screenLabel_rewards_buyPrepaid)

    override fun getConfirmationHeading(context: Context) =
        context.getString(R.string.spendPoints_confirmationHeading_purchase)

    override fun getConfirmationItems(context: Context) = listOf(
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_spend),
            description = context.getFormattedTextMarkup(R.string.spendPoints_confirmationValue_spend, points)
        ),
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_for),
            description = context.run {
                // Rechecked here so that a missing or unsupported voucher fails before either
                // string is built.
                validateVoucherType()
                // Airtime shows the formatted amount and the partner name; data shows the partner
                // name and the bundle's title.
                if (isAirtimeFlow) {
                    getString(
                        R.string.spendPoints_confirmationValue_forAirtime,
                        amount.formatAmount(), partner?.name
                    )
                } else {
                    getString(
                        R.string.spendPoints_confirmationValue_forData,
                        partner?.name,
                        voucher?.title
                    )
                }
            }
        ),
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_sendTo),
            description = formatPhoneNumberForDisplay()
        )
    )

    /**
     * Keeps the modal's default button and destination; the message repeats the second
     * confirmation entry and adds the formatted number.
     */
    override fun buildSuccessModal(context: Context, response: RedemptionResponse) = ConfirmationModalData(
        context.getString(R.string.rewards_successModal_heading),
        if (isAirtimeFlow)
            context.getString(
                R.string.rewards_successModal_message_airtime,
                amount.formatAmount(),
                partner?.name,
                formatPhoneNumberForDisplay()
            )
        else
            context.getString(
                R.string.rewards_successModal_message_data,
                partner?.name,
                voucher?.title,
                formatPhoneNumberForDisplay()
            )
    )

    /**
     * False when no voucher is set.
     */
    val isAirtimeFlow: Boolean
        get() = voucher?.rewardsType == SpendCategory.AIRTIME

    /**
     * Uses the national format and swaps spaces for non-breaking spaces, so the number stays on
     * one line when shown.
     */
    fun formatPhoneNumberForDisplay() =
        PhoneFormatter.format(
            phoneNumber = code!!,
            numberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL
        ).replace(' ', '\u00A0')

    /**
     * Accepts only airtime and data-bundle vouchers; require throws IllegalArgumentException for
     * anything else, including a null voucher, because null is not in the array.
     */
    fun validateVoucherType() {
        require(
            voucher?.rewardsType in arrayOf(
                SpendCategory.AIRTIME,
                SpendCategory.DATA_BUNDLE
            )
        ) {
            "Voucher with Rewards type ${voucher?.rewardsType} is not supported"
        }
    }
}

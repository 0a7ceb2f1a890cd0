/*
 * Drives the investment of points into an investment account; the account, amount and points are
 * fixed when the flow is built. The account's name and masked number fill the confirmation and
 * success texts. redeem sends only the points, with the account's product code and encrypted
 * number, to the investment view model. observeRedemption watches that view model's redemptionData
 * with no completion step, so nothing reloads after a result.
 */
package norrivik

import android.content.Context
import app.formatting.formatAmount
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsParams
import app.fragment.ext.getMainActivity
import app.interop.getFormattedTextMarkup
import app.rewards.offering.SpendOffering
import app.rewards.redeem.InvestPointsSpendViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.math.BigDecimal

/**
 * Handles amount selection and redemption of investment payments
 */
class InvestmentFlow(
    val account: InvestmentAccount,
    override var amount: BigDecimal,
    private var points: Long
) : NorriVik() {

    /**
     * Replaces the points given to the constructor; redeem sends whatever value is held here.
     */
    override fun setPoints(amount: Long) {
        points = amount
    }

    override val type: String = "investment"
    /**
     * Investments use no voucher, partner or code, so these stay null.
     */
    override var voucher: Voucher? = null
    override var partner: SpendOffering? = null
    override var code: String? = null

    override val category: SpendPointsOption get() =
        SpendPointsOption.INVEST_YOUR_POINTS

    override fun addAnalytics(from: AnalyticsParams): AnalyticsParams {
        with(from) {
            // The account name is logged where other flows log a partner or a cause.
            param("account", account.name)
            param("monetary_value", "$amount")
            param("points_value", "$points")
        }
        return from
    }

    override fun observeRedemption(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: InvestPointsSpendViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(InvestPointsSpendViewModel::class.java)
        // Cleared synchronously before observing, as in the other flows, so that an earlier result
        // is not replayed.
        vm.redemptionData.value = null

        // No onComplete is passed, so no landing data reloads after a result.
        vm.redemptionData.observe(
            fragment.viewLifecycleOwner,
            wrapCallback()
        )
    }

    override fun redeem(fragment: Fragment) {
        val activity = fragment.getMainActivity()
        val vm: InvestPointsSpendViewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(InvestPointsSpendViewModel::class.java)
        vm.resetLiveData(vm.redemptionData)
        // The amount is not sent; the server gets the points together with the account's product
        // code and encrypted number.
        vm.redeem(points, account.productCode, account.encryptedNumber)
    }

    override fun getTitle(context: Context): String = context.resources.getString(R.string.screenLabel_rewards_investPoints)

    override fun getConfirmationHeading(context: Context) =
        context.getString(R.string.spendPoints_confirmationHeading_investment)

    /**
     * The third entry names the target account by its name and masked number.
     */
    override fun getConfirmationItems(context: Context) = listOf(
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_spend),
            description = context.getFormattedTextMarkup(R.string.spendPoints_confirmationValue_spend, points)
        ),
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_for),
            description = context.getString(
                R.string.spendPoints_confirmationValue_forInvestment,
                amount.formatAmount(), account.name
            )
        ),
        ConfirmationCardEntry(
            title = context.getString(R.string.spendPoints_confirmationLabel_in),
            description = context.getString(
                R.string.spendPoints_confirmationValue_inInvestment,
                account.name, account.maskedNumber
            )
        )
    )

    /**
     * The only flow in this package whose success text uses the response, adding its message after
     * the amount and the account details as formatted markup.
     */
    override fun buildSuccessModal(context: Context, response: RedemptionResponse) = ConfirmationModalData(
        context.getString(R.string.rewards_successModal_heading_investment),
        context.getFormattedTextMarkup(
            R.string.rewards_successModal_message_investment,
            amount.formatAmount(),
            account.name,
            account.maskedNumber,
            response.message
        )
    )
}

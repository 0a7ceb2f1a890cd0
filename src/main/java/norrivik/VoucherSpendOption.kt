/*
 * Implements buying vouchers with points. The selected partner, voucher and amount, plus the
 * points given to setPoints, feed redeem, which builds a VoucherRedemptionRequest and starts it on
 * the VouchersSpendViewModel. observeRedemption fetches that view model from the same activity, so
 * both methods share one instance and its redemption data. buildSuccessModal stores the response's
 * voucher group, which addAnalytics then reports. The confirmation and modal texts differ for
 * variable value vouchers, fixed value shopping vouchers and all other vouchers.
 */
package norrivik

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsParams
import app.localization.Localization
import app.fragment.ext.getMainActivity
import app.fragment.ext.splitIntoChunks
import app.interop.getFormattedTextMarkup
import app.interop.getQuantityMarkup
import app.rewards.offering.SpendOffering
import app.rewards.redeem.redeemVoucher
import app.formatting.formatAmount
import app.rewards.redeem.VouchersSpendViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherGroup
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.VariableValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.math.BigDecimal

class VoucherSpendOption : NorriVik() {
    override val type = "voucher"

    override val category: SpendPointsOption
        get() = SpendPointsOption.VOUCHERS

    override var partner: SpendOffering? = null
    override var voucher: Voucher? = null
    /**
     * Stays 0 until setPoints is called; shown in the confirmation rows and sent in analytics.
     */
    private var points = 0L
    override var code: String? = null
    /**
     * Null until buildSuccessModal runs; while null, addAnalytics reports "Other".
     */
    var redemptionGroup: VoucherGroup? = null
    /**
     * A money value for variable value vouchers and a count for the others, so the same field
     * fills monetary_value or quantity and, in redeem, monetaryValue or amount.
     */
    override var amount: BigDecimal = BigDecimal.ONE

    override fun addAnalytics(parameters: AnalyticsParams): AnalyticsParams {
        // A fixed voucher with amount 3 sends quantity "3" and an empty monetary_value; every
        // other voucher does the reverse.
        val isFixed = voucher is FixedValueVoucher

        return parameters.apply {
            // partner must be set before analytics are built, or the non-null assertion throws.
            param("partner", partner!!.id)
            param("monetary_value", if (!isFixed) amount.toString() else "")
            param("quantity", if (isFixed) amount.toString() else "")
            param("points_value", points.toString())
            param("voucher_group", redemptionGroup?.displayName ?: "Other")

            param("voucher_type", if (isFixed) "Pre-priced" else "")
        }
    }

    override fun observeRedemption(fragment: Fragment) {
        fragment.getMainActivity().let {
            val viewModel = ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)).get(VouchersSpendViewModel::class.java)
            // Replaces any earlier result with null before observing, so the new observer is not
            // handed the last redemption again.
            viewModel.redemptionData.value = null

            // The trailing lambda binds to wrapCallback's last parameter, onComplete, so the
            // partner reload goes to the result handler; observing with the view's lifecycle owner
            // drops the observer when the fragment view is destroyed.
            viewModel.redemptionData.observe(fragment.viewLifecycleOwner, wrapCallback {
                viewModel.getVoucherPartners()
            })
        }
    }

    override fun getConfirmationItems(context: Context): List<ConfirmationCardEntry> {
        // With no voucher chosen, nothing is confirmed and the card gets no rows.
        val voucher = voucher ?: return emptyList()
        val title: String

        // Variable vouchers show the formatted money value, fixed shopping vouchers show the raw
        // amount, and others show only partner and title.
        if (voucher is VariableValueVoucher) {
            title = context.getString(
                R.string.spendPoints_confirmationValue_forVoucher_withPartner,
                amount.formatAmount(), partner?.name, voucher.title,
            )
        } else if (voucher is FixedValueVoucher && voucher.isShoppingVoucher) {
            title = context.getString(
                R.string.spendPoints_confirmationValue_forShoppingVoucher_withPartner,
                amount, partner?.name, voucher.title,
            )
        } else {
            title = context.getString(
                R.string.spendPoints_confirmationValue_forVoucher,
                partner?.name, voucher.title,
            )
        }

        // Two rows: the points being spent and what they buy.
        return listOf(
            ConfirmationCardEntry(context.getString(R.string.spendPoints_confirmationLabel_spend),
                context.getFormattedTextMarkup(R.string.spendPoints_confirmationValue_spend, points)),
            ConfirmationCardEntry(context.getString(R.string.spendPoints_confirmationLabel_for), title),
        )
    }

    override fun getConfirmationHeading(context: Context): CharSequence {
        return context.getString(R.string.spendPoints_confirmationHeading_purchase)
    }

    override fun buildSuccessModal(context: Context, redemption: RedemptionResponse): ConfirmationModalData {
        // Kept so later addAnalytics calls report the group of the voucher just bought.
        redemptionGroup = redemption.voucherGroup

        val heading = context.getString(R.string.rewards_successModal_heading_voucher)
        // A null or empty response message falls back to the default voucher purchase text.
        val message = redemption.message.orEmpty().ifEmpty { context.getString(R.string.rewards_successModal_message_buyVouchers) }
        val details: CharSequence

        if (voucher is VariableValueVoucher) {
            details = context.getFormattedTextMarkup(R.string.rewards_successModal_message_voucher,
                formatAmount(context), partner?.name, voucher?.title,
                message)
        } else if ((voucher as? FixedValueVoucher)?.isShoppingVoucher == true) {
            details = context.getFormattedTextMarkup(R.string.rewards_successModal_message_shoppingVoucher,
                formatAmount(context), partner?.name, voucher?.title,
                message)
        } else {
            details = context.getFormattedTextMarkup(R.string.rewards_successModal_message_externalVoucher,
                partner?.name, voucher?.title,
                message)
        }

        val extra: CharSequence

        // isWiGroupVoucher is nullable, so only an explicit true shows the expiry date; false or
        // null lists voucher numbers instead.
        if (redemption.isWiGroupVoucher == true) {
            extra = context.getString(R.string.rewards_successModal_message_voucherExpiration,
                redemption.expiryDate?.format(Localization.dateTimeFormatter))
        } else {
            val voucherNumbers = redemption.voucherNumbers
            // A null list gives a count of 0 and an empty number string for the plural text.
            val count = voucherNumbers?.size ?: 0

            val voucherNumberString = StringBuilder()
            // Each number is split into chunks of 4 and followed by ", " unless it is the last, so
            // three numbers give "A, B, C".
            voucherNumbers?.forEachIndexed { index, number ->
                var result = number.splitIntoChunks(4)

                if (index != voucherNumbers.lastIndex) {
                    result += ", "
                }
                voucherNumberString.append(result)
            }

            extra = context.getQuantityMarkup(R.plurals.rewards_successModal_message_voucherNumbers,
                count,
                voucherNumberString.toString())
        }

        // The QR code flag follows voucherGroup, not isWiGroupVoucher, and the primary action
        // returns to the voucher partners screen.
        return ConfirmationModalData(primaryHeading = heading, primaryContent = details, secondaryContent = extra,
            hasQrCode = redemption.voucherGroup == VoucherGroup.WI_GROUP,
            primaryActionNavDestination = R.id.rewardsVoucherPartnersFragment)
    }

    override fun getTitle(context: Context): String {
        return context.resources.getString(R.string.screenLabel_rewards_buyVouchers)
    }

    override fun setPoints(points: Long) {
        this.points = points
    }

    override fun redeem(fragment: Fragment) {
        fragment.getMainActivity().let {
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)
            val viewModel = ViewModelProvider(it, factory).get(VouchersSpendViewModel::class.java)

            // voucher must be set, or the assertion throws before any request is built;
            // amount.toInt() drops any fraction, so 12.75 is sent as 12 while monetaryValue keeps
            // the full value.
            val request = VoucherRedemptionRequest(
                productCode = voucher?.productCode!!,
                cellphoneNumber = null,
                monetaryValue = if (voucher is VariableValueVoucher) amount else null,
                amount = amount.toInt(),
            )

            // The reset runs before the launch, so it cannot overwrite a result posted by this
            // request.
            viewModel.resetLiveData(viewModel.redemptionData)
            viewModel.launch(Dispatchers.Main) { viewModel.redeemVoucher(request) }
        }
    }

    fun formatAmount(context: Context): String {
        // A variable amount gets money formatting; a count prints as is, so a quantity of 2 gives
        // "2".
        return if (voucher is VariableValueVoucher) amount.formatAmount() else "$amount"
    }
}

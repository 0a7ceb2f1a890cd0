/*
 * Defines the shared contract for one way of spending points. Each subclass supplies its category,
 * title, confirmation rows, success modal and analytics, starts a redemption in redeem and watches
 * the result in observeRedemption. The mutable partner, voucher, code and amount fields hold the
 * user's current selection, which those methods read. callback holds an optional NorriVikListener,
 * and wrapCallback builds the ResourceObserver that subclasses attach to their redemption data.
 */
package norrivik

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.result.Resource
import app.result.ResourceObserver
import app.rewards.offering.SpendOffering
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.math.BigDecimal

abstract class NorriVik {
    abstract val type: String

    var callback: NorriVikListener? = null

    abstract val category: SpendPointsOption

    abstract var partner: SpendOffering?
    abstract var voucher: Voucher?
    abstract var code: String?
    abstract var amount: BigDecimal

    abstract fun getTitle(context: Context): String

    /**
     * Receives the points cost of the current selection; subclasses keep it for confirmation rows
     * and analytics.
     */
    abstract fun setPoints(amount: Long)

    abstract fun redeem(fragment: Fragment)

    abstract fun observeRedemption(fragment: Fragment)

    /**
     * Writes this option's values into the given params and returns the same object, so calls can
     * be chained.
     */
    abstract fun addAnalytics(parameters: AnalyticsParams): AnalyticsParams

    abstract fun buildSuccessModal(context: Context, redemption: RedemptionResponse): ConfirmationModalData

    abstract fun getConfirmationItems(context: Context): List<ConfirmationCardEntry>

    abstract fun getConfirmationHeading(context: Context): CharSequence

    // Observer that passes the redemption result on to this flow's handler
    fun wrapCallback(
        onSuccess: ((Resource<RedemptionResponse>) -> Unit)? = null,
        onComplete: ((Resource<RedemptionResponse>) -> Unit)? = null,
    ): ResourceObserver<RedemptionResponse> {
        return ResourceObserver(RedemptionResultHandler(this, null, onComplete))
    }
}

/*
 * Creates one PurchaseItemView card for each data bundle voucher. The card shows the voucher
 * title, the offering title and the voucher's points. It has vertical margins and a click listener
 * that dispatches the voucher to the fragment.
 */
package rewards.airtime

import app.listeners.DispatchingClickListener
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.DataBundlesFragment
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import instore.view.PurchaseItemView

internal class DataBundleCardFactory(
    private val fragment: DataBundlesFragment,
    private val margin: Int,
    private val offering: Offering
) : (FixedValueVoucher) -> PurchaseItemView {

    override fun invoke(voucher: FixedValueVoucher): PurchaseItemView {
        val itemView = PurchaseItemView(fragment.requireContext())
        // Colour 0 is fully transparent, so only the ripple colour shows when the card is pressed.
        itemView.setCardBackgroundColor(0)
        itemView.setRippleColorResource(R.color.card_ripple_50)
        // The card fills the width and wraps its height. The margin is applied above and below
        // only.
        itemView.layoutParams = android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, margin, 0, margin) }
        itemView.bindItem(voucher.title, offering.title, voucher.points.value)
        itemView.setOnClickListener(DispatchingClickListener(voucher, fragment))
        return itemView
    }
}

/*
 * Builds a card view for one fixed-value voucher on the vouchers fragment: the card shows the
 * voucher title, the partner category name and the voucher's points, and a click goes to an
 * ActionClickListener holding the fragment and voucher.
 */
package vouchers

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.VouchersFragment
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import instore.view.PurchaseItemView
import kotlin.jvm.internal.Lambda

class FixedValueVoucherCardFactory(val fragment: VouchersFragment, val padding: Int) : Lambda<PurchaseItemView>(1), (FixedValueVoucher) -> PurchaseItemView {
    override fun invoke(voucher: FixedValueVoucher): PurchaseItemView {
        val card = PurchaseItemView(fragment.requireContext());

        val p = padding;
        val host = fragment;

        card.apply {
            with(fragment) {
                // Colour 0 is fully transparent ARGB.
                setCardBackgroundColor(0)
                setRippleColorResource(R.color.card_ripple_50)
                // Content padding is applied only above and below.
                setContentPadding(0, p, 0, p)

                bindItem(voucher.title, partner.categoryName, voucher.points.value)
                setOnClickListener(ActionClickListener(host, voucher));
            }
        }

        return card
    }
}

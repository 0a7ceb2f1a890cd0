/*
 * Each card gets a transparent background, ripple colour and vertical content padding, shows the
 * voucher title with the partner's category name, and on click passes the fragment and voucher to
 * an ActionClickListener.
 */
package vouchers

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.VouchersFragment
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.VariableValueVoucher
import instore.view.PurchaseItemView
import kotlin.jvm.internal.Lambda

/**
 * A lambda that creates a [PurchaseItemView] for rendering a [VariableValueVoucher].
 */
class VariableValueVoucherCardFactory(val fragment: VouchersFragment, val padding: Int) : Lambda<PurchaseItemView>(1), (VariableValueVoucher) -> PurchaseItemView {
    override fun invoke(voucher: VariableValueVoucher): PurchaseItemView {
        val card = PurchaseItemView(fragment.requireContext())

        val p = padding;
        val host = fragment;

        card.apply {
            with(fragment) {
                setCardBackgroundColor(0)
                setRippleColorResource(R.color.card_ripple_50)
                setContentPadding(0, p, 0, p)

                // The third argument is null here, where the fixed-value card passes its points
                // value.
                bindItem(voucher.title, partner.categoryName, null)
                setOnClickListener(ActionClickListener(host, voucher));
            }
        }

        return card
    }
}

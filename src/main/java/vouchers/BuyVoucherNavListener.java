/*
 * Sends a click on the buy-voucher details screen to one of two rewards destinations, chosen by
 * kind. Navigation uses the fragment's nav controller.
 */
package vouchers;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.BuyVoucherDetailsFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BuyVoucherNavListener implements View.OnClickListener {
    // 0 opens the voucher partners screen, any other value the vouchers screen
    public final int kind;
    /**
     * The fragment whose nav controller performs the navigation.
     */
    public final BuyVoucherDetailsFragment fragment;

    /**
     * Any int is accepted; only 0 gets its own branch.
     */
    public BuyVoucherNavListener(BuyVoucherDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Checked on each click, so a null fragment throws here before any navigation.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.rewardsVoucherPartnersFragment, null, false, 6);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reached for every kind except 0.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.rewardsVoucherFragment, null, false, 6);
                return;
            }
        }
    }
}

package app.rewards.listeners;

import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Branch 0 calls M1 on the fragment. Any other value navigates to the promotion detail screen.
 */
public final class OfferConfirmationClickListener implements View.OnClickListener {
    public final int branch;
    public final PromotionsOfferConfirmationFragment fragment;

    public OfferConfirmationClickListener(PromotionsOfferConfirmationFragment promotionsOfferConfirmationFragment, int i) {
        this.branch = i;
        this.fragment = promotionsOfferConfirmationFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                // Both branches read the fragment from this listener, so the fragment must outlive
                // the view it is attached to.
                PromotionsOfferConfirmationFragment this$0 = this.fragment;
                KProperty[] bindingProperties = PromotionsOfferConfirmationFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.confirmOffer();
                return;
            }
            default: {
                PromotionsOfferConfirmationFragment this$0 = this.fragment;
                KProperty[] bindingProperties = PromotionsOfferConfirmationFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NavController navController = FragmentUtilsKt.getNavController(this$0);
                int i = R.id.rewardsPromotionDetailFragment;
                // No arguments are passed, so the detail screen receives nothing from this
                // confirmation.
                UiExtensionsKt.navigateToDestination(navController, i, null, false, 6);
                return;
            }
        }
    }
}

/*
 * Serves the buttons of the promotion offer confirmation screen with one listener class, where the
 * branch given at construction picks the action and the fragment or its navigation controller does
 * the work.
 */
package app.rewards.listeners;

import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Branch 0 calls confirmOffer on the fragment. Any other value navigates to the promotion detail screen.
 */
public final class OfferConfirmationClickListener implements View.OnClickListener {
    public final int branch;
    public final PromotionsOfferConfirmationFragment fragment;

    public OfferConfirmationClickListener(PromotionsOfferConfirmationFragment promotionsOfferConfirmationFragment, int branch) {
        this.branch = branch;
        this.fragment = promotionsOfferConfirmationFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Confirmation is left entirely to the fragment; this listener adds nothing before
                // or after it.
                fragment.confirmOffer();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = FragmentUtilsKt.getNavController(fragment);
                // No arguments are passed to the detail destination, and the fragment is used only
                // to find its navigation controller.
                UiExtensionsKt.navigateToDestination(navController, R.id.rewardsPromotionDetailFragment, null, false, 6);
                return;
            }
        }
    }
}

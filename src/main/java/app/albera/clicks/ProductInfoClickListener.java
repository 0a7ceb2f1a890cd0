/*
 * Handles a click on a product info screen by logging that the flow started and then navigating
 * onward through the fragment's navigation controller. The constructor fixes the fragment, the
 * ProductSource and a caseIndex. In onClick, caseIndex 0 routes by the source's ordinal, and any
 * other value always opens the submit screen with the product id and journey as arguments.
 */
package app.albera.clicks;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome;
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment;
import com.ralrerix.myoldmutual.albera.model.ProductSource;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfoClickListener implements View.OnClickListener {

    public final ProductInfoFragment fragment;
    public final ProductSource flow;
    public final int caseIndex;

    @Override
    public final void onClick(View view) {
        // caseIndex 0 routes by source, and any other value, for example 1, takes the default
        // branch.
        switch (caseIndex) {
            case 0: {
                final ProductInfoFragment fragment = this.fragment;
                final ProductSource flow = this.flow;
                // A null fragment or flow throws here, before any logging or navigation happens.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(flow, "$flow");

                // Logging runs before the switch, so the start is recorded for every ordinal,
                // including ones that do not navigate.
                fragment.logRenmeLixInitiated(flow);

                // Ordinals 0 and 2 open the submit screen with arguments. Ordinal 1 opens the
                // reason screen and ordinal 3 the other destination, both without arguments. Any
                // other ordinal logs but does not navigate.
                switch (flow.ordinal()) {
                    case 0:
                    case 2:
                        // The current journey value is cast to RenmeLixOutcome. A value of
                        // another type throws ClassCastException here.
                        UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.submitRenmeLixFragment, SubmitRenmeLixFragment.Companion.createArguments(fragment.getProductId(), fragment.getJourney()), null, false, 12);
                        break;
                    case 1:
                        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.omiRenmeLixReasonFragment, null, false, 6);
                        break;
                    case 3:
                        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.omfRenmeLixFragment, null, false, 6);
                        break;
                }
            }
            break;

            default: {

                final ProductInfoFragment fragment = this.fragment;
                final ProductSource flow = this.flow;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(flow, "$flow");
                fragment.logRenmeLixInitiated(flow);
                UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.submitRenmeLixFragment, SubmitRenmeLixFragment.Companion.createArguments(fragment.getProductId(), fragment.getJourney()), null, false, 12);
            }
            break;

        }

    }

    /**
     * The fields are final and set once here, so the listener's behaviour is fixed for its whole
     * lifetime.
     */
    public ProductInfoClickListener(ProductInfoFragment fragment, ProductSource flow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.flow = flow;
    }


}

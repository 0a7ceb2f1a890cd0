/*
 * One click listener class serves two views, chosen by index. Index 0 opens adviser details for
 * the tab's adviser, and any other index toggles the included products list. The toggle state
 * lives in the fragment's isLoaded field, so all listeners built on the same fragment instance
 * read and flip the same value.
 */
package app.goals.ui;

import android.view.View;

import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.fragments.AdviserDetailsFragment;

import analytics.Analytics;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableCardClickListener implements View.OnClickListener {
    public final int index;
    public final GeneralSavingsInsightsTabFragment fragment;
    
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The adviser from the tab data is packed into the destination's arguments, so the
                // fragment must already hold tab data with an adviser card.
                UiExtensionsKt.navigateWithDefaultOptions$default(FragmentUtilsKt.getNavController(fragment), R.id.adviserDetailsFragment, AdviserDetailsFragment.Companion.createArguments(fragment.getTabData().getAdviserCard().getAdviser()), null, false, 12);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.isLoaded = !fragment.isLoaded;
                View constraintLayout = fragment.getBinding().includedProductsList;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.includedProductsList");
                // A collapsed list is GONE, so it takes no space.
                constraintLayout.setVisibility(fragment.isLoaded ? View.VISIBLE : View.GONE);
                // Rotation 0 marks the expanded state and 180 the collapsed one, animating from
                // whatever angle the chevron currently has.
                fragment.getBinding().chevron.animate().rotation(fragment.isLoaded ? 0.0f : 180.0f);
                // Only expanding is logged, with the tab title as the value; collapsing records
                // nothing.
                if (fragment.isLoaded) {
                    Analytics.logEvent(MyRalreRixApplication.Companion.getAnalytics(), "goals_generalSavingsInsightCardExpanded", fragment.getTabData().getTabTitle());
                    break;
                }
                break;
            }
        }
    }

    public ExpandableCardClickListener(GeneralSavingsInsightsTabFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}

/*
 * Handles a tap on the adviser card shown by the assumptions details fragment. It logs one
 * select_content analytics event and then opens the adviser details destination with no arguments.
 * Its only state is the two constructor values: isBenchmarked is copied into the event, and the
 * fragment supplies the navigation controller.
 */
package app.goals.ui;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.fragments.AssumptionsDetailsFragment;

import analytics.Analytics;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsKt;
import app.analytics.AnalyticsParams;

public final class AdviserCardClickListener implements View.OnClickListener {
    public final boolean isBenchmarked;
    public final AssumptionsDetailsFragment fragment;
    
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();
        AnalyticsParams createParams = AnalyticsKt.analyticsParams("content_type", "goals_adviser_details", "item_id", "assumptionsDetails");
        createParams.put("component", "adviserCard");
        Analytics.putBoolean(createParams, "is_benchmarked", isBenchmarked);
        // The event is logged before navigating, so it is recorded even if navigation then fails.
        // Its bundle carries content_type, item_id, component and is_benchmarked.
        analytics.logEvent("select_content", createParams.getBundle());
        UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.adviserDetailsFragment, null, false, 6);
    }

    public AdviserCardClickListener(AssumptionsDetailsFragment fragment, boolean isBenchmarked) {
        this.fragment = fragment;
        this.isBenchmarked = isBenchmarked;
    }
}

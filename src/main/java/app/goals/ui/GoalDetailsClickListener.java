/*
 * Routes taps on the goal details screen to their next destination, using the index given at
 * construction to pick the behaviour: 0 for the details-not-right card, 1 for linked products, 2
 * for the did-you-know card, and any other value for the goal graph FAQ. Every branch reads from
 * the fragment's drilldown data, and most log a select_content analytics event before navigating
 * with arguments built from that drilldown. The listener keeps no state of its own beyond the
 * fragment and the index.
 */
package app.goals.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.fragments.AssumptionsDetailsFragment;
import com.ralrerix.myoldmutual.goals.fragments.DidYouKnowFragment;
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment;
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment;
import com.ralrerix.myoldmutual.goals.model.GoalStatus;
import com.ralrerix.myoldmutual.goals.model.drilldown.DidYouKnow;
import com.ralrerix.myoldmutual.goals.model.drilldown.DidYouKnowCard;
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalAssumptionsPage;
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalsDetailsNotRightCard;
import com.ralrerix.myoldmutual.goals.model.drilldown.ProductSectionDrilldown;

import java.util.Objects;

import analytics.Analytics;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;
import app.analytics.AnalyticsParams;
import kotlin.Pair;

public final class GoalDetailsClickListener implements View.OnClickListener {
    public final int index;
    public final GoalDetailsFragment fragment;
    
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GoalsDetailsNotRightCard detailsNotRightCard = fragment.getDrilldown().getDetailsNotRightCard();
                // The card and its additional info are both optional. A null at either level sends
                // the tap to the contact path instead of the learn-more path.
                GoalAssumptionsPage goalAssumptionsPage = detailsNotRightCard == null ? null : detailsNotRightCard.getAdditionalInfo();
                MyRalreRixApplication.Companion globals = MyRalreRixApplication.globals;
                FirebaseAnalytics analytics = globals.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_goalDetails_detailsNotRight");
                bundle.putString("location", "goalDetails");
                // item_id records which path the tap will take: learnMore when an assumptions page
                // exists, contactUs otherwise.
                if (goalAssumptionsPage == null) {
                    bundle.putString("item_id", "contactUs");
                } else {
                    bundle.putString("item_id", "learnMore");
                }
                analytics.logEvent("select_content", bundle);
                // With an assumptions page, the page and the benchmark flag become the arguments
                // of the assumptions details screen. Without one, a second event is logged and
                // adviser details opens with no arguments, so that path logs two events in total.
                if (goalAssumptionsPage != null) {
                    UiExtensionsKt.navigateWithDefaultOptions$default(FragmentUtilsKt.getNavController(fragment), R.id.assumptionsDetailsFragment, AssumptionsDetailsFragment.Companion.createArguments(goalAssumptionsPage, fragment.getDrilldown().isBenchmarked()), null, false, 12);
                    break;
                } else {
                    FirebaseAnalytics analytics2 = globals.getAnalytics();
                    AnalyticsParams createParams = new AnalyticsParams();
                    createParams.put("content_type", "goals_adviser_details");
                    createParams.put("item_id", "goalDetails");
                    createParams.put("component", "detailsNotRightCard");
                    Analytics.putBoolean(createParams, "is_benchmarked", fragment.getDrilldown().isBenchmarked());
                    analytics2.logEvent("select_content", createParams.getBundle());
                    UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.adviserDetailsFragment, null, false, 6);
                    break;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = FragmentUtilsKt.getNavController(fragment);
                LinkedProductsFragment.Companion companion3 = LinkedProductsFragment.Companion;
                ProductSectionDrilldown productSectionDrilldown = fragment.getDrilldown().getProductsSection();
                GoalStatus goalStatus = fragment.getDrilldown().getSnapshot().getStatus();
                String goalName = fragment.getDrilldown().getGoalName();
                // These checks throw before any navigation when the products section, the goal
                // status or the goal name is null, so a missing value fails here rather than in
                // the destination.
                Objects.requireNonNull(companion3);
                Intrinsics.checkNotNullParameter(productSectionDrilldown, "productsSection");
                Intrinsics.checkNotNullParameter(goalStatus, "goalStatus");
                Intrinsics.checkNotNullParameter(goalName, "name");
                Pair[] pairArr = new Pair[5];
                pairArr[0] = new Pair("productsSection", productSectionDrilldown);
                pairArr[1] = new Pair("goalStatus", goalStatus);
                // The nudge key comes from the goal name's String.hashCode, so equal names always
                // share a key. For a goal named "a" the hash is 97 and the key is goal_97; a
                // negative hash gives a key such as goal_-5.
                pairArr[2] = new Pair("nudgeKey", "goal_" + goalName.hashCode());
                pairArr[3] = new Pair("nudgeContent", fragment.getDrilldown().getRewardsNudge());
                pairArr[4] = new Pair("isBenchmarked", fragment.getDrilldown().isBenchmarked());
                // The five pairs are turned into one Bundle under the names given above, and that
                // Bundle is what the linked products destination receives.
                UiExtensionsKt.navigateWithDefaultOptions$default(navController, R.id.linkedProductsFragment, AppUtils.toBundle(pairArr), null, false, 12);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DidYouKnowCard didYouKnowCard = fragment.getDrilldown().getDidYouKnowCard();
                DidYouKnow.Details details = didYouKnowCard == null ? null : didYouKnowCard.getDetails();
                // A tap with no did-you-know card, or a card with no details, does nothing at all:
                // no event and no navigation.
                if (details != null) {
                    FirebaseAnalytics analytics3 = MyRalreRixApplication.globals.getAnalytics();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("content_type", "goals_livesCovered_didYouKnow");
                    analytics3.logEvent("select_content", bundle2);
                    UiExtensionsKt.navigateWithDefaultOptions$default(FragmentUtilsKt.getNavController(fragment), R.id.didYouKnowFragment, DidYouKnowFragment.Companion.createArguments(details), null, false, 12);
                    break;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FirebaseAnalytics analytics4 = MyRalreRixApplication.globals.getAnalytics();
                AnalyticsParams analyticsParams = new AnalyticsParams();
                analyticsParams.put("content_type", "goals_goalGraph_faq");
                Analytics.putBoolean(analyticsParams, "is_benchmarked", fragment.getDrilldown().isBenchmarked());
                analytics4.logEvent("select_content", analyticsParams.getBundle());
                // Unlike index 0, the assumptions page here is read straight from the goal's info
                // tip in the snapshot graph, with no fallback path. The benchmark flag is sent
                // both in the event and in the arguments.
                UiExtensionsKt.navigateWithDefaultOptions$default(FragmentUtilsKt.getNavController(fragment), R.id.assumptionsDetailsFragment, AssumptionsDetailsFragment.Companion.createArguments(fragment.getDrilldown().getSnapshot().getGraph().getGoal().getInfoTip().getAdditionalInfo(), fragment.getDrilldown().isBenchmarked()), null, false, 12);
                break;
            }
        }
    }

    public GoalDetailsClickListener(GoalDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}

/*
 * On a click, logs a select_content analytics event for the goal graph tooltip, then builds and
 * shows a modal dialog for that tooltip. The event bundle carries a fixed content type, an item id
 * and the goal type. The dialog texts come from the InfoTip, with string-resource fallbacks
 * applied through GoalGraphView.setTextOrDefault. The learn-more button is wired and made visible
 * only when the tip has additional info and the graph view has a handler for it. The dialog is
 * handed to the graph view before it is shown.
 */
package app.goals.ui2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.databinding.ViewTooltipModalBinding;
import com.ralrerix.myoldmutual.goals.model.drilldown.InfoTip;
import com.ralrerix.myoldmutual.goals.views.GoalGraphView;

import kotlin.jvm.internal.Intrinsics;
import app.listeners.BundleFactory;
import app.listeners.DispatchingClickListener;
import app.listeners.ScreenClickListener;


/**
 * Logs the tooltip selection and shows the tooltip dialog of a goal graph.
 */
public final class TooltipClickListener
        implements View.OnClickListener {
    public final View anchorView;
    public final GoalGraphView goalGraphView;
    public final InfoTip infoTip;
    public final String itemId;
    public final String goalType;

    public TooltipClickListener(View anchorView, GoalGraphView goalGraphView, InfoTip infoTip, String itemId, String goalType) {
        this.anchorView = anchorView;
        this.goalGraphView = goalGraphView;
        this.infoTip = infoTip;
        this.itemId = itemId;
        this.goalType = goalType;
    }

    @Override
    public final void onClick(View view) {
        String itemId = this.itemId;
        Intrinsics.checkNotNullParameter(anchorView, "$this_setTooltip");
        Intrinsics.checkNotNullParameter(goalGraphView, "this$0");
        Intrinsics.checkNotNullParameter(infoTip, "$infoTip");
        Intrinsics.checkNotNullParameter(goalType, "$goalType");
        // The analytics instance comes from the anchor view's context, while the dialog below uses
        // the graph view's context.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(anchorView.getContext());
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context)");
        Bundle bundle = BundleFactory.createBundle("content_type", "key", "goals_goalGraph_tooltip", "value", "content_type", "goals_goalGraph_tooltip");
        // When no item id was supplied, the name of the tip's type is logged instead, so the event
        // always carries an item_id.
        if (itemId == null) {
            itemId = infoTip.getType().name();
        }
        Intrinsics.checkNotNullParameter("item_id", "key");
        Intrinsics.checkNotNullParameter(itemId, "value");
        bundle.putString("item_id", itemId);
        Intrinsics.checkNotNullParameter("goal_type", "key");
        Intrinsics.checkNotNullParameter(goalType, "value");
        bundle.putString("goal_type", goalType);
        analytics.logEvent("select_content", bundle);
        ViewTooltipModalBinding binding = ViewTooltipModalBinding.inflate(LayoutInflater.from(goalGraphView.getContext()));
        TextView titleView = binding.title;
        Intrinsics.checkNotNullExpressionValue(titleView, "title");
        // Each of the four texts comes from the tip, with a string resource passed as the default.
        GoalGraphView.setTextOrDefault(goalGraphView, titleView, infoTip.getTitle(), R.string.goalLinkedProducts_snapshotTooltip_heading);
        TextView descriptionView = binding.description;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "description");
        GoalGraphView.setTextOrDefault(goalGraphView, descriptionView, infoTip.getDescription(), R.string.goalLinkedProducts_snapshotTooltip_message);
        Button gotItButton = binding.gotItButton;
        Intrinsics.checkNotNullExpressionValue(gotItButton, "gotItButton");
        GoalGraphView.setTextOrDefault(goalGraphView, gotItButton, infoTip.getPrimaryButtonTitle(), R.string.button_gotIt);
        Button learnMoreButton = binding.learnMoreButton;
        Intrinsics.checkNotNullExpressionValue(learnMoreButton, "learnMoreButton");
        GoalGraphView.setTextOrDefault(goalGraphView, learnMoreButton, infoTip.getSecondaryButtonTitle(), R.string.button_learnMore);
        binding.gotItButton.setOnClickListener(new ScreenClickListener(goalGraphView));
        // Both conditions must hold; otherwise the learn-more button is neither wired nor made
        // visible here and keeps the visibility its layout gives it.
        if (infoTip.getAdditionalInfo() != null && goalGraphView.getAdditionalInfoEventHandler() != null) {
            binding.learnMoreButton.setOnClickListener(new DispatchingClickListener(goalGraphView, infoTip));
            View learnMoreView = binding.learnMoreButton;
            Intrinsics.checkNotNullExpressionValue(learnMoreView, "learnMoreButton");
            learnMoreView.setVisibility(View.VISIBLE);
        }
        AlertDialog dialog = new AlertDialog.Builder(goalGraphView.getContext()).setView(binding.rootView).create();
        // The result of create() is stored on the graph view before the null check, and the check
        // guards only the show call.
        goalGraphView.setDialog(dialog);
        if (dialog != null) {
            dialog.show();
        }
    }
}

/*
 * Drives the linked products info tooltip through a pair of listeners that share one dialog stored
 * on the fragment. Index 0 logs the tooltip tap, then builds and shows the dialog; any other index
 * dismisses it. The dialog's got-it button is wired to a new index-1 listener, so the show path
 * sets up its own close path. The fragment's confirmDialog field is the shared state: showing
 * overwrites it and dismissing clears it to null.
 */
package app.goals.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.databinding.ViewTooltipModalBinding;
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment;
import com.ralrerix.myoldmutual.goals.model.drilldown.InfoTip;

import kotlin.jvm.internal.Intrinsics;
import app.listeners.DispatchingClickListener;

public final class LinkedProductsClickListener implements View.OnClickListener {
    public final int index;
    public final LinkedProductsFragment fragment;
    
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is logged before the dialog is built, with content_type
                // goals_snapshot_tooltip and item_id linkedProductAmount.
                FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_snapshot_tooltip");
                bundle.putString("item_id", "linkedProductAmount");
                analytics.logEvent("select_content", bundle);
                // Each of the four views is passed to setTextOrDefault together with the info
                // tip's text and a default string resource.
                InfoTip infoTip = fragment.getProductsSection().getInfoTip();
                ViewTooltipModalBinding binding = ViewTooltipModalBinding.inflate(fragment.getLayoutInflater());
                TextView titleView = binding.title;
                Intrinsics.checkNotNullExpressionValue(titleView, "title");
                fragment.setTextOrDefault(titleView, infoTip.getTitle(), R.string.goalLinkedProducts_snapshotTooltip_heading);
                TextView descriptionView = binding.description;
                Intrinsics.checkNotNullExpressionValue(descriptionView, "description");
                fragment.setTextOrDefault(descriptionView, infoTip.getDescription(), R.string.goalLinkedProducts_snapshotTooltip_message);
                Button gotItButton = binding.gotItButton;
                Intrinsics.checkNotNullExpressionValue(gotItButton, "gotItButton");
                fragment.setTextOrDefault(gotItButton, infoTip.getPrimaryButtonTitle(), R.string.button_gotIt);
                Button learnMoreButton = binding.learnMoreButton;
                Intrinsics.checkNotNullExpressionValue(learnMoreButton, "learnMoreButton");
                fragment.setTextOrDefault(learnMoreButton, infoTip.getSecondaryButtonTitle(), R.string.button_learnMore);
                binding.gotItButton.setOnClickListener(new LinkedProductsClickListener(fragment, 1));
                // Learn more is given a listener and made visible only when the tip has additional
                // info. Otherwise the button keeps the visibility it had after inflation and has
                // no listener.
                if (infoTip.getAdditionalInfo() != null) {
                    binding.learnMoreButton.setOnClickListener(new DispatchingClickListener(fragment, infoTip));
                    Button learnMoreView = binding.learnMoreButton;
                    Intrinsics.checkNotNullExpressionValue(learnMoreView, "learnMoreButton");
                    learnMoreView.setVisibility(View.VISIBLE);
                }
                // The dialog is stored on the fragment before it is shown, so the got-it listener
                // can later find and dismiss it. A second tap replaces the stored reference with a
                // new dialog.
                fragment.setConfirmDialog(new AlertDialog.Builder(fragment.getContext()).setView(binding.rootView).create());
                AlertDialog alertDialog = fragment.getConfirmDialog();
                if (alertDialog != null) {
                    alertDialog.show();
                    break;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dismissing tolerates a missing dialog. The field is cleared afterwards, so a
                // later got-it tap finds nothing to dismiss.
                AlertDialog alertDialog2 = fragment.getConfirmDialog();
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                fragment.setConfirmDialog(null);
                break;
            }
        }
    }

    /** The snapshot tooltip listener (index 0). */
    public LinkedProductsClickListener(LinkedProductsFragment fragment) {
        this(fragment, 0);
    }

    public LinkedProductsClickListener(LinkedProductsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}

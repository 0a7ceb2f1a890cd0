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

/**
 * Index 0 opens the snapshot tooltip dialog. Any other index dismisses it.
 */
public final class LinkedProductsClickListener implements View.OnClickListener {
    public final int index;
    public final LinkedProductsFragment fragment;
    
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "goals_snapshot_tooltip");
                bundle.putString("item_id", "linkedProductAmount");
                analytics.logEvent("select_content", bundle);
                // infoTip is dereferenced without a null check, so the products section must
                // always carry one.
                InfoTip infoTip = fragment.getProductsSection().getInfoTip();
                ViewTooltipModalBinding inflate = ViewTooltipModalBinding.inflate(fragment.getLayoutInflater());
                TextView textView = inflate.title;
                Intrinsics.checkNotNullExpressionValue(textView, "title");
                fragment.setTextOrDefault(textView, infoTip.getTitle(), R.string.goalLinkedProducts_snapshotTooltip_heading);
                TextView textView2 = inflate.description;
                Intrinsics.checkNotNullExpressionValue(textView2, "description");
                fragment.setTextOrDefault(textView2, infoTip.getDescription(), R.string.goalLinkedProducts_snapshotTooltip_message);
                Button button = inflate.gotItButton;
                Intrinsics.checkNotNullExpressionValue(button, "gotItButton");
                fragment.setTextOrDefault(button, infoTip.getPrimaryButtonTitle(), R.string.button_gotIt);
                Button button2 = inflate.learnMoreButton;
                Intrinsics.checkNotNullExpressionValue(button2, "learnMoreButton");
                fragment.setTextOrDefault(button2, infoTip.getSecondaryButtonTitle(), R.string.button_learnMore);
                // The got-it button gets index 1, which lands in the default branch and dismisses
                // this same dialog through fragment.confirmDialog.
                inflate.gotItButton.setOnClickListener(new LinkedProductsClickListener(fragment, 1));
                // Learn more is wired and made visible only when additionalInfo exists. Otherwise
                // the button keeps its layout visibility.
                if (infoTip.getAdditionalInfo() != null) {
                    inflate.learnMoreButton.setOnClickListener(new DispatchingClickListener(fragment, infoTip));
                    Button button3 = inflate.learnMoreButton;
                    Intrinsics.checkNotNullExpressionValue(button3, "learnMoreButton");
                    button3.setVisibility(View.VISIBLE);
                }
                // The dialog is stored on the fragment so the got-it click can reach it.
                fragment.setConfirmDialog(new AlertDialog.Builder(fragment.getContext()).setView(inflate.rootView).create());
                AlertDialog alertDialog = fragment.getConfirmDialog();
                if (alertDialog != null) {
                    alertDialog.show();
                    break;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog alertDialog2 = fragment.getConfirmDialog();
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                // Cleared after dismissing, so a repeated dismiss click finds null and does
                // nothing.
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

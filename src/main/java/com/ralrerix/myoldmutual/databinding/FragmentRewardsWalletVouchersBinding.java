/*
 * Binds the fragment_rewards_wallet_vouchers layout, whose root is a NestedScrollView, to a title
 * TextView, a description TextView and a LinearLayout named voucherContainer. inflate creates the
 * tree and passes it to bind. bind checks each required view in order and throws at the first
 * absent one, naming it. Otherwise it builds a binding whose final fields stay tied to that one
 * tree.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsWalletVouchersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tableDescription;

  @NonNull
  public final TextView tableTitle;

  @NonNull
  public final LinearLayout voucherContainer;

  /**
   * backgroundPattern, the three Guidelines and scrollview must exist for bind to succeed, but
   * they get no field, so they are reached only through getRoot.
   */
  public FragmentRewardsWalletVouchersBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull Guideline contentMarginTop,
      @NonNull NestedScrollView scrollview, @NonNull TextView tableDescription,
      @NonNull TextView tableTitle, @NonNull LinearLayout voucherContainer) {
    this.rootView = rootView;
    this.tableDescription = tableDescription;
    this.tableTitle = tableTitle;
    this.voucherContainer = voucherContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsWalletVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsWalletVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, because attach is false. The addView below attaches
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewards_wallet_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsWalletVouchersBinding bind(@NonNull View rootView) {
    // Each lookup first stores its identifier in id, so a break leaves id naming the view that
    // failed.
    int id;
    // Lookups run in the order written, so with tableTitle and voucherContainer both missing,
    // tableTitle is reported.
    missingId: {
      id = R.id.backgroundPattern;
      ImageView backgroundPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      // The root type is checked after the four lookups above and before the last three. Any
      // non-NestedScrollView root throws ClassCastException at this point.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.tableDescription;
      TextView tableDescription = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tableDescription == null) {
        break missingId;
      }

      id = R.id.tableTitle;
      TextView tableTitle = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tableTitle == null) {
        break missingId;
      }

      id = R.id.voucherContainer;
      LinearLayout voucherContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (voucherContainer == null) {
        break missingId;
      }

      return new FragmentRewardsWalletVouchersBinding((NestedScrollView) rootView, backgroundPattern,
          contentMarginEnd, contentMarginStart, contentMarginTop, scrollview, tableDescription,
          tableTitle, voucherContainer);
    }
    // The message ends in the full resource name, such as <package>:id/voucherContainer when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

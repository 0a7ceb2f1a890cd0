/*
 * Binds the fragment_rewards_spend_voucher layout to typed fields: a points balance, a partner
 * details card, a purchase header, a divider and two LinearLayout containers for fixed-value and
 * variable vouchers. inflate builds the view tree and passes its root to bind. bind looks up ten
 * children by ID in a fixed order and throws on the first one that is absent. The bottom pattern,
 * the two margin guidelines and the inner ConstraintLayout are required by bind but not kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendVoucherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  /**
   * A LinearLayout, so views added to it are laid out one after another along its orientation.
   * variableVouchersContainer has the same type.
   */
  @NonNull
  public final LinearLayout fixedValueVouchersContainer;

  @NonNull
  public final AccountDetailsCard partnerDetails;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final TextView purchaseHeader;

  @NonNull
  public final LinearLayout variableVouchersContainer;

  /**
   * Takes all ten views bind found, but bottomPattern, both guidelines and layoutRoot are accepted
   * and then dropped rather than stored.
   */
  public FragmentRewardsSpendVoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull View divider,
      @NonNull LinearLayout fixedValueVouchersContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull AccountDetailsCard partnerDetails, @NonNull GradientSlabView pointsBalance,
      @NonNull TextView purchaseHeader, @NonNull LinearLayout variableVouchersContainer) {

    this.rootView = rootView;
    this.divider = divider;
    this.fixedValueVouchersContainer = fixedValueVouchersContainer;
    this.partnerDetails = partnerDetails;
    this.pointsBalance = pointsBalance;
    this.purchaseHeader = purchaseHeader;
    this.variableVouchersContainer = variableVouchersContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind while still letting a
    // non-null parent produce its layout params.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_voucher, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent. The
    // root is added before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block. Only a pass with every view present
    // reaches the return inside.
    missingId: {
      // Lookups run in alphabetical ID order, so a layout missing both divider and purchaseHeader
      // is reported as missing divider, which comes first.
      id = R.id.bottomPattern;
      ImageView bottomPattern = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById already returns View, so no cast is needed and any widget type with this
      // ID passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fixedValueVouchersContainer;
      LinearLayout fixedValueVouchersContainer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (fixedValueVouchersContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      AccountDetailsCard partnerDetails = ((AccountDetailsCard) ViewBindings.findChildViewById(rootView, id));
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = ((GradientSlabView) ViewBindings.findChildViewById(rootView, id));
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.purchaseHeader;
      TextView purchaseHeader = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (purchaseHeader == null) {
        break missingId;
      }

      id = R.id.variableVouchersContainer;
      LinearLayout variableVouchersContainer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (variableVouchersContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top-level view is a
      // NestedScrollView.
      return new FragmentRewardsSpendVoucherBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, divider, fixedValueVouchersContainer, layoutRoot,
          partnerDetails, pointsBalance, purchaseHeader, variableVouchersContainer);
    }
    // id still holds the missing ID. getResourceName expands it to its full package:id/name form,
    // for example ending in id/variableVouchersContainer when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

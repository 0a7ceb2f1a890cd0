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

import app.util.f_2;

import s2.a_2;

/**
 * Holds the views of fragment_rewards_spend_voucher that callers use. bind still demands
 * bottomPattern, both margin guidelines and layoutRoot.
 */
public final class FragmentRewardsSpendVoucherBinding implements a_2 {
  @NonNull
  public final View divider;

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

  public FragmentRewardsSpendVoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull View divider,
      @NonNull LinearLayout fixedValueVouchersContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull AccountDetailsCard partnerDetails, @NonNull GradientSlabView pointsBalance,
      @NonNull TextView purchaseHeader, @NonNull LinearLayout variableVouchersContainer) {
    this.divider = divider;
    this.fixedValueVouchersContainer = fixedValueVouchersContainer;
    this.partnerDetails = partnerDetails;
    this.pointsBalance = pointsBalance;
    this.purchaseHeader = purchaseHeader;
    this.variableVouchersContainer = variableVouchersContainer;
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because the third argument is always false. The root is added
    // here only when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so a break leaves it naming the first absent view for the
    // exception.
    int id;
    missingId: {
      id = R.ViewIds.bottomPattern;
      // A view with this ID but a different class throws ClassCastException, not the missing-view
      // NullPointerException.
      ImageView bottomPattern = ((ImageView) f_2.b(rootView, id));
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.ViewIds.contentMarginLeft;
      Guideline contentMarginLeft = ((Guideline) f_2.b(rootView, id));
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.ViewIds.contentMarginRight;
      Guideline contentMarginRight = ((Guideline) f_2.b(rootView, id));
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      // Left uncast, so any View subclass under this ID passes. Only a missing view stops bind.
      View divider = f_2.b(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.fixedValueVouchersContainer;
      LinearLayout fixedValueVouchersContainer = ((LinearLayout) f_2.b(rootView, id));
      if (fixedValueVouchersContainer == null) {
        break missingId;
      }

      id = R.ViewIds.layoutRoot;
      ConstraintLayout layoutRoot = ((ConstraintLayout) f_2.b(rootView, id));
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.ViewIds.partnerDetails;
      AccountDetailsCard partnerDetails = ((AccountDetailsCard) f_2.b(rootView, id));
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.ViewIds.pointsBalance;
      GradientSlabView pointsBalance = ((GradientSlabView) f_2.b(rootView, id));
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.ViewIds.purchaseHeader;
      TextView purchaseHeader = ((TextView) f_2.b(rootView, id));
      if (purchaseHeader == null) {
        break missingId;
      }

      id = R.ViewIds.variableVouchersContainer;
      LinearLayout variableVouchersContainer = ((LinearLayout) f_2.b(rootView, id));
      if (variableVouchersContainer == null) {
        break missingId;
      }

      // All ten lookups returned views. The root is still cast to NestedScrollView, which throws
      // for any other root type.
      return new FragmentRewardsSpendVoucherBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, divider, fixedValueVouchersContainer, layoutRoot,
          partnerDetails, pointsBalance, purchaseHeader, variableVouchersContainer);
    }
    // The full resource name, in the form package:id/name, points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the partial_withdrawals_amount layout, giving typed access to the product-type and
 * step-counter text views and to the withdrawal amount slab. inflate produces the root and hands
 * it to bind. bind looks up five children in a fixed order, stops at the first one absent and
 * throws with its resource name. Here rootView is a public field, so callers can read it directly
 * as well as through getRoot().
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;

public final class PartialWithdrawalsAmountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final GradientSlabView withdrawalAmountView;

  /**
   * The two guidelines and withdrawalsAmountContainer are accepted but not kept; the container
   * that bind passes is the root view itself.
   */
  public PartialWithdrawalsAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull TextView productType, @NonNull TextView stepCounter,
      @NonNull GradientSlabView withdrawalAmountView,
      @NonNull ConstraintLayout withdrawalsAmountContainer) {
    this.rootView = rootView;
    this.productType = productType;
    this.stepCounter = stepCounter;
    this.withdrawalAmountView = withdrawalAmountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialWithdrawalsAmountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and the labelled block is left at the first null, so if both
    // guidelines were absent the error would name contentMarginEnd.
    missingId: {
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.productType;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.withdrawalAmountView;
      GradientSlabView withdrawalAmountView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountView == null) {
        break missingId;
      }

      // The container is not searched for by ID: it is the root cast to ConstraintLayout, so it
      // and rootView are the same object, and a root of another type throws ClassCastException
      // here.
      ConstraintLayout withdrawalsAmountContainer = (ConstraintLayout) rootView;

      return new PartialWithdrawalsAmountBinding((ConstraintLayout) rootView, contentMarginEnd,
          contentMarginStart, productType, stepCounter, withdrawalAmountView,
          withdrawalsAmountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartialWithdrawalsAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialWithdrawalsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets its layout params apply to the root without attaching it;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_withdrawals_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

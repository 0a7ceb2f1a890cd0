/*
 * Binds the beneficiary-details summary layout, whose NestedScrollView root holds a card
 * container, a confirm button and a delete button, and exposes those three as fields. bind also
 * requires two guidelines and layoutRoot to be present and correctly typed, although none of them
 * is stored. The inflate overloads and bind follow the same path: build or receive the tree, fetch
 * every child, then construct, or throw naming the first missing ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesDetailsSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final GradientButton confirmButton;

  @NonNull
  public final SolidButton deleteBeneficiaryButton;

  /**
   * contentMarginLeft, contentMarginRight and layoutRoot are accepted and discarded, so this
   * binding has no field for the inner ConstraintLayout.
   */
  public FragmentBeneficiariesDetailsSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardContainer, @NonNull GradientButton confirmButton,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull SolidButton deleteBeneficiaryButton, @NonNull ConstraintLayout layoutRoot) {

    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.confirmButton = confirmButton;
    this.deleteBeneficiaryButton = deleteBeneficiaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiariesDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true the inflater would return
    // parent, and the NestedScrollView cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_details_summary, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cardContainer, confirmButton, both guidelines, deleteBeneficiaryButton and layoutRoot
   * in that order, and stops at the first null.
   */
  @NonNull
  public static FragmentBeneficiariesDetailsSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.cardContainer);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      GradientButton confirmButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.deleteBeneficiaryButton;
      SolidButton deleteBeneficiaryButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, R.id.deleteBeneficiaryButton);
      if (deleteBeneficiaryButton == null) {
        break missingId;
      }

      // layoutRoot must be found and must be a ConstraintLayout for bind to succeed, even though
      // the constructor drops it.
      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentBeneficiariesDetailsSummaryBinding((NestedScrollView) rootView,
          cardContainer, confirmButton, contentMarginLeft, contentMarginRight,
          deleteBeneficiaryButton, layoutRoot);
    }
    // For example, if cardContainer and layoutRoot are both missing, the message names
    // cardContainer, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

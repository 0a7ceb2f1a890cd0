/*
 * Gives typed access to the views of the partial_withdrawals_summary layout: the available-amount
 * slab, heading and subheading texts and their containers, and the policy number and status
 * values. bind walks thirteen child IDs in a fixed order, leaves the labelled block at the first
 * one not found, and turns that ID into the error message; only when all are present does it build
 * the binding. Guidelines, the two description texts and the policy containers are checked for
 * presence but not kept as fields. Both inflate overloads end in bind, so an inflated layout
 * lacking any of these views fails at once rather than at a later field access.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;

public final class PartialWithdrawalsSummaryBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach the root through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientSlabView availableAmountView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout headingContainer;

  @NonNull
  public final TextView policyNumberView;

  @NonNull
  public final TextView policyStatusView;

  @NonNull
  public final TextView subheading;

  /**
   * Fifteen arguments arrive in bind's lookup order, with the root first and the container last;
   * only eight are stored, and withdrawalsSummaryContainer is the same view as rootView.
   */
  public PartialWithdrawalsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientSlabView availableAmountView, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull LinearLayout detailsContainer,
      @NonNull TextView heading, @NonNull LinearLayout headingContainer,
      @NonNull LinearLayout policyNumberContainer, @NonNull TextView policyNumberDescription,
      @NonNull TextView policyNumberView, @NonNull LinearLayout policyStatusContainer,
      @NonNull TextView policyStatusDescription, @NonNull TextView policyStatusView,
      @NonNull TextView subheading, @NonNull ConstraintLayout withdrawalsSummaryContainer) {
    this.rootView = rootView;
    this.availableAmountView = availableAmountView;
    this.detailsContainer = detailsContainer;
    this.heading = heading;
    this.headingContainer = headingContainer;
    this.policyNumberView = policyNumberView;
    this.policyStatusView = policyStatusView;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialWithdrawalsSummaryBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID that came back
    // null; the code after the block relies on that to name the missing view.
    int id;
    missingId: {
      // Worked case: if a layout lacked only policyStatusDescription, the first ten lookups
      // succeed, the eleventh returns null, break skips the constructor, and the message names
      // policyStatusDescription.
      id = R.id.availableAmountView;
      GradientSlabView availableAmountView = ViewBindings.findChildViewById(rootView, id);
      if (availableAmountView == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingContainer;
      LinearLayout headingContainer = ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.policyNumberContainer;
      LinearLayout policyNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyNumberContainer == null) {
        break missingId;
      }

      id = R.id.policyNumberDescription;
      TextView policyNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (policyNumberDescription == null) {
        break missingId;
      }

      id = R.id.policyNumberView;
      TextView policyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (policyNumberView == null) {
        break missingId;
      }

      id = R.id.policyStatusContainer;
      LinearLayout policyStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyStatusContainer == null) {
        break missingId;
      }

      id = R.id.policyStatusDescription;
      TextView policyStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (policyStatusDescription == null) {
        break missingId;
      }

      id = R.id.policyStatusView;
      TextView policyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (policyStatusView == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The summary container is the root cast rather than a looked-up child, so a root of another
      // type fails with ClassCastException only after all thirteen lookups have passed.
      ConstraintLayout withdrawalsSummaryContainer = (ConstraintLayout) rootView;

      return new PartialWithdrawalsSummaryBinding((ConstraintLayout) rootView, availableAmountView,
          contentMarginLeft, contentMarginRight, detailsContainer, heading, headingContainer,
          policyNumberContainer, policyNumberDescription, policyNumberView, policyStatusContainer,
          policyStatusDescription, policyStatusView, subheading, withdrawalsSummaryContainer);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.ralrerix.myoldmutual:id/subheading". An ID unknown to these Resources throws
    // Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartialWithdrawalsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialWithdrawalsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false and attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_withdrawals_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

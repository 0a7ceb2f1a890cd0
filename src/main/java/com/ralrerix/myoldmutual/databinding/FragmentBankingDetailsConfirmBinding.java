/*
 * Binds the banking details confirmation layout, whose root must be a NestedScrollView, and
 * exposes the expandable banking details card and the submit button. Both inflate methods end in
 * bind, which checks five ids in order and throws, naming the first one that is absent. The two
 * guidelines and the inner layoutRoot must exist, but they are not kept as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ExpandableCardView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBankingDetailsConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandableCardView bankingDetails;

  @NonNull
  public final GradientButton confirmationSubmitButton;

  /**
   * Only rootView, bankingDetails and confirmationSubmitButton are stored. The guidelines and
   * layoutRoot are accepted and ignored, and no argument is checked.
   */
  public FragmentBankingDetailsConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandableCardView bankingDetails,
      @NonNull GradientButton confirmationSubmitButton, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.bankingDetails = bankingDetails;
    this.confirmationSubmitButton = confirmationSubmitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankingDetailsConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id still set to that view's id, so the throw below
    // reports the view that was missing rather than the last one tried. For example, a layout
    // lacking only layoutRoot passes the first four checks and fails with layoutRoot's resource
    // name.
    missingId: {
    id = R.id.bankingDetails;
    ExpandableCardView bankingDetails = (ExpandableCardView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (bankingDetails == null) {
      break missingId;
    }

    id = R.id.confirmationSubmitButton;
    GradientButton confirmationSubmitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
    if (confirmationSubmitButton == null) {
      break missingId;
    }

    id = R.id.contentMarginLeft;
    Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginLeft == null) {
      break missingId;
    }

    id = R.id.contentMarginRight;
    Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginRight == null) {
      break missingId;
    }

    id = R.id.layoutRoot;
    ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (layoutRoot == null) {
      break missingId;
    }

    return new FragmentBankingDetailsConfirmBinding((NestedScrollView) rootView, bankingDetails,
        confirmationSubmitButton, contentMarginLeft, contentMarginRight, layoutRoot);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBankingDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankingDetailsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banking_details_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

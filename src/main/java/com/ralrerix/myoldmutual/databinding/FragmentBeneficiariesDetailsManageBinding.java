/*
 * Binds the beneficiary-details manage layout: a NestedScrollView root around a ConstraintLayout
 * holding a type label, a details accordion and a continue button. bind requires eight children,
 * including a heading, two guidelines and a divider that the binding receives but does not store.
 * The ConstraintLayout is exposed under two fields, layoutRoot and focusTarget, which refer to the
 * same view.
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
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.view.accordion.BeneficiaryDetailsAccordionView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesDetailsManageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView beneficiaryTypeLabel;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final BeneficiaryDetailsAccordionView detailsAccordion;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  /**
   * beneficiaryTypeHeading, contentMarginEnd, contentMarginStart and topDivider are accepted and
   * not stored. bind still fails if any of them is missing from the layout.
   */
  public FragmentBeneficiariesDetailsManageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView beneficiaryTypeHeading, @NonNull TextView beneficiaryTypeLabel,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull GradientButton continueButton, @NonNull BeneficiaryDetailsAccordionView detailsAccordion,
      @NonNull ConstraintLayout layoutRoot, @NonNull View topDivider) {

    this.rootView = rootView;
    this.beneficiaryTypeLabel = beneficiaryTypeLabel;
    this.continueButton = continueButton;
    this.detailsAccordion = detailsAccordion;
    this.layoutRoot = layoutRoot;
    // Same reference as layoutRoot, so focusTarget == layoutRoot holds, and a change made through
    // either field affects the one view.
    this.focusTarget = layoutRoot;
  }

  /**
   * Returns the NestedScrollView that bind received, not the inner ConstraintLayout held in
   * layoutRoot.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiariesDetailsManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesDetailsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated NestedScrollView rather than parent, which is
    // what bind must cast.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_details_manage, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in ID order and stops at the first null. A wrong type at any ID, or a
   * root that is not a NestedScrollView, raises ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public static FragmentBeneficiariesDetailsManageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.beneficiaryTypeHeading;
      TextView beneficiaryTypeHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiaryTypeHeading);
      if (beneficiaryTypeHeading == null) {
        break missingId;
      }

      id = R.id.beneficiaryTypeLabel;
      TextView beneficiaryTypeLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiaryTypeLabel);
      if (beneficiaryTypeLabel == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      // A Guideline is a View with nothing drawn, found and cast like any other child; its absence
      // still fails the bind.
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.detailsAccordion;
      // The cast ties this ID to BeneficiaryDetailsAccordionView; a different widget here throws
      // ClassCastException.
      BeneficiaryDetailsAccordionView detailsAccordion = (BeneficiaryDetailsAccordionView) AppHelpers.findViewByIdRecursive(rootView, R.id.detailsAccordion);
      if (detailsAccordion == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.topDivider);
      if (topDivider == null) {
        break missingId;
      }

      return new FragmentBeneficiariesDetailsManageBinding((NestedScrollView) rootView,
          beneficiaryTypeHeading, beneficiaryTypeLabel, contentMarginEnd, contentMarginStart,
          continueButton, detailsAccordion, layoutRoot, topDivider);
    }
    // For example, if contentMarginStart and topDivider are both absent, id stops at
    // contentMarginStart and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

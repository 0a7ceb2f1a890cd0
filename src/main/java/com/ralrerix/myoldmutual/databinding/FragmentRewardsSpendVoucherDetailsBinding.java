/*
 * Holds typed references to the views of the fragment_rewards_spend_voucher_details layout, whose
 * root is a NestedScrollView. Both inflate methods create the view tree and pass it to bind, and a
 * caller that already has an inflated root can call bind directly. bind looks up every required
 * view under the root in a fixed order. It stops at the first view it cannot find and throws with
 * that view's resource name, and it builds the binding only when all of them are present. The
 * fields are final and set once in the constructor, so one binding always refers to the views of a
 * single inflation.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendVoucherDetailsBinding implements ViewBinding {
  /**
   * This is the root bind received, already cast to NestedScrollView, and getRoot hands back this
   * same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OMEditText amount;

  @NonNull
  public final Group amountGroup;

  @NonNull
  public final OMEditText cellphoneNumberInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AccordionView infoAccordion;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /** The view that takes focus away from the inputs: the layout root. */
  @NonNull
  public final ConstraintLayout focusTarget;

  @NonNull
  public final AccountDetailsCard offeringDetails;

  @NonNull
  public final AccountDetailsCard partnerDetails;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView pointsView;

  @NonNull
  public final GradientButton submitButton;

  @NonNull
  public final AccountDetailsCard voucherDetails;

  /**
   * Takes every view bind found, but only the public fields and the root are kept. bottomPattern,
   * the two Guidelines, divider and scrollview get no field, so after construction they can be
   * reached only by searching the tree under getRoot.
   */
  public FragmentRewardsSpendVoucherDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull OMEditText amount, @NonNull Group amountGroup, @NonNull ImageView bottomPattern,
      @NonNull OMEditText cellphoneNumberInput, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull View divider, @NonNull TextView errorText,
      @NonNull AccordionView infoAccordion, @NonNull ConstraintLayout layoutRoot,
      @NonNull AccountDetailsCard offeringDetails, @NonNull AccountDetailsCard partnerDetails,
      @NonNull GradientSlabView pointsBalance, @NonNull TextView pointsLabel,
      @NonNull TextView pointsView, @NonNull NestedScrollView scrollview,
      @NonNull GradientButton submitButton, @NonNull AccountDetailsCard voucherDetails) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountGroup = amountGroup;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.errorText = errorText;
    this.infoAccordion = infoAccordion;
    this.layoutRoot = layoutRoot;
    // focusTarget and layoutRoot refer to one and the same ConstraintLayout, so anything set
    // through either field acts on that single view.
    this.focusTarget = layoutRoot;
    this.offeringDetails = offeringDetails;
    this.partnerDetails = partnerDetails;
    this.pointsBalance = pointsBalance;
    this.pointsLabel = pointsLabel;
    this.pointsView = pointsView;
    this.submitButton = submitButton;
    this.voucherDetails = voucherDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendVoucherDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent without attaching the root. The addView below then attaches with those params only
    // when asked. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required view, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendVoucherDetailsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the code breaks out, id still
    // holds the identifier of the view that was not found.
    int id;
    // Every break leaves this labelled block and falls through to the throw below, and only the
    // return inside it avoids the exception. Lookups run in the order written, so if both amount
    // and amountGroup are missing, amount is the one reported.
    missingId: {
      id = R.id.amount;
      OMEditText amount = AppHelpers.findViewByIdRecursive(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountGroup;
      Group amountGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cellphoneNumberInput;
      OMEditText cellphoneNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (cellphoneNumberInput == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.infoAccordion;
      AccordionView infoAccordion = AppHelpers.findViewByIdRecursive(rootView, id);
      if (infoAccordion == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.offeringDetails;
      AccountDetailsCard offeringDetails = AppHelpers.findViewByIdRecursive(rootView, id);
      if (offeringDetails == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      AccountDetailsCard partnerDetails = AppHelpers.findViewByIdRecursive(rootView, id);
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.pointsView;
      TextView pointsView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      // The root type is checked here, before submitButton and voucherDetails are looked up. A
      // root that is not a NestedScrollView raises ClassCastException instead of the missing-view
      // exception, but only once every earlier view has been found.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.submitButton;
      GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.voucherDetails;
      AccountDetailsCard voucherDetails = AppHelpers.findViewByIdRecursive(rootView, id);
      if (voucherDetails == null) {
        break missingId;
      }

      return new FragmentRewardsSpendVoucherDetailsBinding((NestedScrollView) rootView, amount,
          amountGroup, bottomPattern, cellphoneNumberInput, contentMarginLeft, contentMarginRight,
          divider, errorText, infoAccordion, layoutRoot, offeringDetails, partnerDetails,
          pointsBalance, pointsLabel, pointsView, scrollview, submitButton, voucherDetails);
    }
    // The saved identifier becomes its full resource name in package:type/entry form, so a missing
    // divider gives a message ending in <package>:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

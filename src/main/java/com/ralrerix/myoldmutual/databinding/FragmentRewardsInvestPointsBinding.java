/*
 * Binds the rewards invest-points screen, whose NestedScrollView root holds an account details
 * card, an amount input, a points balance, points label and value text, and a submit button.
 * inflate builds the tree, and bind looks up twelve children by id in a fixed order, throwing with
 * the first missing id's resource name. The binding is constructed only when all twelve are
 * present. The layoutRoot child is stored twice, as layoutRoot and as focusTarget, so both fields
 * refer to one ConstraintLayout inside the scroll root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code fragment_rewards_invest_points} layout.
 */
public final class FragmentRewardsInvestPointsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccountDetailsCard accountDetails;

  @NonNull
  public final OMEditText amount;

  /**
   * Found by id inside the scroll root, so here it is a child rather than the root itself; a
   * layout without this id makes bind throw.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /** The view that takes focus away from the inputs: the layout root. */
  @NonNull
  public final ConstraintLayout focusTarget;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView pointsView;

  @NonNull
  public final GradientButton submitButton;

  /**
   * Arguments arrive from bind in alphabetical order of id name; the barrier, guidelines, divider
   * and pattern image are passed in but not stored.
   */
  public FragmentRewardsInvestPointsBinding(@NonNull NestedScrollView rootView,
      @NonNull AccountDetailsCard accountDetails, @NonNull OMEditText amount,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull View divider,
      @NonNull ConstraintLayout layoutRoot, @NonNull GradientSlabView pointsBalance,
      @NonNull TextView pointsLabel, @NonNull Barrier pointsValueBarrier,
      @NonNull TextView pointsView, @NonNull GradientButton submitButton) {

    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.amount = amount;
    this.layoutRoot = layoutRoot;
    // Aliases layoutRoot rather than holding a separate view, so any state changed through one
    // field is seen through the other.
    this.focusTarget = layoutRoot;
    this.pointsBalance = pointsBalance;
    this.pointsLabel = pointsLabel;
    this.pointsView = pointsView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsInvestPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsInvestPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes inflate return the new root, which bind needs; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_rewards_invest_points, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsInvestPointsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // If both amount and submitButton are absent, the message names amount, because the lookups
    // stop at the first gap in this sequence.
    missingId: {
      id = R.id.accountDetails;
      AccountDetailsCard accountDetails = (AccountDetailsCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.amount;
      OMEditText amount = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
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

      id = R.id.divider;
      // Looked up as a plain View, so any class under this id is accepted.
      View divider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = (GradientSlabView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.pointsValueBarrier;
      // The Barrier is located by id like the visible children, so removing it from the layout
      // also makes bind fail.
      Barrier pointsValueBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsValueBarrier == null) {
        break missingId;
      }

      id = R.id.pointsView;
      TextView pointsView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, and throws ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentRewardsInvestPointsBinding((NestedScrollView) rootView, accountDetails,
          amount, bottomPattern, contentMarginLeft, contentMarginRight, divider, layoutRoot,
          pointsBalance, pointsLabel, pointsValueBarrier, pointsView, submitButton);
    }
    // id holds the failed lookup's id, and getResourceName expands it to package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

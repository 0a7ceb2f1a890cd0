/*
 * Gives typed access to the rewards earn landing screen: a NestedScrollView root with a points
 * balance slab, a promotions view and a divider exposed as fields. inflate builds the tree, and
 * bind checks six children by id in a fixed order. The binding is constructed only when all six
 * are present; otherwise bind throws with the first missing id's resource name. The fields are
 * final and set once, so a binding keeps pointing at the views of the tree it was made from.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code fragment_rewards_earn_landing} layout.
 */
public final class FragmentRewardsEarnLandingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientSlabView pointsBalance;

  /**
   * Declared as a plain View, and bind accepts any class under this id, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View promotionsDivider;

  @NonNull
  public final PromotionsView promotionsView;

  /**
   * Receives the six checked children plus the root; the two guidelines and the pattern image are
   * accepted, but only three children become fields.
   */
  public FragmentRewardsEarnLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull GradientSlabView pointsBalance,
      @NonNull View promotionsDivider, @NonNull PromotionsView promotionsView) {

    this.rootView = rootView;
    this.pointsBalance = pointsBalance;
    this.promotionsDivider = promotionsDivider;
    this.promotionsView = promotionsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsEarnLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsEarnLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_rewards_earn_landing, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsEarnLandingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The search runs in the order below, so if both pointsBalance and promotionsView are missing,
    // the message names pointsBalance.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = (GradientSlabView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.promotionsDivider;
      // No cast, so any view class with this id passes.
      View promotionsDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (promotionsDivider == null) {
        break missingId;
      }

      id = R.id.promotionsView;
      PromotionsView promotionsView = (PromotionsView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (promotionsView == null) {
        break missingId;
      }

      // The root cast is unguarded and throws ClassCastException if the layout's top element is
      // not a NestedScrollView.
      return new FragmentRewardsEarnLandingBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginEnd, contentMarginStart, pointsBalance, promotionsDivider, promotionsView);
    }
    // Only reached after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the partial_rewards_promotions_shimmer layout. Its FrameLayout root holds a background
 * pattern ImageView, a Guideline for the start margin and placeholder views for a card heading, an
 * action, two description lines and two car images. bind confirms each of these eight children in
 * turn, then casts the root and builds the binding. The first child not found stops the sequence,
 * and its ID is named in a NullPointerException. Unlike the other shimmer bindings here, the root
 * is typed as a plain FrameLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialRewardsPromotionsShimmerBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  public PartialRewardsPromotionsShimmerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundPatternShimmer, @NonNull Guideline contentMarginStart,
      @NonNull View shimmerCardAction, @NonNull View shimmerCardDescriptionLineOne,
      @NonNull View shimmerCardDescriptionLineTwo, @NonNull View shimmerCardHeading,
      @NonNull View shimmerImageCarOne, @NonNull View shimmerImageCarTwo,
      @NonNull FrameLayout shimmers) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRewardsPromotionsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRewardsPromotionsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout parameters; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.partial_rewards_promotions_shimmer, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRewardsPromotionsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order listed, with id updated before each. A break therefore
    // reports the earliest missing child, for example backgroundPatternShimmer when both it and a
    // car image are absent.
    missingId: {
      id = R.id.backgroundPatternShimmer;
      ImageView backgroundPatternShimmer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternShimmer == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      // The Guideline is checked like any placeholder, so removing it from the layout makes bind
      // throw even though a guideline draws nothing.
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.shimmerCardAction;
      View shimmerCardAction = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardAction == null) {
        break missingId;
      }

      id = R.id.shimmerCardDescriptionLineOne;
      View shimmerCardDescriptionLineOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardDescriptionLineOne == null) {
        break missingId;
      }

      id = R.id.shimmerCardDescriptionLineTwo;
      View shimmerCardDescriptionLineTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardDescriptionLineTwo == null) {
        break missingId;
      }

      id = R.id.shimmerCardHeading;
      View shimmerCardHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardHeading == null) {
        break missingId;
      }

      id = R.id.shimmerImageCarOne;
      View shimmerImageCarOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerImageCarOne == null) {
        break missingId;
      }

      id = R.id.shimmerImageCarTwo;
      View shimmerImageCarTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerImageCarTwo == null) {
        break missingId;
      }

      // The cast comes after all lookups pass. A ShimmerFrameLayout root would also satisfy it,
      // because that class extends FrameLayout.
      FrameLayout shimmers = (FrameLayout) rootView;

      // The six placeholders of type View must match the constructor's parameter order, since a
      // swap between them would compile unnoticed.
      return new PartialRewardsPromotionsShimmerBinding((FrameLayout) rootView,
          backgroundPatternShimmer, contentMarginStart, shimmerCardAction,
          shimmerCardDescriptionLineOne, shimmerCardDescriptionLineTwo, shimmerCardHeading,
          shimmerImageCarOne, shimmerImageCarTwo, shimmers);
    }
    // Only reached through a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

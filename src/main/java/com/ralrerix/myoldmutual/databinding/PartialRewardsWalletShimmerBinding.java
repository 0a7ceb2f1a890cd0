/*
 * Binds the partial_rewards_wallet_shimmer layout, a ShimmerFrameLayout root with placeholders for
 * a card heading, an action and three description lines. bind checks the five placeholders in a
 * set order, then casts the root and builds the binding. If any is absent, it throws a
 * NullPointerException naming the first missing ID. The root is the only view kept, reachable
 * through the public field or getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialRewardsWalletShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public PartialRewardsWalletShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View shimmerCardAction, @NonNull View shimmerCardDescriptionLineOne,
      @NonNull View shimmerCardDescriptionLineThree, @NonNull View shimmerCardDescriptionLineTwo,
      @NonNull View shimmerCardHeading, @NonNull ShimmerFrameLayout shimmers) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRewardsWalletShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRewardsWalletShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachToRoot stays false and attaching is
    // handled below.
    View root = inflater.inflate(R.layout.partial_rewards_wallet_shimmer, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRewardsWalletShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lines are checked One, Three, Two, matching alphabetical ID order. Because id is reassigned
    // before each lookup, a break reports the first gap in that order: with lines Two and Three
    // both missing, the message names shimmerCardDescriptionLineThree.
    missingId: {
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

      id = R.id.shimmerCardDescriptionLineThree;
      View shimmerCardDescriptionLineThree = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardDescriptionLineThree == null) {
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

      // The cast runs only once all five placeholders are found, so a wrong root type gives
      // ClassCastException rather than a missing-ID error.
      ShimmerFrameLayout shimmers = (ShimmerFrameLayout) rootView;

      // The three description lines share type View, so their positions must line up with the
      // constructor's One, Three, Two parameters or they would be swapped silently.
      return new PartialRewardsWalletShimmerBinding((ShimmerFrameLayout) rootView,
          shimmerCardAction, shimmerCardDescriptionLineOne, shimmerCardDescriptionLineThree, shimmerCardDescriptionLineTwo, shimmerCardHeading, shimmers);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the partial_instant_rewards_shimmer layout, whose ShimmerFrameLayout root is the only view
 * the binding keeps. bind checks in turn that the card action, the two description lines and the
 * heading placeholders exist, then casts the root and builds the binding. The first missing
 * placeholder stops the checks and its ID is named in a thrown NullPointerException. Both inflate
 * overloads funnel into bind, so the same checks apply however the binding is made.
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

public final class PartialInstantRewardsShimmerBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot, so callers can reach the shimmer root either way.
   */
  @NonNull
  public final ShimmerFrameLayout rootView;

  public PartialInstantRewardsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View shimmerCardAction, @NonNull View shimmerCardDescriptionLineOne,
      @NonNull View shimmerCardDescriptionLineTwo, @NonNull View shimmerCardHeading,
      @NonNull ShimmerFrameLayout shimmers) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialInstantRewardsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialInstantRewardsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToRoot stays false; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.partial_instant_rewards_shimmer, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialInstantRewardsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in this order, and id always holds the ID of the lookup in progress, so
    // a break leaves it on the first placeholder not found. If all four are missing, the message
    // names shimmerCardAction.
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

      // The cast comes only after every lookup passes, so a root of another type shows up as a
      // ClassCastException rather than a missing-ID error.
      ShimmerFrameLayout shimmers = (ShimmerFrameLayout) rootView;

      return new PartialInstantRewardsShimmerBinding((ShimmerFrameLayout) rootView,
          shimmerCardAction, shimmerCardDescriptionLineOne, shimmerCardDescriptionLineTwo,
          shimmerCardHeading, shimmers);
    }
    // Only reached through a break, with id still set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the partial_rewards_benefits_shimmer layout, a ShimmerFrameLayout root with placeholder
 * views for a card heading, three benefit rows with their icons and two divider lines. bind
 * verifies all nine placeholders in a fixed sequence before casting the root and building the
 * binding. It stops at the first missing one and throws a NullPointerException naming that ID. The
 * root is the only view stored, so the lookups act as a check on the layout's shape rather than as
 * a way to expose the placeholders.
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

public final class PartialRewardsBenefitsShimmerBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final ShimmerFrameLayout rootView;

  public PartialRewardsBenefitsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View shimmerBenefitIconOne, @NonNull View shimmerBenefitIconThree,
      @NonNull View shimmerBenefitIconTwo, @NonNull View shimmerBenefitOne,
      @NonNull View shimmerBenefitThree, @NonNull View shimmerBenefitTwo,
      @NonNull View shimmerCardHeading, @NonNull View shimmerDividerLineOne,
      @NonNull View shimmerDividerLineTwo, @NonNull ShimmerFrameLayout shimmers) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRewardsBenefitsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRewardsBenefitsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot stays false so attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.partial_rewards_benefits_shimmer, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRewardsBenefitsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical ID order, not visual order: icons One, Three, Two, then rows
    // One, Three, Two, then heading and dividers. id is set before each lookup, so a break leaves
    // it on the first missing ID. If both shimmerBenefitTwo and shimmerDividerLineOne are missing,
    // only shimmerBenefitTwo is reported.
    missingId: {
      id = R.id.shimmerBenefitIconOne;
      View shimmerBenefitIconOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitIconOne == null) {
        break missingId;
      }

      id = R.id.shimmerBenefitIconThree;
      View shimmerBenefitIconThree = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitIconThree == null) {
        break missingId;
      }

      id = R.id.shimmerBenefitIconTwo;
      View shimmerBenefitIconTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitIconTwo == null) {
        break missingId;
      }

      id = R.id.shimmerBenefitOne;
      View shimmerBenefitOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitOne == null) {
        break missingId;
      }

      id = R.id.shimmerBenefitThree;
      View shimmerBenefitThree = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitThree == null) {
        break missingId;
      }

      id = R.id.shimmerBenefitTwo;
      View shimmerBenefitTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerBenefitTwo == null) {
        break missingId;
      }

      id = R.id.shimmerCardHeading;
      View shimmerCardHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerCardHeading == null) {
        break missingId;
      }

      id = R.id.shimmerDividerLineOne;
      View shimmerDividerLineOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerDividerLineOne == null) {
        break missingId;
      }

      id = R.id.shimmerDividerLineTwo;
      View shimmerDividerLineTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerDividerLineTwo == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-ID error.
      ShimmerFrameLayout shimmers = (ShimmerFrameLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly. Every placeholder has
      // type View, so swapping two would still compile.
      return new PartialRewardsBenefitsShimmerBinding((ShimmerFrameLayout) rootView,
          shimmerBenefitIconOne, shimmerBenefitIconThree, shimmerBenefitIconTwo, shimmerBenefitOne, shimmerBenefitThree, shimmerBenefitTwo, shimmerCardHeading, shimmerDividerLineOne, shimmerDividerLineTwo, shimmers);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

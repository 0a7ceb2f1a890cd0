/*
 * Binds the view_rewards_claim layout, exposing the claim button, icon and partner name as fields.
 * inflate puts the layout's views straight into a required parent and binds that parent, so the
 * parent is the root. bind checks eight children in order, including two Guidelines and a Barrier
 * that only position other views, and throws a NullPointerException naming the first id it cannot
 * find. Because of that order, a layout missing both the description and the title reports only
 * the description.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_claim.xml. */
public final class ViewRewardsClaimBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view passed to bind; no cast is applied, so any View
   * type works as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull public final TextButton claimRewardButton;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView partnerName;

  /**
   * Keeps four of the nine arguments; bind checks the guidelines, barrier, description and title
   * but they are not kept.
   */
  public ViewRewardsClaimBinding(
      @NonNull View rootView,
      @NonNull TextButton claimRewardButton,
      @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart,
      @NonNull TextView description,
      @NonNull Barrier iconBarrier,
      @NonNull ImageView iconView,
      @NonNull TextView partnerName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.claimRewardButton = claimRewardButton;
    this.iconView = iconView;
    this.partnerName = partnerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsClaimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating into a non-null parent attaches the layout's views and returns parent, so the next
    // line binds the caller's container.
    inflater.inflate(R.layout.view_rewards_claim, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsClaimBinding bind(@NonNull View rootView) {
    int missingId;
    final TextButton claimRewardButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.claimRewardButton);
    if (claimRewardButton == null) {
      missingId = R.id.claimRewardButton;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Guidelines and the Barrier below are ConstraintLayout helpers with no drawn content, yet a
    // missing one fails bind just as a missing visible view does.
    final Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
    if (contentMarginEnd == null) {
      missingId = R.id.contentMarginEnd;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
    if (contentMarginStart == null) {
      missingId = R.id.contentMarginStart;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.description);
    if (description == null) {
      missingId = R.id.description;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final Barrier iconBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.iconBarrier);
    if (iconBarrier == null) {
      missingId = R.id.iconBarrier;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final ImageView iconView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.iconView);
    if (iconView == null) {
      missingId = R.id.iconView;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView partnerName = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.partnerName);
    if (partnerName == null) {
      missingId = R.id.partnerName;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // title is the last check, so it is reached only when all seven lookups above have succeeded.
    final TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.title);
    if (title == null) {
      missingId = R.id.title;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Arguments follow the constructor's order, which matches the alphabetical order of the ids.
    // Swapping two TextView arguments would still compile but would bind the wrong view.
    return new ViewRewardsClaimBinding(rootView, claimRewardButton, contentMarginEnd,
        contentMarginStart, description, iconBarrier, iconView, partnerName, title);
  }
}

/*
 * Binds the promotion detail layout, requiring six views and exposing three of them as final
 * fields alongside the root. Inflate builds the view tree and passes its root to bind. Bind checks
 * each id in turn and either constructs the binding or throws with the first missing id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * layoutRoot is a ConstraintLayout found by id inside the tree, so it is a different view from
   * the NestedScrollView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final GradientButton optInButton;

  /**
   * Stores only the root, contentContainer, layoutRoot and optInButton; the pattern image and both
   * guidelines are not kept.
   */
  public FragmentRewardsPromotionDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull LinearLayout contentContainer,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull ConstraintLayout layoutRoot, @NonNull GradientButton optInButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.layoutRoot = layoutRoot;
    this.optInButton = optInButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the layout's root instead of the parent; the
    // optional attach that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rewards_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsPromotionDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With this order, a layout missing both bottomPattern and optInButton is reported as
      // missing bottomPattern, since it is checked first.
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.optInButton;
      GradientButton optInButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (optInButton == null) {
        break missingId;
      }

      // The cast to NestedScrollView holds only if the view given to bind is one; any other root
      // type throws ClassCastException here even after all six lookups passed.
      return new FragmentRewardsPromotionDetailBinding((NestedScrollView) rootView, bottomPattern,
          contentContainer, contentMarginEnd, contentMarginStart, layoutRoot, optInButton);
    }
    // The message carries the resource name, not the raw number, so a missing optInButton is
    // reported by a name ending in ":id/optInButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

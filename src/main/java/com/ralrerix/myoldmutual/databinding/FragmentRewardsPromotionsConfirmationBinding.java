/*
 * Binds the promotions confirmation layout, checking that eight views exist and exposing the two
 * buttons plus the root. Inflate turns the layout into a view tree and hands its root to bind.
 * Bind looks up each id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a NestedScrollView.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsPromotionsConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two buttons have different types, GradientButton here and SolidButton below, and bind
   * assigns each lookup straight to its declared type.
   */
  @NonNull
  public final GradientButton primaryButton;

  @NonNull
  public final SolidButton secondaryButton;

  /**
   * Keeps only the root and both buttons; the guidelines, the heading and content text views,
   * layoutRoot and modalIcon are accepted but not stored, so the binding gives no field for them.
   */
  public FragmentRewardsPromotionsConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull TextView contentTextView, @NonNull TextView headingTextView,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatImageView modalIcon,
      @NonNull GradientButton primaryButton, @NonNull SolidButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsPromotionsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsPromotionsConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate runs with attach false so it returns the layout root that bind expects; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewards_promotions_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsPromotionsConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order, so if modalIcon and secondaryButton are both absent the
      // error names modalIcon, the sixth check, not secondaryButton, the eighth.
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

      id = R.id.contentTextView;
      TextView contentTextView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.headingTextView;
      TextView headingTextView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      AppCompatImageView modalIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      // The helper's result is assigned straight to SolidButton, so a view of another type under
      // this id throws ClassCastException rather than being reported as missing.
      SolidButton secondaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Built only after all eight views were found; the cast requires bind's argument to be a
      // NestedScrollView.
      return new FragmentRewardsPromotionsConfirmationBinding((NestedScrollView) rootView,
          contentMarginEnd, contentMarginStart, contentTextView, headingTextView, layoutRoot,
          modalIcon, primaryButton, secondaryButton);
    }
    // The failing id becomes its resource name for the message, for instance one ending in
    // ":id/primaryButton" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

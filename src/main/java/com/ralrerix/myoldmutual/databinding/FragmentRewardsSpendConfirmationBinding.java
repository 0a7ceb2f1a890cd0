/*
 * Binds the spend confirmation layout, whose root is a ConstraintLayout, to its confirmation view
 * and continue button. inflate creates the tree from R.layout.fragment_rewards_spend_confirmation
 * and calls bind. bind checks five ids beneath the root in order and throws naming the first one
 * that is absent. The root itself serves as layoutRoot instead of being looked up by id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.ConfirmSpendView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfirmSpendView confirmationView;

  @NonNull
  public final GradientButton continueButton;

  /**
   * The parameters follow bind's order; the two Guidelines share a type, so their positions must
   * match bind's call. rootView and layoutRoot receive the same object.
   */
  public FragmentRewardsSpendConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomPattern, @NonNull ConfirmSpendView confirmationView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull GradientButton continueButton, @NonNull ConstraintLayout layoutRoot) {

    this.rootView = rootView;
    this.confirmationView = confirmationView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      // confirmationView is cast to ConfirmSpendView, so a view of another class under this id
      // throws ClassCastException instead of reporting a missing id.
      id = R.id.confirmationView;
      ConfirmSpendView confirmationView = (ConfirmSpendView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, not rootView itself, so the root is cast and
      // used as layoutRoot instead of being looked up. A root of another type throws
      // ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new FragmentRewardsSpendConfirmationBinding((ConstraintLayout) rootView, bottomPattern,
          confirmationView, contentMarginLeft, contentMarginRight, continueButton, layoutRoot);
    }
    // For example, a layout lacking continueButton passes four lookups, breaks on the fifth, and
    // the message ends in id/continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRewardsSpendConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

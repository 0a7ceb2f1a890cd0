/*
 * Binds the fragment_claims_confirmation layout, exposing the content container, the primary
 * button, the terms check box and the scroll view root. inflate creates the tree and forwards it
 * to bind. bind looks up six ids in turn and constructs the binding only when each one resolves;
 * otherwise it throws, naming the first missing id. rootView and scrollRoot hold the same
 * NestedScrollView.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentClaimsConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final GradientButton primaryButton;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final SeparableCheckBox termsAndConditionsCheckBox;

  /**
   * Of the seven views passed after rootView, the two guidelines and layoutRoot have no field and
   * are not kept.
   */
  public FragmentClaimsConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull ConstraintLayout layoutRoot,
      @NonNull GradientButton primaryButton, @NonNull NestedScrollView scrollRoot,
      @NonNull SeparableCheckBox termsAndConditionsCheckBox) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.scrollRoot = scrollRoot;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only shapes its layout parameters. It is added to
    // parent by addView when attachToParent is true, and then bound.
    View root = inflater.inflate(R.layout.fragment_claims_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimsConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id of the current lookup, so a break carries the first missing view's id
    // out of the block to the error message.
    missingId: {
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

      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The scroll root is the bound view itself, cast without a lookup. A root of another type
      // throws ClassCastException, and id still holds primaryButton at that point.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.termsAndConditionsCheckBox;
      SeparableCheckBox termsAndConditionsCheckBox = AppHelpers.findViewByIdRecursive(rootView, id);
      if (termsAndConditionsCheckBox == null) {
        break missingId;
      }

      return new FragmentClaimsConfirmationBinding((NestedScrollView) rootView, contentContainer,
          contentMarginEnd, contentMarginStart, layoutRoot, primaryButton, scrollRoot,
          termsAndConditionsCheckBox);
    }
    // getResourceName turns the id into its full name, for example
    // package:id/termsAndConditionsCheckBox, which is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

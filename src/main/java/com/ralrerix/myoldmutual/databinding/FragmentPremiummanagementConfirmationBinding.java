/*
 * Binds the premium-management confirmation screen: inflate builds the tree from
 * R.layout.fragment_premiummanagement_confirmation and passes its root to bind. bind requires five
 * children by id. Only the content container and the primary button are kept, next to the
 * NestedScrollView root. A missing id throws a NullPointerException naming the first one not
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

public final class FragmentPremiummanagementConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final GradientButton primaryButton;

  /**
   * Takes the five resolved views, but stores only contentContainer and primaryButton. The
   * guidelines and the inner layoutRoot are checked for presence only.
   */
  public FragmentPremiummanagementConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ConstraintLayout layoutRoot,
      @NonNull GradientButton primaryButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiummanagementConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiummanagementConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_premiummanagement_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiummanagementConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message after the block can name it.
    int id;
    // Each lookup exits this block on null, which bypasses the return. Lookups run in the order
    // listed, so the first missing id wins.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      // Runs only when all five views were found. The root must be a NestedScrollView, or this
      // cast throws ClassCastException.
      return new FragmentPremiummanagementConfirmationBinding((NestedScrollView) rootView,
          contentContainer, contentMarginLeft, contentMarginRight, layoutRoot, primaryButton);
    }
    // Example: without a primaryButton in the layout, id equals R.id.primaryButton when the block
    // is left, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

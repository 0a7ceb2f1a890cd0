/*
 * Gives typed access to the views of the fragment_withdrawals_confirmation layout. The inflate
 * methods create the layout and hand its root to bind, which checks that each required view
 * exists, throws naming the first one absent, and otherwise builds the immutable binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsConfirmationBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout contentContainer;

  public final GradientButton primaryButton;

  public final SeparableCheckBox termsAndConditionsCheckBox;

  /**
   * Receives the guidelines and layoutRoot so its parameters mirror bind's lookups, but only the
   * content container, button and checkbox become fields.
   */
  public FragmentWithdrawalsConfirmationBinding(NestedScrollView rootView,
      LinearLayout contentContainer, Guideline contentMarginEnd, Guideline contentMarginStart,
      NestedScrollView layoutRoot, GradientButton primaryButton,
      SeparableCheckBox termsAndConditionsCheckBox) {

    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentWithdrawalsConfirmationBinding bind(View rootView) {
    // id tracks the lookup in progress so the throw below names whichever view was missing first.
    int id = R.id.contentContainer;
    LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
    if (contentContainer != null) {
      id = R.id.contentMarginEnd;
      // Both guidelines must be present for bind to succeed, though no field exposes them.
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd != null) {
        id = R.id.contentMarginStart;
        Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
        if (contentMarginStart != null) {
          // layoutRoot is the root itself rather than a looked-up child, so if the root is not a
          // NestedScrollView this cast fails with ClassCastException before primaryButton is
          // checked.
          NestedScrollView layoutRoot = (NestedScrollView) rootView;
          id = R.id.primaryButton;
          GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
          if (primaryButton != null) {
            id = R.id.termsAndConditionsCheckBox;
            SeparableCheckBox termsAndConditionsCheckBox = (SeparableCheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.termsAndConditionsCheckBox);
            if (termsAndConditionsCheckBox != null) {
              return new FragmentWithdrawalsConfirmationBinding((NestedScrollView) rootView, contentContainer, contentMarginEnd, contentMarginStart, layoutRoot, primaryButton, termsAndConditionsCheckBox);
            }
          }
        }
      }
    }
    // Reached only after a null lookup; for example, a missing checkbox leaves id at
    // R.id.termsAndConditionsCheckBox, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentWithdrawalsConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawalsConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the explicit attach below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdrawals_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

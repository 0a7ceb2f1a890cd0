/*
 * Holds typed references to the views of the fragment_withdrawals_implications layout. inflate
 * creates the layout and passes the root to bind, which looks up each required view in a fixed
 * order, throws naming the first missing one, and otherwise constructs the binding. Guidelines,
 * the divider and the inner ConstraintLayout are required by bind but kept in no field.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsImplicationsBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from bind's argument, so the layout root must be a
   * NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final GradientSlabView availableAmountView;

  public final TextView heading;

  public final TextView implicationsContentBody;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
   */
  public final Group planCancellationGroup;

  public final GradientButton primaryButton;

  /**
   * Receives every view bind resolves, in bind's order, and stores only the five that the binding
   * exposes.
   */
  public FragmentWithdrawalsImplicationsBinding(NestedScrollView rootView,
      GradientSlabView availableAmountView, Guideline contentMarginLeft,
      Guideline contentMarginRight, View divider, TextView heading, TextView implicationsContentBody,
      Group planCancellationGroup, GradientButton primaryButton, ConstraintLayout rootLayout) {

    this.rootView = rootView;
    this.availableAmountView = availableAmountView;
    this.heading = heading;
    this.implicationsContentBody = implicationsContentBody;
    this.planCancellationGroup = planCancellationGroup;
    this.primaryButton = primaryButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup sits inside the previous null check, so the constructor runs only when all are
   * found; any null skips to the throw below.
   */
  public static FragmentWithdrawalsImplicationsBinding bind(View rootView) {
    // id always names the lookup in progress so the thrown message reports the first missing view.
    int id = R.id.availableAmountView;
    GradientSlabView availableAmountView = (GradientSlabView) AppHelpers.findViewByIdRecursive(rootView, R.id.availableAmountView);
    if (availableAmountView != null) {
      id = R.id.contentMarginLeft;
      // The left and right guidelines are required for bind to succeed though the binding exposes
      // neither.
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
        if (contentMarginRight != null) {
          id = R.id.divider;
          View divider = AppHelpers.findViewByIdRecursive(rootView, R.id.divider);
          if (divider != null) {
            id = R.id.heading;
            TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
            if (heading != null) {
              id = R.id.implicationsContentBody;
              TextView implicationsContentBody = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.implicationsContentBody);
              if (implicationsContentBody != null) {
                id = R.id.planCancellationGroup;
                Group planCancellationGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, R.id.planCancellationGroup);
                if (planCancellationGroup != null) {
                  id = R.id.primaryButton;
                  GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
                  if (primaryButton != null) {
                    id = R.id.rootLayout;
                    // The inner ConstraintLayout is found by id and is a different view from the
                    // NestedScrollView root.
                    ConstraintLayout rootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.rootLayout);
                    if (rootLayout != null) {
                      // The root is cast only here, so a root of the wrong type passes every
                      // lookup and then fails with ClassCastException.
                      return new FragmentWithdrawalsImplicationsBinding((NestedScrollView) rootView, availableAmountView, contentMarginLeft, contentMarginRight, divider, heading, implicationsContentBody, planCancellationGroup, primaryButton, rootLayout);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if heading is absent, id stays at R.id.heading and the message ends with that id's
    // full resource name; views looked up later are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentWithdrawalsImplicationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawalsImplicationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done below, and passing true
    // with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.fragment_withdrawals_implications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

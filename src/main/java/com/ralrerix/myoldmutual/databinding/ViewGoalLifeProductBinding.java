/*
 * Binds the views of the view_goal_life_product layout, whose root is a MaterialCardView, to typed
 * fields. bind requires six ids and keeps five text views. Both inflate overloads go through bind,
 * so a missing id surfaces as soon as the layout is inflated.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalLifeProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final TextView description;

  public final TextView lifeCovered;

  public final TextView policyNumber;

  public final TextView productName;

  public final TextView value;

  /**
   * productDetailsContainer is accepted but not stored; bind passes it only after confirming that
   * it exists.
   */
  public ViewGoalLifeProductBinding(MaterialCardView rootView, TextView description,
      TextView lifeCovered, TextView policyNumber, ConstraintLayout productDetailsContainer,
      TextView productName, TextView value) {
    this.rootView = rootView;
    this.description = description;
    this.lifeCovered = lifeCovered;
    this.policyNumber = policyNumber;
    this.productName = productName;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalLifeProductBinding bind(@NonNull View rootView) {
    int viewId;
    // viewId is assigned before each lookup, so a break from this labelled block leaves it naming
    // the first absent id, in the order below.
    missingId: {
    viewId = R.id.description;
    TextView description = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (description == null) {
      break missingId;
    }

    viewId = R.id.lifeCovered;
    TextView lifeCovered = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (lifeCovered == null) {
      break missingId;
    }

    viewId = R.id.policyNumber;
    TextView policyNumber = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (policyNumber == null) {
      break missingId;
    }

    viewId = R.id.productDetailsContainer;
    ConstraintLayout productDetailsContainer = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (productDetailsContainer == null) {
      break missingId;
    }

    viewId = R.id.productName;
    TextView productName = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (productName == null) {
      break missingId;
    }

    viewId = R.id.value;
    TextView value = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (value == null) {
      break missingId;
    }

    // The root must be a MaterialCardView; otherwise this cast throws ClassCastException even
    // though all six ids were found.
    return new ViewGoalLifeProductBinding((MaterialCardView) rootView, description, lifeCovered, policyNumber, productDetailsContainer, productName, value);
    }
    // Example: a layout without policyNumber passes the description and lifeCovered lookups, then
    // breaks with viewId equal to R.id.policyNumber, and the message ends with
    // package:id/policyNumber.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGoalLifeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalLifeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_goal_life_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

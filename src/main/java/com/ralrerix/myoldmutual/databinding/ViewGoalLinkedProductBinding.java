/*
 * Binds the view_goal_linked_product layout, whose root is a ConstraintLayout that also serves as
 * the product details container. bind requires chevron and productName beneath the root, and the
 * resulting binding exposes just the root through getRoot().
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalLinkedProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only rootView is stored; chevron and productName stay reachable as views inside that root.
   */
  public ViewGoalLinkedProductBinding(ConstraintLayout rootView, ImageView chevron,
      ConstraintLayout productDetailsContainer, TextView productName) {
    this.rootView = rootView;}

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalLinkedProductBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
    viewId = R.id.chevron;
    ImageView chevron = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (chevron == null) {
      break missingId;
    }

    // The root view itself is the product details container
    ConstraintLayout productDetailsContainer = (ConstraintLayout) rootView;

    viewId = R.id.productName;
    TextView productName = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (productName == null) {
      break missingId;
    }

    // The same root object fills both the rootView argument and the productDetailsContainer
    // argument.
    return new ViewGoalLinkedProductBinding(productDetailsContainer, chevron, productDetailsContainer, productName);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGoalLinkedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalLinkedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_goal_linked_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the view_rewards_image_container layout, whose root is a ConstraintLayout holding a
 * CascadingFlow. The inflate overloads create the layout as a standalone root, optionally add it
 * to a parent, and pass that root to bind. bind requires the cascadingFlow child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_image_container.xml. */
public final class ViewRewardsImageContainerBinding implements ViewBinding {
  /**
   * Public, so callers can use it directly as well as through getRoot; bind sets it by casting the
   * view it was given.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final CascadingFlow cascadingFlow;

  public ViewRewardsImageContainerBinding(
      @NonNull ConstraintLayout root,
      @NonNull CascadingFlow cascadingFlow) {
    this.root = root;
    this.cascadingFlow = cascadingFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRewardsImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardsImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root; adding the root
    // afterwards gives bind the same view whether or not it is attached.
    View root = inflater.inflate(R.layout.view_rewards_image_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardsImageContainerBinding bind(@NonNull View rootView) {
    int missingId;
    final CascadingFlow cascadingFlow = (CascadingFlow) AppHelpers.findViewByIdRecursive(rootView, R.id.cascadingFlow);
    if (cascadingFlow == null) {
      missingId = R.id.cascadingFlow;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
    return new ViewRewardsImageContainerBinding((ConstraintLayout) rootView, cascadingFlow);
  }
}

/*
 * Binds the partial_landing_background layout: a FrameLayout root holding one required background
 * ImageView. inflate builds the tree and defers to bind. bind throws a NullPointerException naming
 * the image's ID when that view cannot be found; otherwise it casts the root and stores both
 * views.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialLandingBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  public PartialLandingBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage) {

    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLandingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialLandingBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters from it; attaching is left false and
    // done by addView below.
    View root = inflater.inflate(R.layout.partial_landing_background, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLandingBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means backgroundImage was not found, so the message
    // always names that ID.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is cast only after the image is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new PartialLandingBackgroundBinding((FrameLayout) rootView, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

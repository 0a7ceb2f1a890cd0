/*
 * Wraps the view tree of the partial_snapscroll_horizontal_pattern layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind checks that the image view and the
 * snap-scroll view are present before it builds the object. Afterwards only the root is kept and
 * exposed through getRoot().
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;

public final class PartialSnapscrollHorizontalPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public PartialSnapscrollHorizontalPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull HorizontalSnapScrollView horizontalSnapScrollView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSnapscrollHorizontalPatternBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that came back
    // null, and the message below names that first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.horizontalSnapScrollView;
      HorizontalSnapScrollView horizontalSnapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSnapScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new PartialSnapscrollHorizontalPatternBinding((ConstraintLayout) rootView, appCompatImageView, horizontalSnapScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartialSnapscrollHorizontalPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSnapscrollHorizontalPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false and attaching is done by hand below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.partial_snapscroll_horizontal_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

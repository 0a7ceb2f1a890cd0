/*
 * Binds the partial_snapscroll_horizontal_nopattern layout, whose whole content is one
 * HorizontalSnapScrollView root. bind looks up no children; it rejects a null root, casts it and
 * exposes it both as rootView and as horizontalSnapScrollView. Both fields therefore always refer
 * to the same view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class PartialSnapscrollHorizontalNopatternBinding implements ViewBinding {
  @NonNull
  public final HorizontalSnapScrollView rootView;

  @NonNull
  public final HorizontalSnapScrollView horizontalSnapScrollView;

  public PartialSnapscrollHorizontalNopatternBinding(
      @NonNull HorizontalSnapScrollView rootView,
      @NonNull HorizontalSnapScrollView horizontalSnapScrollView) {
    this.rootView = rootView;
    this.horizontalSnapScrollView = horizontalSnapScrollView;
  }

  @Override
  @NonNull
  public HorizontalSnapScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSnapscrollHorizontalNopatternBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the scroll view detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSnapscrollHorizontalNopatternBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens separately below.
    View root = inflater.inflate(R.layout.partial_snapscroll_horizontal_nopattern, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSnapscrollHorizontalNopatternBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    HorizontalSnapScrollView rootSnapScrollView = (HorizontalSnapScrollView) rootView;
    HorizontalSnapScrollView horizontalSnapScrollView = rootSnapScrollView;

    return new PartialSnapscrollHorizontalNopatternBinding((HorizontalSnapScrollView) rootView, horizontalSnapScrollView);
  }
}

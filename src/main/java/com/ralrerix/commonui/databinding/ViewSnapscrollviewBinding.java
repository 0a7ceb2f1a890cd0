/*
 * Wraps a layout whose root is the only bound view. bind casts the given view to ConstraintLayout
 * and stores it as both the private root and the public root field. The inflate overloads create
 * the layout, optionally attach it to a parent, then hand it to bind.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSnapscrollviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  public ViewSnapscrollviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root) {

    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnapscrollviewBinding bind(@NonNull View rootView) {
    // Null fails here with message rootView. A root that is not a ConstraintLayout fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSnapscrollviewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }

  @NonNull
  public static ViewSnapscrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnapscrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view is not added to
    // it. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_snapscrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

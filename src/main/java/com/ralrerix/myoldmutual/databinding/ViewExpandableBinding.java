/*
 * Binds the expandable layout, inflated into a given parent, to its header, its content container
 * and the MotionLayout around them. inflate attaches the layout's views to parent and passes
 * parent to bind. bind checks all three children in order and throws a NullPointerException naming
 * the first missing one, so a built binding always has all three set.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewExpandableBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout content;

  public final LinearLayout header;

  public final MotionLayout motionLayout;

  public ViewExpandableBinding(View rootView, LinearLayout content, LinearLayout header,
      MotionLayout motionLayout) {

    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.motionLayout = motionLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Order is content, header, then motionLayout. Since id tracks the current lookup, a missing
   * header yields a message ending in id/header even if motionLayout is also absent.
   */
  public static ViewExpandableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // The MotionLayout is looked up by id like any child and is not assumed to be the root. A
      // view with this id that is not a MotionLayout throws ClassCastException.
      MotionLayout motionLayout = (MotionLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // rootView is kept uncast, and after inflate it is the caller's parent.
      return new ViewExpandableBinding(rootView, content, header, motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewExpandableBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // inflate with a root attaches the views and returns that root, so bind on parent reaches
    // them.
    inflater.inflate(R.layout.view_expandable, parent);
    return bind(parent);
  }
}

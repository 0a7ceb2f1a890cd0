/*
 * Binds the partial_snapscroll layout, whose root is a MomSnapScrollView. bind finds the
 * background pattern container, the scroll background and content layouts and a ProgressLine by
 * ID, then casts the root and builds the binding. The first child not found ends the sequence in a
 * NullPointerException naming its ID. Callers get the root through getRoot and through the
 * snapScrollView field, which hold the same view, plus the background pattern container.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ralrerix.commonui.view.ProgressLine;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.MomSnapScrollView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialSnapscrollBinding implements ViewBinding {
  @NonNull
  private final MomSnapScrollView rootView;

  @NonNull
  public final FrameLayout backgroundPatternContainer;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final MomSnapScrollView snapScrollView;

  public PartialSnapscrollBinding(@NonNull MomSnapScrollView rootView,
      @NonNull FrameLayout backgroundPatternContainer,
      @NonNull LinearLayoutCompat scrollBackground, @NonNull LinearLayoutCompat scrollContent,
      @NonNull ProgressLine scrollProgressLine, @NonNull MomSnapScrollView snapScrollView) {

    this.rootView = rootView;
    this.backgroundPatternContainer = backgroundPatternContainer;
    this.snapScrollView = snapScrollView;
  }

  @Override
  @NonNull
  public MomSnapScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSnapscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the scroll view stays detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSnapscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left false and done by addView
    // below.
    View root = inflater.inflate(R.layout.partial_snapscroll, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSnapscrollBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, with id reassigned before each, so the first missing child
    // is the one reported. All four children must exist for bind to succeed, whichever ones the
    // caller later uses.
    missingId: {
      id = R.id.backgroundPatternContainer;
      FrameLayout backgroundPatternContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternContainer == null) {
        break missingId;
      }

      id = R.id.scrollBackground;
      LinearLayoutCompat scrollBackground = AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollBackground == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayoutCompat scrollContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollProgressLine;
      ProgressLine scrollProgressLine = AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollProgressLine == null) {
        break missingId;
      }

      // The root must be a MomSnapScrollView. Another type throws ClassCastException here, after
      // the child lookups have passed.
      MomSnapScrollView snapScrollView = (MomSnapScrollView) rootView;

      return new PartialSnapscrollBinding((MomSnapScrollView) rootView, backgroundPatternContainer,
          scrollBackground, scrollContent, scrollProgressLine, snapScrollView);
    }
    // Only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the splash screen layout: a ConstraintLayout root holding a background image inside a
 * container, a heading, an Earmark view and a ribbon. bind runs eight ID lookups in order, plus
 * one cast that produces layoutRoot, and stops at the first null with a NullPointerException
 * naming that ID. inflate creates the layout unattached, optionally adds it to a parent, then
 * binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.Earmark;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the splash layout. The guidelines and ribbon_background are required but not kept.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Earmark omEarmark;

  @NonNull
  public final ConstraintLayout ribbon;

  /**
   * bind passes the same object as rootView and layoutRoot, so root and layoutRoot refer to the
   * same top ConstraintLayout.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundContainer, @NonNull ImageView backgroundImage,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot, @NonNull Earmark omEarmark,
      @NonNull ConstraintLayout ribbon, @NonNull View ribbonBackground) {
    this.root = rootView;
    this.backgroundContainer = backgroundContainer;
    this.backgroundImage = backgroundImage;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.omEarmark = omEarmark;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the failure path names it. If backgroundImage is
    // missing, for example, the message names backgroundImage and nothing after it is checked.
    int id;
    missingId: {
      id = R.id.backgroundContainer;
      FrameLayout backgroundContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.backgroundContainer);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = AppHelpers.findViewByIdRecursive(rootView, R.id.backgroundImage);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      // layoutRoot is the root itself, not a lookup, so id is left unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before omEarmark is checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.omEarmark;
      Earmark omEarmark = AppHelpers.findViewByIdRecursive(rootView, R.id.omEarmark);
      if (omEarmark == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ConstraintLayout ribbon = AppHelpers.findViewByIdRecursive(rootView, R.id.ribbon);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_background;
      View ribbonBackground = AppHelpers.findViewByIdRecursive(rootView, R.id.ribbon_background);
      if (ribbonBackground == null) {
        break missingId;
      }

      // The same cast as layoutRoot; it cannot fail at this point, because the earlier cast
      // already succeeded.
      return new ActivitySplashBinding((ConstraintLayout) rootView, backgroundContainer,
          backgroundImage, contentMarginLeft, contentMarginRight, heading, layoutRoot, omEarmark,
          ribbon, ribbonBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

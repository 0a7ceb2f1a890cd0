/*
 * Binds the views of the view_goal_status_info_modal layout, which has a ConstraintLayout root, a
 * close button, a do-not-show button, a title, a subtitle and three title/description pairs for
 * the on-track, slightly-behind and not-on-track states. bind requires fourteen ids and keeps ten
 * views plus the root; the container and the three guidelines are only checked for presence. Both
 * inflate overloads finish in bind, so a layout missing any id fails at inflation.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalStatusInfoModalBinding implements ViewBinding {
  public final Button closeButton;

  public final Button doNotShowButton;

  public final TextView notOnTrackDescription;

  public final TextView notOnTrackTitle;

  public final TextView onTrackDescription;

  public final TextView onTrackTitle;

  public final TextView slightlyBehindDescription;

  public final TextView slightlyBehindTitle;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Public here, so callers can read the root directly as well as through getRoot(); both give the
   * same object.
   */
  public final ConstraintLayout rootView;

  /**
   * Assigns the ten kept views and the root with no checks. contentContainer and the three
   * guidelines are accepted only so bind can pass what it verified.
   */
  public ViewGoalStatusInfoModalBinding(ConstraintLayout rootView, Button closeButton,
      LinearLayout contentContainer, Guideline contentMarginBottom, Guideline contentMarginEnd,
      Guideline contentMarginStart, Button doNotShowButton, TextView notOnTrackDescription,
      TextView notOnTrackTitle, TextView onTrackDescription, TextView onTrackTitle,
      TextView slightlyBehindDescription, TextView slightlyBehindTitle, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doNotShowButton = doNotShowButton;
    this.notOnTrackDescription = notOnTrackDescription;
    this.notOnTrackTitle = notOnTrackTitle;
    this.onTrackDescription = onTrackDescription;
    this.onTrackTitle = onTrackTitle;
    this.slightlyBehindDescription = slightlyBehindDescription;
    this.slightlyBehindTitle = slightlyBehindTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalStatusInfoModalBinding bind(@NonNull View rootView) {
    int viewId;
    // Each lookup first stores its id in viewId, so breaking out of this labelled block leaves the
    // first missing id there. The ids are checked in the order below, from closeButton to title.
    missingId: {
    viewId = R.id.closeButton;
    Button closeButton = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (closeButton == null) {
      break missingId;
    }

    viewId = R.id.contentContainer;
    LinearLayout contentContainer = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentContainer == null) {
      break missingId;
    }

    viewId = R.id.contentMarginBottom;
    Guideline contentMarginBottom = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginBottom == null) {
      break missingId;
    }

    viewId = R.id.contentMarginEnd;
    Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginEnd == null) {
      break missingId;
    }

    viewId = R.id.contentMarginStart;
    Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginStart == null) {
      break missingId;
    }

    viewId = R.id.doNotShowButton;
    Button doNotShowButton = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (doNotShowButton == null) {
      break missingId;
    }

    // Each state pair is looked up description before title, which keeps the alphabetical order of
    // the ids used throughout this method.
    viewId = R.id.notOnTrackDescription;
    TextView notOnTrackDescription = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (notOnTrackDescription == null) {
      break missingId;
    }

    viewId = R.id.notOnTrackTitle;
    TextView notOnTrackTitle = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (notOnTrackTitle == null) {
      break missingId;
    }

    viewId = R.id.onTrackDescription;
    TextView onTrackDescription = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (onTrackDescription == null) {
      break missingId;
    }

    viewId = R.id.onTrackTitle;
    TextView onTrackTitle = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (onTrackTitle == null) {
      break missingId;
    }

    viewId = R.id.slightlyBehindDescription;
    TextView slightlyBehindDescription = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (slightlyBehindDescription == null) {
      break missingId;
    }

    viewId = R.id.slightlyBehindTitle;
    TextView slightlyBehindTitle = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (slightlyBehindTitle == null) {
      break missingId;
    }

    viewId = R.id.subtitle;
    TextView subtitle = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (subtitle == null) {
      break missingId;
    }

    viewId = R.id.title;
    TextView title = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (title == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
    // all fourteen ids were found.
    return new ViewGoalStatusInfoModalBinding((ConstraintLayout) rootView, closeButton, contentContainer, contentMarginBottom, contentMarginEnd, contentMarginStart, doNotShowButton, notOnTrackDescription, notOnTrackTitle, onTrackDescription, onTrackTitle, slightlyBehindDescription, slightlyBehindTitle, subtitle, title);
    }
    // Example: if only subtitle is absent, the twelve earlier lookups succeed and viewId is
    // R.id.subtitle, so the exception message ends with its name, in the form package:id/subtitle.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGoalStatusInfoModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalStatusInfoModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build layout params for parent.
    // addView then attaches when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_goal_status_info_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

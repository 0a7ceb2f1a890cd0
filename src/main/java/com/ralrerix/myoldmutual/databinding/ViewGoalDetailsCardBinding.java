/*
 * Binds the views of the view_goal_details_card layout, whose root is a ConstraintLayout, to typed
 * fields. bind looks up eleven required ids under a given root and throws as soon as one is
 * absent. Both inflate overloads create the layout and then pass its root through bind, so every
 * binding they return has passed that check. Only the root, buttonContainer, cardContent and
 * heading are kept on the instance.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalDetailsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ConstraintLayout buttonContainer;

  public final LinearLayout cardContent;

  public final TextView heading;

  /**
   * Keeps only the root and three of the passed views. bind is the path that checks every argument
   * against the layout before it calls this constructor.
   */
  public ViewGoalDetailsCardBinding(ConstraintLayout rootView, ImageView buttonArrow,
      ConstraintLayout buttonContainer, TextView buttonText, LinearLayout cardContent,
      Guideline contentMarginBottom, Guideline contentMarginLeft, Guideline contentMarginRight,
      Guideline contentMarginTop, TextView footer, TextView heading, TextView subheading) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardContent = cardContent;
    this.heading = heading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalDetailsCardBinding bind(@NonNull View rootView) {
    int viewId;
    // Each lookup stores its id in viewId before searching, so a break out of this labelled block
    // leaves viewId naming the first id that was not found. The order of the lookups below
    // therefore decides which id a failure reports.
    missingId: {
    viewId = R.id.buttonArrow;
    ImageView buttonArrow = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (buttonArrow == null) {
      break missingId;
    }

    viewId = R.id.buttonContainer;
    ConstraintLayout buttonContainer = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (buttonContainer == null) {
      break missingId;
    }

    viewId = R.id.buttonText;
    TextView buttonText = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (buttonText == null) {
      break missingId;
    }

    viewId = R.id.cardContent;
    LinearLayout cardContent = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (cardContent == null) {
      break missingId;
    }

    viewId = R.id.contentMarginBottom;
    Guideline contentMarginBottom = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginBottom == null) {
      break missingId;
    }

    viewId = R.id.contentMarginLeft;
    Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginLeft == null) {
      break missingId;
    }

    viewId = R.id.contentMarginRight;
    Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginRight == null) {
      break missingId;
    }

    viewId = R.id.contentMarginTop;
    Guideline contentMarginTop = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (contentMarginTop == null) {
      break missingId;
    }

    viewId = R.id.footer;
    TextView footer = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (footer == null) {
      break missingId;
    }

    viewId = R.id.heading;
    TextView heading = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (heading == null) {
      break missingId;
    }

    viewId = R.id.subheading;
    TextView subheading = AppHelpers.findViewByIdRecursive(rootView, viewId);
    if (subheading == null) {
      break missingId;
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
    // ClassCastException here, after every id was found.
    return new ViewGoalDetailsCardBinding((ConstraintLayout) rootView, buttonArrow, buttonContainer, buttonText, cardContent, contentMarginBottom, contentMarginLeft, contentMarginRight, contentMarginTop, footer, heading, subheading);
    }
    // Reached only through a break. Example: if footer is absent, viewId still holds R.id.footer,
    // and getResourceName gives a name of the form package:id/footer, which ends the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGoalDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params for that
    // parent without adding it. The addView below does the attaching, and when attachToParent is
    // true it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_goal_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

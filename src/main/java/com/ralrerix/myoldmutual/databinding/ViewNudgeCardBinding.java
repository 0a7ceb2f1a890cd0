/*
 * Binds the content of a nudge card: an action button, a dismiss button, an icon, a title, a
 * message, a vertical bar, three margin guidelines and an inner ConstraintLayout. inflate adds the
 * card's views straight into a caller-supplied parent, then runs bind on that parent. As a result,
 * the parent becomes the binding's root. bind checks the IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is the container the card was bound against, not the card's own layout; rootLayout is
 * the inner ConstraintLayout.
 */
public final class ViewNudgeCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View verticalBar;

  /**
   * Receives all ten views that bind found, but keeps only the dismiss button, icon, inner layout
   * and vertical bar as fields.
   */
  public ViewNudgeCardBinding(@NonNull View rootView, @NonNull Button actionButton,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Guideline contentMarginTop, @NonNull ImageButton dismissButton,
      @NonNull ImageView icon, @NonNull TextView message,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView title,
      @NonNull View verticalBar) {

    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.verticalBar = verticalBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNudgeCardBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so a break leaves the ID of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = AppHelpers.findViewByIdRecursive(rootView, R.id.actionButton);
      if (actionButton == null) {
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

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = AppHelpers.findViewByIdRecursive(rootView, R.id.dismissButton);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = AppHelpers.findViewByIdRecursive(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = AppHelpers.findViewByIdRecursive(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      // rootLayout is found by ID like any other child, so it is a separate view from rootView and
      // must exist for binding to succeed.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = AppHelpers.findViewByIdRecursive(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalBar;
      View verticalBar = AppHelpers.findViewByIdRecursive(rootView, R.id.verticalBar);
      if (verticalBar == null) {
        break missingId;
      }

      // No cast is needed, because rootView is kept as a plain View.
      return new ViewNudgeCardBinding(rootView, actionButton, contentMarginLeft, contentMarginRight,
          contentMarginTop, dismissButton, icon, message, rootLayout, title, verticalBar);
    }
    // Example: if the title is absent, the exception message ends in
    // "com.ralrerix.myoldmutual:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNudgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before anything
    // is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.view_nudge_card, parent);
    // Binding against parent means getRoot returns the caller's container, and the lookups run
    // from there.
    return bind(parent);
  }
}

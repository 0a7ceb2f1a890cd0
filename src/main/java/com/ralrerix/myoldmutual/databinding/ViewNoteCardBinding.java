/*
 * Binds a note card whose ConstraintLayout root holds an action button, an icon, a text view and
 * four guidelines that set its content margins. inflate builds the card from
 * R.layout.view_note_card and hands it to bind. bind checks the IDs one by one in a fixed order
 * and stops at the first missing one, throwing a NullPointerException that names it. Only the
 * button, icon and text become public fields for callers.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewNoteCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteText;

  /**
   * Receives every view that bind found, in lookup order; only actionButton, noteIcon and noteText
   * are kept as fields.
   */
  public ViewNoteCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull Guideline contentMarginBottom,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull Guideline contentMarginTop, @NonNull ImageView noteIcon,
      @NonNull TextView noteText) {

    this.rootView = rootView;
    this.actionButton = actionButton;
    this.noteIcon = noteIcon;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that failed; views are checked
    // in field order, button first and text last.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = AppHelpers.findViewByIdRecursive(rootView, R.id.actionButton);
      if (actionButton == null) {
        break missingId;
      }

      // The four margin guidelines must be present for a binding to be returned, even though
      // callers never see them.
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      ImageView noteIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.noteIcon);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = AppHelpers.findViewByIdRecursive(rootView, R.id.noteText);
      if (noteText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all lookups have succeeded.
      return new ViewNoteCardBinding((ConstraintLayout) rootView, actionButton, contentMarginBottom,
          contentMarginEnd, contentMarginStart, contentMarginTop, noteIcon, noteText);
    }
    // Example: a layout without the bottom guideline fails with a message ending in
    // "com.ralrerix.myoldmutual:id/contentMarginBottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only sets the layout params; an attachToParent of true adds
    // the card afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_note_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

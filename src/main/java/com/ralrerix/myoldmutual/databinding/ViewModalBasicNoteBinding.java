/*
 * Binds a single-action note modal: a heading, a message and one primary Button placed between
 * three content-margin Guidelines on a ConstraintLayout root. It has the same layout as the
 * confirmation modal binding but no secondary button, so bind needs six ids instead of seven.
 * inflate produces a detached root and adds it to the given parent only when asked. It then hands
 * the root to bind, which returns the binding or throws for the first id it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewModalBasicNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView modalHeading;

  @NonNull
  public final TextView modalMessage;

  /**
   * The modal's only action view.
   */
  @NonNull
  public final Button primaryButton;

  public ViewModalBasicNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull TextView modalHeading,
      @NonNull TextView modalMessage, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.modalHeading = modalHeading;
    this.modalMessage = modalMessage;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModalBasicNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a root that is not placed in any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModalBasicNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. With true, the inflater
    // would return the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.view_modal_basic_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModalBasicNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: bottom, end and start margins, then heading, message and button.
    // The first null breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.modalHeading;
      TextView modalHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalHeading == null) {
        break missingId;
      }

      id = R.id.modalMessage;
      TextView modalMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalMessage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast is the one failure still possible
      // at this point.
      return new ViewModalBasicNoteBinding((ConstraintLayout) rootView, contentMarginBottom,
          contentMarginEnd, contentMarginStart, modalHeading, modalMessage, primaryButton);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

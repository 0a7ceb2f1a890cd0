/*
 * Binds a dialog layout that has a title, a message, positive and negative TextButtons, and two
 * Guidelines that mark the content margins. inflate builds a standalone root and attaches it to a
 * parent only when asked, so the caller decides when it enters the view hierarchy. bind looks up
 * each id in turn. The root must be a ConstraintLayout, because it is cast and exposed as one.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewMfaDialogBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextButton negativeButton;

  @NonNull
  public final TextButton positiveButton;

  @NonNull
  public final TextView title;

  public ViewMfaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull TextView message, @NonNull TextButton negativeButton,
      @NonNull TextButton positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMfaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMfaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the view, so bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_mfa_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMfaDialogBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first id whose lookup returns null. The guidelines are checked before the
    // visible widgets, so a layout missing both contentMarginEnd and title reports
    // contentMarginEnd.
    missingId: {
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

      id = R.id.message;
      TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextButton negativeButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextButton positiveButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child view was found.
      return new ViewMfaDialogBinding((ConstraintLayout) rootView, contentMarginEnd,
          contentMarginStart, message, negativeButton, positiveButton, title);
    }
    // The id left over from the failed lookup becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

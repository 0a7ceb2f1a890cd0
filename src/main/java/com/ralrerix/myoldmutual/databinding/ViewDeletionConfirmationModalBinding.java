/*
 * Wraps the deletion-confirmation layout so callers reach its root, its two buttons and its two
 * text views through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which can also be called on an existing view. A binding is only built once every child is found,
 * so no field is ever null.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewDeletionConfirmationModalBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button confirmButton;

  public final TextView message;

  public final TextView title;

  public ViewDeletionConfirmationModalBinding(ConstraintLayout rootView, Button cancelButton,
      Button confirmButton, TextView message, TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.message = message;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so a null result that breaks out of the labeled block
   * leaves id holding the view that failed. The code after the block relies on that. Checks stop
   * at the first failure, and a child of the wrong class throws ClassCastException instead.
   */
  public static ViewDeletionConfirmationModalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) AppHelpers.findViewByIdRecursive(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's top view to be
      // a ConstraintLayout.
      return new ViewDeletionConfirmationModalBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, message, title);
    }
    // getResourceName gives a package:type/entry string, so a missing confirmButton yields a
    // message ending in id/confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewDeletionConfirmationModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDeletionConfirmationModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params but
    // returns the new view, so bind searches the inflated tree. Attaching is then done by hand,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_deletion_confirmation_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

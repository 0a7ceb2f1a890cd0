/*
 * Binds a selectable item layout built from a RadioButton, an icon and three text views for value,
 * description and error, rooted in a ConstraintLayout. bind looks up the five ids under rootView
 * in field order and throws a NullPointerException naming the first one missing; the root is cast
 * and the binding built only after all five are found. The inflate overloads inflate the layout
 * detached and add it to parent when attachToParent is true.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewRadioSelectableItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The description textView
   */
  public final TextView descriptionTextView;

  /**
   * The error textView
   */
  public final TextView errorTextView;

  /**
   * The icon
   */
  public final ImageView iconView;

  public final RadioButton radio;

  /**
   * The value textView that used for displaying value
   */
  public final TextView valueTextView;

  public ViewRadioSelectableItemBinding(ConstraintLayout rootView,
      TextView descriptionTextView, TextView errorTextView,
      ImageView iconView, RadioButton radio, TextView valueTextView) {

    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.errorTextView = errorTextView;
    this.iconView = iconView;
    this.radio = radio;
    this.valueTextView = valueTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewRadioSelectableItemBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    // Example: for a layout missing both iconView and radio, the first two lookups succeed and the
    // third fails. The block then exits with id equal to R.id.iconView, so the exception names
    // iconView and radio is never searched for.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when every lookup succeeded, so a wrong root
      // type shows up here as ClassCastException rather than as a missing-view error.
      return new ViewRadioSelectableItemBinding((ConstraintLayout) rootView, descriptionTextView,
          errorTextView, iconView, radio, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Produces a binding whose root is not attached to anything; the caller adds getRoot to a
   * hierarchy.
   */
  public static ViewRadioSelectableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRadioSelectableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without attaching the view. The view is then added by addView only when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_radio_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a dropdown item whose LinearLayout root contains a single text label found by id. The
 * three-argument inflate inflates detached, adds the root to the parent only on request, and then
 * binds. bind throws with the label's resource name when the label is not found.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewSpinnerDropdownMultilineItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public ViewSpinnerDropdownMultilineItemBinding(LinearLayout rootView,
      TextView itemLabel) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSpinnerDropdownMultilineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSpinnerDropdownMultilineItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_spinner_dropdown_multiline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSpinnerDropdownMultilineItemBinding bind(View rootView) {
    // With only one required view, the id is passed directly to getResourceName instead of being
    // tracked in a variable as in the multi-view bindings.
    TextView itemLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemLabel);
    if (itemLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.itemLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the label is found, so a missing label reports its id even when
    // the root is not a LinearLayout.
    return new ViewSpinnerDropdownMultilineItemBinding((LinearLayout) rootView, itemLabel);
  }
}

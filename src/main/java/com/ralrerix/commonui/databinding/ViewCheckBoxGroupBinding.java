/*
 * Binds the check box group layout, exposing the LinearLayout that holds the group and the
 * TextView for its error message. bind finds both by id under rootView and throws a
 * NullPointerException naming the first id it cannot find. inflate attaches the layout to a
 * required parent and returns a binding rooted at that parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewCheckBoxGroupBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout checkBoxGroup;

  public final TextView errorMessage;

  public ViewCheckBoxGroupBinding(View rootView, LinearLayout checkBoxGroup,
      TextView errorMessage) {

    this.rootView = rootView;
    this.checkBoxGroup = checkBoxGroup;
    this.errorMessage = errorMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewCheckBoxGroupBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    // If checkBoxGroup is missing, the block exits with id still set to R.id.checkBoxGroup, so
    // errorMessage is never looked up and the message names checkBoxGroup.
    missingId: {
      id = R.id.checkBoxGroup;
      LinearLayout checkBoxGroup = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ViewCheckBoxGroupBinding((View) rootView, checkBoxGroup, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewCheckBoxGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the lookups in bind see the new views as
    // descendants of parent.
    inflater.inflate(R.layout.view_check_box_group, parent);
    return bind(parent);
  }
}

/*
 * Binds a layout holding a labelView and a valueView TextView and exposes both as fields. bind
 * requires both ids under rootView and throws a NullPointerException naming the first id not
 * found. inflate attaches the layout to a required parent and binds against that parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGradientSlabBinding implements ViewBinding {
  private final View rootView;

  public final TextView labelView;

  public final TextView valueView;

  public ViewGradientSlabBinding(View rootView, TextView labelView,
      TextView valueView) {

    this.rootView = rootView;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewGradientSlabBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    // When labelView is missing, the break happens before valueView is looked up, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.labelView;
      TextView labelView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ViewGradientSlabBinding((View) rootView, labelView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewGradientSlabBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, and the returned binding is
    // rooted at parent, not at the inflated layout.
    inflater.inflate(R.layout.view_gradient_slab, parent);
    return bind(parent);
  }
}

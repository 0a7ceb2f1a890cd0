/*
 * Wraps a layout of two AppCompatTextView children, primary and secondary. bind finds both
 * children under a given root and keeps references to them. inflate first adds the layout's views
 * into a parent and then binds against that parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewValueDescriptionBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatTextView primary;

  public final AppCompatTextView secondary;

  public ViewValueDescriptionBinding(View rootView, AppCompatTextView primary,
      AppCompatTextView secondary) {

    this.rootView = rootView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and id is set before each one, so the first absent view stops the
   * search and its resource name goes into the exception message; a layout lacking only secondary
   * is reported as missing secondary.
   */
  public static ViewValueDescriptionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.primary;
      AppCompatTextView primary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.primary);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      AppCompatTextView secondary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.secondary);
      if (secondary == null) {
        break missingId;
      }

      return new ViewValueDescriptionBinding(rootView, primary, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required because the inflater attaches the layout straight into it. bind then
   * searches the parent, which becomes getRoot().
   */
  public static ViewValueDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.view_value_description, parent);
    return bind(parent);
  }
}

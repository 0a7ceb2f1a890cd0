/*
 * Binds a country dropdown row whose root is a LinearLayout holding an image view and a text view.
 * Inflation is detached first, and the root is added to the parent only on request. bind then
 * requires both child views, the image first, and throws with the missing id's name if one is
 * absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewSpinnerCountryDropdownItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public ViewSpinnerCountryDropdownItemBinding(LinearLayout rootView,
      ImageView imageView, TextView textView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSpinnerCountryDropdownItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout params declared on the root are not applied and the row is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static ViewSpinnerCountryDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_spinner_country_dropdown_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSpinnerCountryDropdownItemBinding bind(View rootView) {
    int id;
    id = R.id.imageView;
    ImageView imageView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.imageView);
    if (imageView != null) {
      id = R.id.textView;
      TextView textView = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.textView);
      if (textView != null) {
        // rootView must itself be a LinearLayout; any other root type throws ClassCastException
        // once both children are found.
        return new ViewSpinnerCountryDropdownItemBinding((LinearLayout) rootView, imageView,
            textView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

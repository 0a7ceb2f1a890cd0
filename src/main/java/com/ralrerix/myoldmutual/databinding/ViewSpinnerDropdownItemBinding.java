/*
 * Binds a dropdown item whose entire layout is one CheckedTextView. The root view is also the item
 * label, so bind makes no id lookups and only casts the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSpinnerDropdownItemBinding implements ViewBinding {
  private final CheckedTextView rootView;

  public ViewSpinnerDropdownItemBinding(CheckedTextView rootView,
      CheckedTextView itemLabel) {
    this.rootView = rootView;
  }

  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  public static ViewSpinnerDropdownItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSpinnerDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CheckedTextView itself is returned. It is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSpinnerDropdownItemBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws ClassCastException; there is no missing-view message, since
    // nothing is looked up.
    CheckedTextView itemLabel = (CheckedTextView) rootView;

    return new ViewSpinnerDropdownItemBinding(itemLabel, itemLabel);
  }
}

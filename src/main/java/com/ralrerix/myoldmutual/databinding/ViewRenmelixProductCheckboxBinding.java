/*
 * Wraps the view_renmelix_product_checkbox layout, whose whole content is a single
 * AppCompatCheckBox. Both inflate overloads feed the inflated view to bind, which casts it and
 * wraps it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_renmelix_product_checkbox. The root is the checkbox itself, so there are no
 * child lookups and nothing is stored.
 */
public final class ViewRenmelixProductCheckboxBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  public ViewRenmelixProductCheckboxBinding(@NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRenmelixProductCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the checkbox detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRenmelixProductCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the checkbox itself rather than the parent, and any attach happens separately
    // before bind.
    View root = inflater.inflate(R.layout.view_renmelix_product_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRenmelixProductCheckboxBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected explicitly
    // with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is anything other than an AppCompatCheckBox
    // or a subclass of it.
    return new ViewRenmelixProductCheckboxBinding((AppCompatCheckBox) rootView);
  }
}

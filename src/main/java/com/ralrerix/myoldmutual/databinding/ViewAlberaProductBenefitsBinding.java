/*
 * Binds the product benefits section. inflate adds the layout into a required parent and binds
 * from it. bind requires a section subtitle and a section title view, in that order, before
 * returning a binding whose root is the given view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAlberaProductBenefitsBinding implements ViewBinding {
  private final View rootView;

  public ViewAlberaProductBenefitsBinding(View rootView,
      TextView sectionSubtitle, TextView sectionTitle) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAlberaProductBenefitsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Null parents are rejected up front because the parent is both the inflate target and the
    // root handed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_albera_product_benefits, parent);
    return bind(parent);
  }

  public static ViewAlberaProductBenefitsBinding bind(View rootView) {
    int id;
    id = R.id.sectionSubtitle;
    TextView sectionSubtitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.sectionSubtitle);
    if (sectionSubtitle != null) {
      id = R.id.sectionTitle;
      TextView sectionTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.sectionTitle);
      if (sectionTitle != null) {
        return new ViewAlberaProductBenefitsBinding(rootView, sectionSubtitle, sectionTitle);
      }
    }
    // Reached only when a lookup returned null; if both views are missing, only sectionSubtitle is
    // reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

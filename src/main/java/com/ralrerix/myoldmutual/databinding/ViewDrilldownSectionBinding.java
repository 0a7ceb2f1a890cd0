/*
 * Binds the drill-down section layout, which is inflated directly into a given parent, to a card
 * container and a product heading. inflate adds the views to parent and binds parent. bind throws
 * a NullPointerException naming whichever of the two children it fails to find first.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewDrilldownSectionBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout cardContainer;

  public final AppCompatTextView productHeading;

  public ViewDrilldownSectionBinding(View rootView, LinearLayout cardContainer,
      AppCompatTextView productHeading) {

    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.productHeading = productHeading;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * cardContainer is checked before productHeading. If both are absent, the message names
   * cardContainer.
   */
  public static ViewDrilldownSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.productHeading;
      AppCompatTextView productHeading = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productHeading == null) {
        break missingId;
      }

      // The root stays uncast, so after inflate it is the parent passed in.
      return new ViewDrilldownSectionBinding(rootView, cardContainer, productHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewDrilldownSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws before inflation, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Adding the views to parent returns parent itself, so bind on the next line covers the newly
    // added views.
    inflater.inflate(R.layout.view_drilldown_section, parent);
    return bind(parent);
  }
}

/*
 * Exposes four text views for product details: two description lines, an amount, and a description
 * of that amount, inflated directly into a parent the caller owns. The binding's root is that
 * parent, because inflate attaches the layout's views to it and passes it to bind. bind checks
 * each id in a set order. It either returns a binding holding all four views or throws, reporting
 * the first id it did not find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only references found under the root; bind itself creates no views.
 */
public final class ViewMomWideDrilldownCardProductInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionLineOne;

  @NonNull
  public final TextView descriptionLineTwo;

  @NonNull
  public final TextView productAmount;

  @NonNull
  public final TextView productAmountDescription;

  public ViewMomWideDrilldownCardProductInfoBinding(@NonNull View rootView,
      @NonNull TextView descriptionLineOne, @NonNull TextView descriptionLineTwo,
      @NonNull TextView productAmount, @NonNull TextView productAmountDescription) {

    this.rootView = rootView;
    this.descriptionLineOne = descriptionLineOne;
    this.descriptionLineTwo = descriptionLineTwo;
    this.productAmount = productAmount;
    this.productAmountDescription = productAmountDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomWideDrilldownCardProductInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a named NullPointerException before inflating.
    Objects.requireNonNull(parent, "parent");
    // The views are attached during inflation; the returned view is parent, so it is dropped and
    // parent is bound.
    inflater.inflate(R.layout.view_mom_wide_drilldown_card_product_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMomWideDrilldownCardProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id. For example, a
    // missing descriptionLineTwo is reported after descriptionLineOne succeeds, and productAmount
    // is never looked up.
    missingId: {
      id = R.id.descriptionLineOne;
      TextView descriptionLineOne = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionLineOne == null) {
        break missingId;
      }

      id = R.id.descriptionLineTwo;
      TextView descriptionLineTwo = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionLineTwo == null) {
        break missingId;
      }

      id = R.id.productAmount;
      TextView productAmount = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productAmount == null) {
        break missingId;
      }

      id = R.id.productAmountDescription;
      TextView productAmountDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productAmountDescription == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ViewMomWideDrilldownCardProductInfoBinding(rootView, descriptionLineOne,
          descriptionLineTwo, productAmount, productAmountDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

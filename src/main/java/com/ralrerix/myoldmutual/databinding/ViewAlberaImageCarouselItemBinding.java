/*
 * Binds the image carousel item layout. inflate adds the layout's views into a required parent and
 * binds from that parent. bind checks six views in turn before building the binding: the image,
 * the left and right guidelines, a guide view and two text views. A missing view stops the chain
 * at that point and the exception names its id, so later views are not looked up.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAlberaImageCarouselItemBinding implements ViewBinding {
  private final View rootView;

  public final ImageView carouselImage;

  public ViewAlberaImageCarouselItemBinding(View rootView,
      ImageView carouselImage, Guideline contentMarginLeft,
      Guideline contentMarginRight, View guide,
      TextView itemDescription, TextView itemTitle) {

    this.rootView = rootView;
    this.carouselImage = carouselImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAlberaImageCarouselItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is attached to this parent and the parent becomes the root, so lookups cover
    // everything under it and not only the freshly inflated views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_albera_image_carousel_item, parent);
    return bind(parent);
  }

  public static ViewAlberaImageCarouselItemBinding bind(View rootView) {
    int id;
    id = R.id.carouselImage;
    // The cast assumes the view with this id is an ImageView; a view of another type fails with
    // ClassCastException, not with the missing-view message.
    ImageView carouselImage = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.carouselImage);
    if (carouselImage != null) {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
        if (contentMarginRight != null) {
          id = R.id.guide;
          View guide = AppHelpers.findViewByIdRecursive(rootView, R.id.guide);
          if (guide != null) {
            id = R.id.itemDescription;
            TextView itemDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemDescription);
            if (itemDescription != null) {
              id = R.id.itemTitle;
              TextView itemTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemTitle);
              if (itemTitle != null) {
                return new ViewAlberaImageCarouselItemBinding(rootView, carouselImage,
                    contentMarginLeft, contentMarginRight, guide, itemDescription, itemTitle);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package-qualified name; for example, a missing
    // guide view reports the name of R.id.guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

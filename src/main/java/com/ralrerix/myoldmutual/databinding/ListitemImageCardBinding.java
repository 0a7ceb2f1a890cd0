/*
 * Binds an image card whose MaterialCardView root holds one required ImageView, exposed as image.
 * bind looks up that single view and throws if it is absent, and inflate creates the layout and
 * binds it the same way.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemImageCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView image;

  public ListitemImageCardBinding(MaterialCardView rootView, ImageView image) {

    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListitemImageCardBinding bind(View rootView) {
    ImageView view = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.image);
    // With only one required view, no ID tracking is needed: the error names R.id.image directly.
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root cast happens after the child lookup. A missing image is therefore reported before a
    // wrong root type would throw ClassCastException.
    return new ListitemImageCardBinding((MaterialCardView) rootView, view);
  }

  public static ListitemImageCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.listitem_image_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

/*
 * Binds the info item layout by inflating it into a required parent and looking up its
 * description, hint, image and title views from that parent, in that order. The first one not
 * found ends the search, and bind throws with that view's resource name. The binding holds the
 * root and the image view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAlberaInfoItemBinding implements ViewBinding {
  private final View rootView;

  public final ImageView itemImage;

  public ViewAlberaInfoItemBinding(View rootView,
      TextView itemDescription, TextView itemHint, ImageView itemImage,
      TextView itemTitle) {

    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAlberaInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to it, which
    // is why the parent, not a new view, is bound as the root.
    inflater.inflate(R.layout.view_albera_info_item, parent);
    return bind(parent);
  }

  public static ViewAlberaInfoItemBinding bind(View rootView) {
    // Updated before each lookup so that, if itemImage is missing, the message names
    // R.id.itemImage rather than an earlier id.
    int id;
    id = R.id.itemDescription;
    TextView itemDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemDescription);
    if (itemDescription != null) {
      id = R.id.itemHint;
      TextView itemHint = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemHint);
      if (itemHint != null) {
        id = R.id.itemImage;
        ImageView itemImage = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemImage);
        if (itemImage != null) {
          id = R.id.itemTitle;
          TextView itemTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemTitle);
          if (itemTitle != null) {
            return new ViewAlberaInfoItemBinding(rootView, itemDescription, itemHint,
                itemImage, itemTitle);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

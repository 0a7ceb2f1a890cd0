/*
 * Binds a card layout whose root is a MaterialCardView holding an image and a close button. bind
 * requires closeButton and then item_image, stops at the first missing one with a
 * NullPointerException that names it, and only then casts the root. The inflate overloads inflate
 * without attaching, optionally add the card to a parent, and bind the result.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import app.util.AppHelpers;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class DismissableImageCardLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final IconButton closeButton;

  @NonNull
  public final ImageView itemImage;

  public DismissableImageCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull IconButton closeButton, @NonNull ImageView itemImage) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static DismissableImageCardLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a missing closeButton is reported even if item_image is also
    // absent.
    int id;
    missingId: {
      id = R.id.closeButton;
      IconButton closeButton = AppHelpers.findViewByIdRecursive(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      // The field is named itemImage, but the resource ID is item_image, and the error message
      // uses the resource name.
      id = R.id.item_image;
      ImageView itemImage = AppHelpers.findViewByIdRecursive(rootView, R.id.item_image);
      if (itemImage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView passes every lookup and then throws
      // ClassCastException here.
      return new DismissableImageCardLayoutBinding((MaterialCardView) rootView, closeButton,
          itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DismissableImageCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DismissableImageCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attachToParent set to true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.dismissable_image_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds an offer card made of an icon, a type label, a description and an arrow image. inflate
 * adds these views into a caller-supplied parent and runs bind on that parent, so the parent
 * becomes the binding root. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewOfferCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final TextView offerType;

  public ViewOfferCardBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull TextView offerDescription, @NonNull ImageView offerIcon,
      @NonNull TextView offerType) {

    this.rootView = rootView;
    this.offerDescription = offerDescription;
    this.offerIcon = offerIcon;
    this.offerType = offerType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently running, so after a break it names the missing view.
    int id;
    missingId: {
      // The arrow is checked first and is required for binding to succeed, although callers get no
      // field for it.
      id = R.id.arrow;
      ImageView arrow = AppHelpers.findViewByIdRecursive(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.offerDescription;
      TextView offerDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.offerDescription);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offerIcon;
      ImageView offerIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.offerIcon);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.offerType;
      TextView offerType = AppHelpers.findViewByIdRecursive(rootView, R.id.offerType);
      if (offerType == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so a parent of any ViewGroup type can be bound.
      return new ViewOfferCardBinding(rootView, arrow, offerDescription, offerIcon, offerType);
    }
    // Example: a missing description gives a message ending in
    // "com.ralrerix.myoldmutual:id/offerDescription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent, and bind then searches from parent.
    inflater.inflate(R.layout.view_offer_card, parent);
    return bind(parent);
  }
}

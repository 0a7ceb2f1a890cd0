/*
 * Binds a badge layout holding one image view and one text view to typed fields. bind resolves
 * both views under a given root and throws if either is absent. inflate adds the layout's views
 * straight into an existing parent and binds against that parent, which then serves as the root.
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

public final class ViewIconBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ViewIconBadgeBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {

    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving this block reports the first view not
    // found. For example, the message names textView when the image exists but the text does not.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = AppHelpers.findViewByIdRecursive(rootView, R.id.imageView);
      if (imageView != null) {
        id = R.id.textView;
        TextView textView = AppHelpers.findViewByIdRecursive(rootView, R.id.textView);
        if (textView != null) {
          return new ViewIconBadgeBinding(rootView, imageView, textView);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIconBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this inflate call attaches the views to it, so binding runs on parent
    // itself.
    inflater.inflate(R.layout.view_icon_badge, parent);
    return bind(parent);
  }
}

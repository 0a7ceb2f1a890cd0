/*
 * Exposes the icon and label of the view_annotated_image layout once it has been inflated into a
 * caller's parent, which then serves as the binding root. inflate adds the content to parent, and
 * bind searches parent for both ids.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

public final class ViewAnnotatedImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView imageLabel;

  public ViewAnnotatedImageBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView imageLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageLabel = imageLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnotatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_annotated_image, parent);
    return bind(parent);
  }

  /**
   * Accepts any view and looks for icon and imageLabel among that view's descendants. The first
   * absent id, with icon checked before imageLabel, is named in the exception.
   */
  @NonNull
  public static ViewAnnotatedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageLabel;
      TextView imageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageLabel == null) {
        break missingId;
      }

      return new ViewAnnotatedImageBinding(rootView, icon, imageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

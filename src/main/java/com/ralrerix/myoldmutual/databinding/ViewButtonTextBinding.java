/*
 * Inflates the view_button_text layout into a required parent container and exposes an image view
 * and a text view found beneath it. The parent doubles as the binding's root, because the layout's
 * views are added directly to it. bind checks the image first and the text second. It constructs
 * the holder only when both exist and otherwise throws naming the missing ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ViewButtonTextBinding(@NonNull View rootView, @NonNull ImageView imageView,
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
  public static ViewButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null container up front, since the layout has nowhere to be attached and nothing
    // to search without one.
    Objects.requireNonNull(parent, "parent");
    // The layout's views are added into parent by this call, so bind then receives parent and
    // getRoot later returns it.
    inflater.inflate(R.layout.view_button_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new ViewButtonTextBinding(rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break. For example, when imageView is present but textView is not, id
    // equals R.id.textView and that resource name goes into the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

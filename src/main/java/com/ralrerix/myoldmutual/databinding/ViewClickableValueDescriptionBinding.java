/*
 * Inflates the view_clickable_value_description layout into a required parent and exposes the
 * ValueDescriptionTextView found beneath it, after also checking that an arrow view exists. The
 * parent becomes the root, since the layout's views are attached directly to it. bind looks up the
 * arrow first and the value description second, and a missing one stops the bind with an exception
 * naming its ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewClickableValueDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ValueDescriptionTextView valueDescriptionView;

  public ViewClickableValueDescriptionBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ValueDescriptionTextView valueDescriptionView) {

    this.rootView = rootView;
    this.valueDescriptionView = valueDescriptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickableValueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null, because the layout is attached to it and the lookups search under
    // it.
    Objects.requireNonNull(parent, "parent");
    // The layout's views join parent in this call, so the bind that follows runs against parent.
    inflater.inflate(R.layout.view_clickable_value_description, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClickableValueDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.valueDescriptionView;
      // The lookup is typed as ValueDescriptionTextView. A view with this ID but of an unrelated
      // type would fail at the assignment with a ClassCastException, not with the missing-view
      // message.
      ValueDescriptionTextView valueDescriptionView = ViewBindings.findChildViewById(rootView, R.id.valueDescriptionView);
      if (valueDescriptionView == null) {
        break missingId;
      }

      return new ViewClickableValueDescriptionBinding(rootView, arrow, valueDescriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the arrow present but valueDescriptionView absent, the message reports
    // R.id.valueDescriptionView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the view_charity_card layout into a required parent and verifies that its arrow, inner
 * card layout, description, separator and title all exist beneath that parent. The parent is the
 * root handed back by getRoot, because the layout's views are attached directly to it. bind checks
 * the five IDs in order and throws on the first one it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewCharityCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewCharityCardBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout cardRootLayout, @NonNull TextView description,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharityCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null container is refused, because the layout must be added to a parent and its children
    // are then searched under that parent.
    Objects.requireNonNull(parent, "parent");
    // After this call the card's views live inside parent, which is why bind is given parent
    // rather than a newly created view.
    inflater.inflate(R.layout.view_charity_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCharityCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cardRootLayout;
      ConstraintLayout cardRootLayout = ViewBindings.findChildViewById(rootView, R.id.cardRootLayout);
      if (cardRootLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is typed as a plain View, so any view type with this ID satisfies the check.
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ViewCharityCardBinding(rootView, arrow, cardRootLayout, description, separator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id reflects the step that failed. For example, if arrow, cardRootLayout and description are
    // found but separator is not, R.id.separator is reported and title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

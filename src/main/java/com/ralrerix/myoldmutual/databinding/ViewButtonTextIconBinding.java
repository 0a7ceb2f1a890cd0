/*
 * Attaches the view_button_text_icon layout to a required parent and exposes five views found
 * beneath it: an arrow, an icon container card, the icon inside it, a text view and an inner
 * ConstraintLayout. The parent serves as the root returned by getRoot. bind walks the five IDs in
 * a fixed order, and the first missing one aborts the whole bind with an exception, so no partly
 * filled holder exists.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonTextIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  /**
   * viewRoot is a child layout found by ID, distinct from rootView, which here is the caller's
   * container.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  public ViewButtonTextIconBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull MaterialCardView iconContainer, @NonNull ImageView iconView,
      @NonNull TextView textView, @NonNull ConstraintLayout viewRoot) {

    this.rootView = rootView;
    this.arrow = arrow;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.textView = textView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required because the inflated views are added to it and looked up under
    // it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_button_text_icon, parent);
    // Binding against parent works because the previous call already placed the layout's views
    // inside it.
    return bind(parent);
  }

  @NonNull
  public static ViewButtonTextIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, R.id.iconContainer);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // Despite its name, this lookup is an ordinary child search like the others. It fails with
      // R.id.viewRoot if no such child exists under the container.
      id = R.id.viewRoot;
      ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, R.id.viewRoot);
      if (viewRoot == null) {
        break missingId;
      }

      return new ViewButtonTextIconBinding(rootView, arrow, iconContainer, iconView, textView,
          viewRoot);
    }
    // id identifies where the walk stopped. For example, with arrow, iconContainer and iconView
    // found but textView missing, the error names R.id.textView and viewRoot is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

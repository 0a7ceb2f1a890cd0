/*
 * Wraps the view_button_icon_card layout, whose root is a MaterialCardView, and exposes that root
 * together with an icon and a text view. The two inflate overloads share one path into bind, which
 * looks up the two children under the root and stops at the first one that is missing. The root
 * reference is public here, and getRoot returns the same object.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonIconCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  public ViewButtonIconCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconView, @NonNull TextView textView,
      @NonNull MaterialCardView viewRoot) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonIconCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters; the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonIconCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated card as the return value. The optional attach happens
    // afterwards, so the view is already in the parent when bind inspects it.
    View root = inflater.inflate(R.layout.view_button_icon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonIconCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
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

      // The cast to MaterialCardView throws ClassCastException if bind is handed some other root
      // type.
      MaterialCardView viewRoot = (MaterialCardView) rootView;

      return new ViewButtonIconCardBinding((MaterialCardView) rootView, iconView, textView,
          viewRoot);
    }
    // id still holds the ID whose lookup returned null. For example, a missing textView after a
    // found iconView reports R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

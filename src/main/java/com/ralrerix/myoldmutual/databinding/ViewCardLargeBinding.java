/*
 * Binds the view_card_large layout, whose root is a LinearLayout, and exposes that root and a
 * thumbnail image. Both inflate overloads lead into bind, which first treats the root itself as
 * the card content container. bind then requires a thumbnail and a title beneath it and throws on
 * the first that is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewCardLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  public ViewCardLargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContent,
      @NonNull ImageView thumbnail, @NonNull TextView title) {

    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no container-supplied layout parameters; the caller adds it to
    // a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned because false is passed. Any requested attach
    // is done by addView before binding.
    View root = inflater.inflate(R.layout.view_card_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // cardContent is the root itself, obtained by a cast rather than a lookup. A root that is
      // not a LinearLayout throws ClassCastException here, before any ID is checked and while id
      // is still unassigned.
      LinearLayout cardContent = (LinearLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ViewCardLargeBinding((LinearLayout) rootView, cardContent, thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every break follows an assignment to id. For example, with the thumbnail present but the
    // title missing, the reported name is R.id.title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

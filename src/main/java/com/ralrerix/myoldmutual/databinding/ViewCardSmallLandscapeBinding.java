/*
 * Binds the view_card_small_landscape layout, whose root is a ConstraintLayout, for a card with a
 * description, a thumbnail and two Guideline views. Both inflate overloads end in bind, which
 * treats the root as the card content and then requires four children beneath it in order. The
 * holder is only constructed once every lookup succeeds. Otherwise an exception names the first
 * missing ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewCardSmallLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ViewCardSmallLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContent, @NonNull TextView cardDescription,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSmallLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSmallLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card's own root as the result, and attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.view_card_small_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSmallLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The content container is the root cast to ConstraintLayout rather than a looked-up child.
      // A root of another type throws ClassCastException before any lookup.
      ConstraintLayout cardContent = (ConstraintLayout) rootView;

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, R.id.cardDescription);
      if (cardDescription == null) {
        break missingId;
      }

      // Guidelines are views inside the ConstraintLayout, so they are found by ID like any other
      // child. A layout that omits one fails the bind just as a missing text or image would.
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      return new ViewCardSmallLandscapeBinding((ConstraintLayout) rootView, cardContent,
          cardDescription, contentMarginLeft, contentMarginRight, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the last ID tried. For example, if cardDescription and contentMarginLeft
    // are found but contentMarginRight is not, the message reports R.id.contentMarginRight and the
    // thumbnail is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

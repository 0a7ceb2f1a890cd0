/*
 * Binds the view_card_small_middlesplit layout, a ConstraintLayout card with a title, a
 * description, a thumbnail and three Guidelines (left, centre and right). The inflate overloads
 * both hand the inflated root to bind. bind casts the root as the content container and then
 * searches six children in a fixed order. The first missing child ends the bind with an exception
 * naming its ID, so either all six are present or no holder is made.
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

public final class ViewCardSmallMiddlesplitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ViewCardSmallMiddlesplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContent, @NonNull TextView cardDescription,
      @NonNull TextView cardTitle, @NonNull Guideline contentMarginCentre,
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
  public static ViewCardSmallMiddlesplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card with no parent-derived layout parameters; attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSmallMiddlesplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false yields the card root itself. The optional addView attaches it before bind
    // runs, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.view_card_small_middlesplit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSmallMiddlesplitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the content container through this cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardContent = (ConstraintLayout) rootView;

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, R.id.cardDescription);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, R.id.cardTitle);
      if (cardTitle == null) {
        break missingId;
      }

      // The centre guideline is checked before the left and right ones. Of the three guidelines, a
      // layout missing several therefore reports contentMarginCentre first.
      id = R.id.contentMarginCentre;
      Guideline contentMarginCentre = ViewBindings.findChildViewById(rootView, R.id.contentMarginCentre);
      if (contentMarginCentre == null) {
        break missingId;
      }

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

      return new ViewCardSmallMiddlesplitBinding((ConstraintLayout) rootView, cardContent,
          cardDescription, cardTitle, contentMarginCentre, contentMarginLeft, contentMarginRight,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break. For example, with cardDescription and cardTitle found but
    // contentMarginCentre missing, the message names R.id.contentMarginCentre and the remaining
    // three lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

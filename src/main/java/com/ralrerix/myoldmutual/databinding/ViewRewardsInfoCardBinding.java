/*
 * Binds the view_rewards_info_card layout, which is inflated directly into a required parent that
 * then serves as the binding's root. bind checks four children in this order (card content, centre
 * guide, description, title) and throws a NullPointerException naming the first missing id. Only
 * centreGuide and title are kept as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_info_card.xml. */
public final class ViewRewardsInfoCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so whatever view class the layout uses for this id is accepted without
   * a cast.
   */
  @NonNull public final View centreGuide;

  @NonNull public final TextView title;

  /**
   * cardContent and description are received but not stored, so they can only be reached through
   * getRoot.
   */
  public ViewRewardsInfoCardBinding(
      @NonNull View rootView,
      @NonNull ConstraintLayout cardContent,
      @NonNull View centreGuide,
      @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.centreGuide = centreGuide;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent and returns parent, so bind runs against the caller's
    // container.
    inflater.inflate(R.layout.view_rewards_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsInfoCardBinding bind(@NonNull View rootView) {
    int missingId;
    // cardContent is checked first, so a layout lacking both it and the title reports cardContent.
    final ConstraintLayout cardContent = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.cardContent);
    if (cardContent == null) {
      missingId = R.id.cardContent;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final View centreGuide = AppHelpers.findViewByIdRecursive(rootView, R.id.centreGuide);
    if (centreGuide == null) {
      missingId = R.id.centreGuide;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.description);
    if (description == null) {
      missingId = R.id.description;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.title);
    if (title == null) {
      missingId = R.id.title;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    return new ViewRewardsInfoCardBinding(rootView, cardContent, centreGuide, description, title);
  }
}

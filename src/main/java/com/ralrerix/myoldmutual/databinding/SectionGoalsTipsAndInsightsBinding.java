/*
 * Binds the section_goals_tips_and_insights layout, exposing the cards container and the outer
 * ConstraintLayout. bind requires the cards container, two guidelines, a heading and a subheading,
 * and throws with the name of the first missing ID. The texts and guidelines are checked but not
 * kept. Both inflate overloads end in bind, so the returned binding always has every required
 * child in place.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.myoldmutual.R;

public final class SectionGoalsTipsAndInsightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardsContainer;

  /**
   * Holds the same object as rootView: bind passes the root, cast, for both arguments, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout tipsAndInsightsContainer;

  public SectionGoalsTipsAndInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardsContainer, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull TextView heading, @NonNull TextView subheading,
      @NonNull ConstraintLayout tipsAndInsightsContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.tipsAndInsightsContainer = tipsAndInsightsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGoalsTipsAndInsightsBinding bind(@NonNull View rootView) {
    // The lookup order decides which view is reported: heading is checked before subheading, so
    // with both missing the message names heading.
    int id;
    missingId: {
      id = R.id.cardsContainer;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The container is the root cast, not a child lookup; a root that is not a ConstraintLayout
      // throws ClassCastException after all five checks pass.
      ConstraintLayout tipsAndInsightsContainer = (ConstraintLayout) rootView;

      return new SectionGoalsTipsAndInsightsBinding((ConstraintLayout) rootView, cardsContainer,
          contentMarginEnd, contentMarginStart, heading, subheading, tipsAndInsightsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionGoalsTipsAndInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGoalsTipsAndInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent applies its layout params to the root without attaching it;
    // attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_goals_tips_and_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

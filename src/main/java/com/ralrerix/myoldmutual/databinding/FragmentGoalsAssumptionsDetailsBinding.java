/*
 * Binds the goals-assumptions-details layout: a NestedScrollView with an adviser card, a heading,
 * a LinearLayout of assumption sections and a GoalsAdditionalInfoCard. inflate creates the layout
 * and passes its root to bind, which resolves every required child by id and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first id, in
 * lookup order, that could not be found. The constructor keeps six child views as fields and drops
 * the bottom pattern, bottom spacer, button arrow and guidelines after they have been checked.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard;
import com.ralrerix.myoldmutual.view.InitialsView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsAssumptionsDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The adviser card, the InitialsView and the name TextView are three separate lookups, so each
   * must carry its own id in the layout.
   */
  @NonNull
  public final MaterialCardView adviserCard;

  @NonNull
  public final InitialsView adviserInitials;

  @NonNull
  public final TextView adviserName;

  /**
   * bind only checks that this container exists, not how many children it has; an empty container
   * passes.
   */
  @NonNull
  public final LinearLayout assumptionsSections;

  @NonNull
  public final GoalsAdditionalInfoCard detailsNotRightCard;

  @NonNull
  public final TextView heading;

  /**
   * Does not re-check its arguments, so building a binding here directly skips the id checks that
   * bind performs.
   */
  public FragmentGoalsAssumptionsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView adviserCard, @NonNull InitialsView adviserInitials,
      @NonNull TextView adviserName, @NonNull LinearLayout assumptionsSections,
      @NonNull ImageView bottomPattern, @NonNull Space bottomSpacer,
      @NonNull ImageView buttonArrow, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart,
      @NonNull GoalsAdditionalInfoCard detailsNotRightCard, @NonNull TextView heading) {
    this.rootView = rootView;
    this.adviserCard = adviserCard;
    this.adviserInitials = adviserInitials;
    this.adviserName = adviserName;
    this.assumptionsSections = assumptionsSections;
    this.detailsNotRightCard = detailsNotRightCard;
    this.heading = heading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsAssumptionsDetailsBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so its value at any break identifies the view that failed.
    int id;
    missingId: {
      id = R.id.adviserCard;
      MaterialCardView adviserCard = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (adviserCard == null) {
        break missingId;
      }

      id = R.id.adviserInitials;
      InitialsView adviserInitials = (InitialsView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (adviserInitials == null) {
        break missingId;
      }

      id = R.id.adviserName;
      TextView adviserName = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (adviserName == null) {
        break missingId;
      }

      id = R.id.assumptionsSections;
      LinearLayout assumptionsSections = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (assumptionsSections == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      // The Space is cast like the other views; the cast fails only if the id is found on a view
      // that is not a Space.
      Space bottomSpacer = (Space) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.buttonArrow;
      ImageView buttonArrow = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonArrow == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      // Example: if contentMarginEnd is present but contentMarginStart is not, eight lookups pass,
      // id ends as R.id.contentMarginStart and the message names it. detailsNotRightCard and
      // heading are then never looked up.
      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.detailsNotRightCard;
      GoalsAdditionalInfoCard detailsNotRightCard = (GoalsAdditionalInfoCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (detailsNotRightCard == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      return new FragmentGoalsAssumptionsDetailsBinding((NestedScrollView) rootView, adviserCard,
          adviserInitials, adviserName, assumptionsSections, bottomPattern, bottomSpacer,
          buttonArrow, contentMarginEnd, contentMarginStart, detailsNotRightCard, heading);
    }
    // getResourceName yields a package:type/entry string for the message, so the failing view can
    // be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGoalsAssumptionsDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsAssumptionsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but with attachment off, so bind always sees
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_goals_assumptions_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the section_goals_contact layout, which holds an adviser card with initials, name and
 * review date, plus shimmer placeholder frames and a ConstraintLayout Group named shimmers.
 * inflate builds the view tree and calls bind, which checks fifteen child IDs in order and throws
 * with the name of the first one missing. Six child views are kept as public fields; the headings,
 * images, guidelines and the individual shimmer frames are only checked. The shimmers Group gives
 * callers one handle for visibility, since a Group applies its visibility to the views it
 * references.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;
import com.ralrerix.myoldmutual.view.InitialsView;

public final class SectionGoalsContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView adviserCard;

  @NonNull
  public final InitialsView adviserInitials;

  @NonNull
  public final TextView adviserName;

  @NonNull
  public final ValueDescriptionTextView adviserReviewDate;

  @NonNull
  public final LinearLayout reviewDateContainer;

  @NonNull
  public final Group shimmers;

  /**
   * Seventeen parameters follow bind's order; seven are stored counting the root, and
   * adviserContainer is the same view as rootView, so it needs no field of its own.
   */
  public SectionGoalsContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView adviserCard, @NonNull ConstraintLayout adviserContainer,
      @NonNull TextView adviserHeading, @NonNull InitialsView adviserInitials,
      @NonNull TextView adviserName, @NonNull ValueDescriptionTextView adviserReviewDate,
      @NonNull TextView adviserSubheading, @NonNull ImageView bottomPattern,
      @NonNull ImageView buttonArrow, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull LinearLayout reviewDateContainer,
      @NonNull TextView reviewDateHeading, @NonNull FrameLayout shimmerAdviserDetails,
      @NonNull FrameLayout shimmerReviewDetails, @NonNull Group shimmers) {
    this.rootView = rootView;
    this.adviserCard = adviserCard;
    this.adviserInitials = adviserInitials;
    this.adviserName = adviserName;
    this.adviserReviewDate = adviserReviewDate;
    this.reviewDateContainer = reviewDateContainer;
    this.shimmers = shimmers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGoalsContactBinding bind(@NonNull View rootView) {
    // Worked case: if only shimmerReviewDetails is absent, thirteen lookups succeed, the
    // fourteenth returns null, break leaves the block with id still equal to
    // R.id.shimmerReviewDetails, and the message names that view.
    int id;
    missingId: {
      id = R.id.adviserCard;
      MaterialCardView adviserCard = ViewBindings.findChildViewById(rootView, id);
      if (adviserCard == null) {
        break missingId;
      }

      // adviserContainer is the root cast, not a looked-up child. Because the cast comes after the
      // first lookup, a missing adviserCard is reported as a missing view. If adviserCard is
      // present but the root is not a ConstraintLayout, ClassCastException is thrown before any
      // later ID is checked.
      ConstraintLayout adviserContainer = (ConstraintLayout) rootView;

      id = R.id.adviserHeading;
      TextView adviserHeading = ViewBindings.findChildViewById(rootView, id);
      if (adviserHeading == null) {
        break missingId;
      }

      id = R.id.adviserInitials;
      InitialsView adviserInitials = ViewBindings.findChildViewById(rootView, id);
      if (adviserInitials == null) {
        break missingId;
      }

      id = R.id.adviserName;
      TextView adviserName = ViewBindings.findChildViewById(rootView, id);
      if (adviserName == null) {
        break missingId;
      }

      id = R.id.adviserReviewDate;
      ValueDescriptionTextView adviserReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (adviserReviewDate == null) {
        break missingId;
      }

      id = R.id.adviserSubheading;
      TextView adviserSubheading = ViewBindings.findChildViewById(rootView, id);
      if (adviserSubheading == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonArrow;
      ImageView buttonArrow = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrow == null) {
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

      id = R.id.reviewDateContainer;
      LinearLayout reviewDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewDateContainer == null) {
        break missingId;
      }

      id = R.id.reviewDateHeading;
      TextView reviewDateHeading = ViewBindings.findChildViewById(rootView, id);
      if (reviewDateHeading == null) {
        break missingId;
      }

      id = R.id.shimmerAdviserDetails;
      FrameLayout shimmerAdviserDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdviserDetails == null) {
        break missingId;
      }

      id = R.id.shimmerReviewDetails;
      FrameLayout shimmerReviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerReviewDetails == null) {
        break missingId;
      }

      id = R.id.shimmers;
      Group shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      return new SectionGoalsContactBinding((ConstraintLayout) rootView, adviserCard,
          adviserContainer, adviserHeading, adviserInitials, adviserName, adviserReviewDate,
          adviserSubheading, bottomPattern, buttonArrow, contentMarginEnd, contentMarginStart,
          reviewDateContainer, reviewDateHeading, shimmerAdviserDetails, shimmerReviewDetails,
          shimmers);
    }
    // Reached only through a break; it turns the failing integer ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionGoalsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGoalsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params without attaching it; the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_goals_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the goal card layout, whose real content sits alongside a ShimmerFrameLayout and its child
 * views. inflate creates R.layout.view_goal_card, optionally adds it to a parent, and passes the
 * root to bind. bind resolves eighteen IDs in order and uses the root itself as the card content.
 * It then either builds the binding or throws NullPointerException naming the first ID not found.
 * Seven view fields are exposed besides the root, all final and set once.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * content is a ConstraintLayout Group, so changing its visibility applies to all the views it
 * references at once.
 */
public final class ViewGoalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accentLine;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final Group content;

  @NonNull
  public final TextView descriptionLineOne;

  @NonNull
  public final TextView descriptionLineTwo;

  @NonNull
  public final TextView goalCardTitle;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  /**
   * Nineteen views follow the root and seven are stored. cardContent receives the root itself from
   * bind. The guidelines, the drill-down arrow and the six shimmer child views are only required
   * to exist.
   */
  public ViewGoalCardBinding(@NonNull ConstraintLayout rootView, @NonNull View accentLine,
      @NonNull ConstraintLayout cardContent, @NonNull ImageView cardIcon,
      @NonNull Group content, @NonNull Guideline contentMarginBottom,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Guideline contentMarginTop, @NonNull TextView descriptionLineOne,
      @NonNull TextView descriptionLineTwo, @NonNull ImageView drillDownArrow,
      @NonNull TextView goalCardTitle, @NonNull View shimmerAccentLine,
      @NonNull View shimmerDescriptionLineOne, @NonNull View shimmerIcon,
      @NonNull View shimmerSolutionTitleLineOne, @NonNull View shimmerSolutionTitleLineTwo,
      @NonNull View shimmerStatus, @NonNull ShimmerFrameLayout shimmers) {

    this.rootView = rootView;
    this.accentLine = accentLine;
    this.cardIcon = cardIcon;
    this.content = content;
    this.descriptionLineOne = descriptionLineOne;
    this.descriptionLineTwo = descriptionLineTwo;
    this.goalCardTitle = goalCardTitle;
    this.shimmers = shimmers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no parent, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here, since attachment is the literal false.
    // Joining the parent happens on the next lines.
    View root = inflater.inflate(R.layout.view_goal_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalCardBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. For example, with both cardIcon and shimmers missing, the
      // message names cardIcon.
      id = R.id.accentLine;
      View accentLine = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accentLine == null) {
        break missingId;
      }

      // The card content is the root layout itself.
      ConstraintLayout cardContentLayout = (ConstraintLayout) rootView;

      // The root cast on the preceding line runs before this lookup. So once accentLine is found,
      // a root that is not a ConstraintLayout throws ClassCastException before any later ID is
      // checked.
      id = R.id.cardIcon;
      ImageView cardIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.content;
      // content must be a ConstraintLayout Group. Another class under this ID throws
      // ClassCastException.
      Group content = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.descriptionLineOne;
      TextView descriptionLineOne = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionLineOne == null) {
        break missingId;
      }

      id = R.id.descriptionLineTwo;
      TextView descriptionLineTwo = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionLineTwo == null) {
        break missingId;
      }

      id = R.id.drillDownArrow;
      ImageView drillDownArrow = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (drillDownArrow == null) {
        break missingId;
      }

      id = R.id.goalCardTitle;
      TextView goalCardTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalCardTitle == null) {
        break missingId;
      }

      id = R.id.shimmerAccentLine;
      // The shimmer child views are fetched as plain View with no cast, so any widget class is
      // accepted for them. Only their presence is checked.
      View shimmerAccentLine = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerAccentLine == null) {
        break missingId;
      }

      id = R.id.shimmerDescriptionLineOne;
      View shimmerDescriptionLineOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerDescriptionLineOne == null) {
        break missingId;
      }

      id = R.id.shimmerIcon;
      View shimmerIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerIcon == null) {
        break missingId;
      }

      id = R.id.shimmerSolutionTitleLineOne;
      View shimmerSolutionTitleLineOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerSolutionTitleLineOne == null) {
        break missingId;
      }

      id = R.id.shimmerSolutionTitleLineTwo;
      View shimmerSolutionTitleLineTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerSolutionTitleLineTwo == null) {
        break missingId;
      }

      id = R.id.shimmerStatus;
      View shimmerStatus = AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmerStatus == null) {
        break missingId;
      }

      id = R.id.shimmers;
      // shimmers is checked last, so its absence is reported only when every earlier ID has
      // resolved.
      ShimmerFrameLayout shimmers = (ShimmerFrameLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as cardContentLayout. The earlier cast of the
      // same object already guarantees this cast succeeds.
      return new ViewGoalCardBinding((ConstraintLayout) rootView, accentLine, cardContentLayout,
          cardIcon, content, contentMarginBottom, contentMarginLeft, contentMarginRight,
          contentMarginTop, descriptionLineOne, descriptionLineTwo, drillDownArrow, goalCardTitle,
          shimmerAccentLine, shimmerDescriptionLineOne, shimmerIcon, shimmerSolutionTitleLineOne,
          shimmerSolutionTitleLineTwo, shimmerStatus, shimmers);
    }
    // id is the ID of the lookup that returned null, because each break directly follows that ID's
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here with its resource name, as an unchecked NullPointerException
    // thrown out of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

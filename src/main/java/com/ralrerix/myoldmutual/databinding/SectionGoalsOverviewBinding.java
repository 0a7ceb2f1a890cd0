/*
 * Binds the section_goals_overview layout, exposing the goals summary view and the horizontal
 * snap-scroll view. bind checks the background pattern container, the two guidelines and both
 * exposed views, in that order. Only when all five exist does it build the binding, with the root
 * cast passed as overviewContainer. inflate routes through bind, so an incomplete layout fails at
 * inflation time.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.views.GoalsSummaryView;

public final class SectionGoalsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoalsSummaryView goalsSummary;

  @NonNull
  public final HorizontalSnapScrollView horizontalSnapScrollView;

  /**
   * backgroundPatternContainer, the guidelines and overviewContainer are required but not stored;
   * overviewContainer is rootView itself.
   */
  public SectionGoalsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundPatternContainer, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GoalsSummaryView goalsSummary,
      @NonNull HorizontalSnapScrollView horizontalSnapScrollView,
      @NonNull ConstraintLayout overviewContainer) {
    this.rootView = rootView;
    this.goalsSummary = goalsSummary;
    this.horizontalSnapScrollView = horizontalSnapScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGoalsOverviewBinding bind(@NonNull View rootView) {
    // Worked case: with contentMarginRight absent, the first two lookups pass, the third returns
    // null, and the thrown message names contentMarginRight even if later views are also missing.
    int id;
    missingId: {
      id = R.id.backgroundPatternContainer;
      FrameLayout backgroundPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPatternContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.goalsSummary;
      GoalsSummaryView goalsSummary = ViewBindings.findChildViewById(rootView, id);
      if (goalsSummary == null) {
        break missingId;
      }

      id = R.id.horizontalSnapScrollView;
      HorizontalSnapScrollView horizontalSnapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSnapScrollView == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException once all five
      // children have been found.
      ConstraintLayout overviewContainer = (ConstraintLayout) rootView;

      return new SectionGoalsOverviewBinding((ConstraintLayout) rootView, backgroundPatternContainer, contentMarginLeft, contentMarginRight, goalsSummary, horizontalSnapScrollView, overviewContainer);
    }
    // A missing child surfaces as NullPointerException carrying the resource name, for example
    // "com.ralrerix.myoldmutual:id/goalsSummary".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionGoalsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGoalsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_goals_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

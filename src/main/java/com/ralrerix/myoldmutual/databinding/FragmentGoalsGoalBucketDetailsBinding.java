/*
 * Binds the fragment_goals_goal_bucket_details layout, whose root must be a NestedScrollView, and
 * keeps goalSnapshot, goalsHeading and sectionsContainer for callers. bind checks nine ids one
 * after another, stopping at the first that resolves to null and throwing with that id's resource
 * name. It builds the binding only when every check passes. The inflate overloads create the view
 * tree from the layout, optionally add it to a parent, and then run the same bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsGoalBucketDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same object as the scrollViewContent argument.
   */
  private final NestedScrollView rootView;

  public final LinearLayout goalSnapshot;

  public final TextView goalsHeading;

  public final CascadingLinearLayout sectionsContainer;

  /**
   * Ten of the arguments besides rootView are required by bind but only three are stored. Calling
   * this directly skips bind's null checks, so whatever is passed lands in the fields as is.
   */
  public FragmentGoalsGoalBucketDetailsBinding(NestedScrollView rootView,
      FrameLayout backgroundPatternContainer, ImageView bottomPattern, Guideline contentMarginLeft,
      Guideline contentMarginRight, LinearLayout goalSnapshot, TextView goalsHeading,
      LinearLayout scrollBackground, NestedScrollView scrollViewContent,
      CascadingLinearLayout sectionsContainer, View topPatternBottomGuide) {
    this.rootView = rootView;
    this.goalSnapshot = goalSnapshot;
    this.goalsHeading = goalsHeading;
    this.sectionsContainer = sectionsContainer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentGoalsGoalBucketDetailsBinding bind(View rootView) {
    // Updated before every lookup so the failure path reports the id that was missing. For
    // example, a null scrollBackground leaves id at R.id.scrollBackground.
    int id;
    missingId: {
      id = R.id.backgroundPatternContainer;
      FrameLayout backgroundPatternContainer = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternContainer == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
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

      id = R.id.goalSnapshot;
      LinearLayout goalSnapshot = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalSnapshot == null) {
        break missingId;
      }

      id = R.id.goalsHeading;
      TextView goalsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalsHeading == null) {
        break missingId;
      }

      id = R.id.scrollBackground;
      LinearLayout scrollBackground = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollBackground == null) {
        break missingId;
      }

      // Not looked up: the root is reused and cast. A root of another type fails with
      // ClassCastException, not the missing-view message.
      NestedScrollView scrollViewContent = (NestedScrollView) rootView;

      id = R.id.sectionsContainer;
      CascadingLinearLayout sectionsContainer = (CascadingLinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.topPatternBottomGuide;
      // No cast here, so any View type satisfies this id; only absence makes it fail.
      View topPatternBottomGuide = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topPatternBottomGuide == null) {
        break missingId;
      }

      return new FragmentGoalsGoalBucketDetailsBinding((NestedScrollView) rootView,
          backgroundPatternContainer, bottomPattern, contentMarginLeft, contentMarginRight,
          goalSnapshot, goalsHeading, scrollBackground, scrollViewContent, sectionsContainer,
          topPatternBottomGuide);
    }
    // Reached only by a break. getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentGoalsGoalBucketDetailsBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentGoalsGoalBucketDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals_goal_bucket_details, parent, false);
    // addView runs before bind, so if bind throws, the root is already a child of parent. A null
    // parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

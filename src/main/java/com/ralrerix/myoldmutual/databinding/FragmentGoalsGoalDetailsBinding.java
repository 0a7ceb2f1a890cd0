/*
 * Binds the fragment_goals_goal_details layout, a NestedScrollView root holding cards, a goal
 * graph, status texts, date rows, an FAQ prompt, a nudge card and a MotionLayout. bind resolves 27
 * ids in a fixed sequence and reuses the root as the scroll view. It throws a NullPointerException
 * naming the first id that comes back null, so the binding exists only when the whole set is
 * present. The 17 public fields plus getRoot are what callers use afterwards. Layout-only views
 * such as guides, margins and patterns are checked but not stored.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.views.GoalDetailsCardView;
import com.ralrerix.myoldmutual.goals.views.GoalGraphView;
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard;
import com.ralrerix.myoldmutual.home.views.ExpandableCardView;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;
import com.ralrerix.myoldmutual.view.NudgeCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsGoalDetailsBinding implements ViewBinding {
  /**
   * Set from bind's rootView argument. It is the same object as the scrollView field below.
   */
  private final NestedScrollView rootView;

  /**
   * The two ExpandableCardView fields share a type, so only their order in the constructor call
   * tells them apart.
   */
  public final ExpandableCardView additionalLivesCoveredCard;

  public final ExpandableCardView assumptionsCard;

  public final GoalDetailsCardView coverAmountDetailsCard;

  /**
   * detailsNotRightCard and didYouKnowCard are both GoalsAdditionalInfoCard; swapping their
   * arguments would compile but wire the wrong card.
   */
  public final GoalsAdditionalInfoCard detailsNotRightCard;

  public final GoalsAdditionalInfoCard didYouKnowCard;

  public final TextView faqMessage;

  public final LinearLayout faqPrompt;

  public final GoalGraphView goalGraph;

  /**
   * goalReviewDate and lastUpdatedDate are both ValueDescriptionTextView and, like the cards,
   * depend on argument order.
   */
  public final ValueDescriptionTextView goalReviewDate;

  public final TextView goalStatusDescription;

  public final TextView goalStatusTitle;

  public final ValueDescriptionTextView lastUpdatedDate;

  public final MotionLayout motionLayout;

  public final NudgeCard nudgeCard;

  public final LinearLayout reviewDateContainer;

  /**
   * When built through bind this is rootView again, only cast, not found by id.
   */
  public final NestedScrollView scrollView;

  public final FrameLayout topBackgroundPatternContainer;

  /**
   * Takes rootView plus 28 views in the order bind passes them, and stores rootView and 17 of
   * them. Calling this directly skips bind's null checks, so nulls passed here become null fields.
   */
  public FragmentGoalsGoalDetailsBinding(NestedScrollView rootView,
      ExpandableCardView additionalLivesCoveredCard, ExpandableCardView assumptionsCard,
      ImageView bottomPattern, View cardCenterGuide, Guideline contentMarginLeft,
      Guideline contentMarginRight, GoalDetailsCardView coverAmountDetailsCard,
      GoalsAdditionalInfoCard detailsNotRightCard, GoalsAdditionalInfoCard didYouKnowCard,
      ImageView faqIcon, TextView faqMessage, LinearLayout faqPrompt, View firstCardBottom,
      View firstCardTop, GoalGraphView goalGraph, ValueDescriptionTextView goalReviewDate,
      TextView goalStatusDescription, TextView goalStatusTitle, TextView goalsOverviewHeading,
      ValueDescriptionTextView lastUpdatedDate, FrameLayout layoutContainer,
      ImageView middleBackgroundPattern, View middlePatternBottom, MotionLayout motionLayout,
      NudgeCard nudgeCard, LinearLayout reviewDateContainer, NestedScrollView scrollView,
      FrameLayout topBackgroundPatternContainer) {
    this.rootView = rootView;
    this.additionalLivesCoveredCard = additionalLivesCoveredCard;
    this.assumptionsCard = assumptionsCard;
    this.coverAmountDetailsCard = coverAmountDetailsCard;
    this.detailsNotRightCard = detailsNotRightCard;
    this.didYouKnowCard = didYouKnowCard;
    this.faqMessage = faqMessage;
    this.faqPrompt = faqPrompt;
    this.goalGraph = goalGraph;
    this.goalReviewDate = goalReviewDate;
    this.goalStatusDescription = goalStatusDescription;
    this.goalStatusTitle = goalStatusTitle;
    this.lastUpdatedDate = lastUpdatedDate;
    this.motionLayout = motionLayout;
    this.nudgeCard = nudgeCard;
    this.reviewDateContainer = reviewDateContainer;
    // After bind, scrollView and rootView refer to the same view, so either reference reaches the
    // scroll root.
    this.scrollView = scrollView;
    this.topBackgroundPatternContainer = topBackgroundPatternContainer;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentGoalsGoalDetailsBinding bind(View rootView) {
    // Always assigned before the matching lookup. On a break it still holds the id that failed,
    // which the code after the block turns into a resource name.
    int id;
    // Breaking out of this labelled block jumps past the return to the throw. Lookups run top to
    // bottom, so with two views missing only the earlier one is reported.
    missingId: {
      id = R.id.additionalLivesCoveredCard;
      // Each cast fails with ClassCastException if the view under this id has another type. That
      // error differs from the null path and carries no id name.
      ExpandableCardView additionalLivesCoveredCard = (ExpandableCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (additionalLivesCoveredCard == null) {
        break missingId;
      }

      id = R.id.assumptionsCard;
      ExpandableCardView assumptionsCard = (ExpandableCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (assumptionsCard == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cardCenterGuide;
      // Untyped lookup: any View passes for cardCenterGuide. The same applies to firstCardBottom,
      // firstCardTop and middlePatternBottom below.
      View cardCenterGuide = AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardCenterGuide == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      // contentMarginLeft and contentMarginRight must be Guideline views; they are verified but
      // not kept.
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.coverAmountDetailsCard;
      GoalDetailsCardView coverAmountDetailsCard = (GoalDetailsCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountDetailsCard == null) {
        break missingId;
      }

      id = R.id.detailsNotRightCard;
      GoalsAdditionalInfoCard detailsNotRightCard = (GoalsAdditionalInfoCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (detailsNotRightCard == null) {
        break missingId;
      }

      id = R.id.didYouKnowCard;
      GoalsAdditionalInfoCard didYouKnowCard = (GoalsAdditionalInfoCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (didYouKnowCard == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.faqMessage;
      TextView faqMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (faqMessage == null) {
        break missingId;
      }

      id = R.id.faqPrompt;
      LinearLayout faqPrompt = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (faqPrompt == null) {
        break missingId;
      }

      id = R.id.firstCardBottom;
      View firstCardBottom = AppHelpers.findViewByIdRecursive(rootView, id);
      if (firstCardBottom == null) {
        break missingId;
      }

      id = R.id.firstCardTop;
      View firstCardTop = AppHelpers.findViewByIdRecursive(rootView, id);
      if (firstCardTop == null) {
        break missingId;
      }

      id = R.id.goalGraph;
      GoalGraphView goalGraph = (GoalGraphView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalGraph == null) {
        break missingId;
      }

      id = R.id.goalReviewDate;
      ValueDescriptionTextView goalReviewDate = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalReviewDate == null) {
        break missingId;
      }

      id = R.id.goalStatusDescription;
      TextView goalStatusDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalStatusDescription == null) {
        break missingId;
      }

      id = R.id.goalStatusTitle;
      TextView goalStatusTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalStatusTitle == null) {
        break missingId;
      }

      id = R.id.goalsOverviewHeading;
      TextView goalsOverviewHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (goalsOverviewHeading == null) {
        break missingId;
      }

      id = R.id.lastUpdatedDate;
      ValueDescriptionTextView lastUpdatedDate = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (lastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.middleBackgroundPattern;
      ImageView middleBackgroundPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (middleBackgroundPattern == null) {
        break missingId;
      }

      id = R.id.middlePatternBottom;
      View middlePatternBottom = AppHelpers.findViewByIdRecursive(rootView, id);
      if (middlePatternBottom == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // Found by id like the other children rather than taken from the root, so a missing
      // motionLayout id makes bind throw.
      MotionLayout motionLayout = (MotionLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nudgeCard;
      NudgeCard nudgeCard = (NudgeCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (nudgeCard == null) {
        break missingId;
      }

      id = R.id.reviewDateContainer;
      LinearLayout reviewDateContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (reviewDateContainer == null) {
        break missingId;
      }

      // No lookup and no null check. id still holds R.id.reviewDateContainer at this point, but
      // the next step overwrites it before any break can occur.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.topBackgroundPatternContainer;
      FrameLayout topBackgroundPatternContainer = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (topBackgroundPatternContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. scrollView and the first
      // argument are the same root view.
      return new FragmentGoalsGoalDetailsBinding((NestedScrollView) rootView,
          additionalLivesCoveredCard, assumptionsCard, bottomPattern, cardCenterGuide,
          contentMarginLeft, contentMarginRight, coverAmountDetailsCard, detailsNotRightCard,
          didYouKnowCard, faqIcon, faqMessage, faqPrompt, firstCardBottom, firstCardTop, goalGraph,
          goalReviewDate, goalStatusDescription, goalStatusTitle, goalsOverviewHeading,
          lastUpdatedDate, layoutContainer, middleBackgroundPattern, middlePatternBottom,
          motionLayout, nudgeCard, reviewDateContainer, scrollView, topBackgroundPatternContainer);
    }
    // Builds the message from the resource name of the id that failed, for example the name for
    // R.id.nudgeCard if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentGoalsGoalDetailsBinding inflate(LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentGoalsGoalDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The real parent, if any, is passed only for layout params with attachToRoot false; the flag
    // is honoured by the addView call below.
    View root = inflater.inflate(R.layout.fragment_goals_goal_details, parent, false);
    if (attachToParent) {
      // Runs before bind, so a bind failure leaves the root already added to parent. A null parent
      // with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to the views of the section_rewards_snapshot layout, whose root must be a
 * NestedScrollView. Either inflate overload builds the tree and passes it to bind. bind looks up
 * twenty-six children by id in alphabetical order, casts each to its expected class and only then
 * calls the constructor. Every id bind looks up is required, including those the binding keeps no
 * field for, so removing any of them from the layout makes bind throw. The result is an immutable
 * holder whose public final fields point into that one inflated tree.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duartbreedt.radialgraph.view.RadialGraph;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.InstantRewardsCardView;
import com.ralrerix.myoldmutual.rewards.views.TierBenefitsView;
import com.ralrerix.myoldmutual.rewards.views.TransactionHistorySummaryView;
import com.ralrerix.myoldmutual.rewards.views.WalletCard;
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView;

public final class SectionRewardsSnapshotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final FrameLayout backgroundPatternContainer;

  @NonNull
  public final View backgroundPatternGuide;

  @NonNull
  public final TierBenefitsView benefitsCard;

  @NonNull
  public final ImageView benefitsPattern;

  @NonNull
  public final InstantRewardsCardView instantRewardCard;

  /**
   * Not a child: bind fills this with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View pointsAccentLeft;

  @NonNull
  public final View pointsAccentRight;

  @NonNull
  public final LinearLayout pointsLabel;

  @NonNull
  public final PromotionsView promotionsView;

  @NonNull
  public final TextView rewardsAmount;

  @NonNull
  public final RadialGraph rewardsGraph;

  @NonNull
  public final TextView rewardsTier;

  @NonNull
  public final TextView rewardsValue;

  /**
   * Unlike nestedScrollView, this is a descendant found by id, so it is a different view from the
   * root.
   */
  @NonNull
  public final ConstraintLayout sectionRoot;

  @NonNull
  public final TransactionHistorySummaryView transactionHistorySummaryView;

  @NonNull
  public final WalletCard walletCard;

  @NonNull
  public final ImageView walletPattern;

  /**
   * Parameters follow the alphabetical id order used in bind. Many share a type (View, ImageView,
   * TextView, LinearLayout), so two swapped arguments of the same type still compile and silently
   * bind the wrong views. Keep any new parameter in step with the argument list in bind.
   */
  public SectionRewardsSnapshotBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout actionsContainer, @NonNull FrameLayout backgroundPatternContainer,
      @NonNull View backgroundPatternGuide, @NonNull TierBenefitsView benefitsCard,
      @NonNull View benefitsCardBackgroundGuideMiddle, @NonNull ImageView benefitsPattern,
      @NonNull ImageView bottomPattern, @NonNull Space bottomSpace,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull InstantRewardsCardView instantRewardCard,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView points,
      @NonNull View pointsAccentLeft, @NonNull View pointsAccentRight,
      @NonNull LinearLayout pointsInfo, @NonNull LinearLayout pointsLabel,
      @NonNull PromotionsView promotionsView, @NonNull TextView rewardsAmount,
      @NonNull RadialGraph rewardsGraph, @NonNull TextView rewardsTier,
      @NonNull TextView rewardsValue, @NonNull ConstraintLayout sectionRoot,
      @NonNull TransactionHistorySummaryView transactionHistorySummaryView,
      @NonNull WalletCard walletCard, @NonNull View walletCardBackgroundGuideMiddle,
      @NonNull ImageView walletPattern) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.backgroundPatternContainer = backgroundPatternContainer;
    this.backgroundPatternGuide = backgroundPatternGuide;
    this.benefitsCard = benefitsCard;
    this.benefitsPattern = benefitsPattern;
    this.instantRewardCard = instantRewardCard;
    this.nestedScrollView = nestedScrollView;
    this.pointsAccentLeft = pointsAccentLeft;
    this.pointsAccentRight = pointsAccentRight;
    this.pointsLabel = pointsLabel;
    this.promotionsView = promotionsView;
    this.rewardsAmount = rewardsAmount;
    this.rewardsGraph = rewardsGraph;
    this.rewardsTier = rewardsTier;
    this.rewardsValue = rewardsValue;
    this.sectionRoot = sectionRoot;
    this.transactionHistorySummaryView = transactionHistorySummaryView;
    this.walletCard = walletCard;
    this.walletPattern = walletPattern;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no container layout params.
   */
  @NonNull
  public static SectionRewardsSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * When attachToParent is true the view is added by addView afterwards, which needs a non-null
   * parent or throws NullPointerException. The binding's root is the inflated view, not parent.
   */
  @NonNull
  public static SectionRewardsSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_rewards_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break out of the labeled block leaves id holding the
   * first missing view and skips every later check. For example, if every view is present except
   * bottomSpace, the first seven lookups succeed. id then becomes R.id.bottomSpace, its lookup
   * returns null, and the exception names bottomSpace even if walletPattern is missing too.
   * findChildViewById searches the root's descendants, not the root.
   */
  @NonNull
  public static SectionRewardsSnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.backgroundPatternContainer;
      FrameLayout backgroundPatternContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundPatternContainer == null) {
        break missingId;
      }

      id = R.id.backgroundPatternGuide;
      View backgroundPatternGuide = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPatternGuide == null) {
        break missingId;
      }

      id = R.id.benefitsCard;
      TierBenefitsView benefitsCard = (TierBenefitsView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsCard == null) {
        break missingId;
      }

      id = R.id.benefitsCardBackgroundGuideMiddle;
      View benefitsCardBackgroundGuideMiddle = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCardBackgroundGuideMiddle == null) {
        break missingId;
      }

      id = R.id.benefitsPattern;
      ImageView benefitsPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (benefitsPattern == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.instantRewardCard;
      InstantRewardsCardView instantRewardCard = (InstantRewardsCardView) ViewBindings.findChildViewById(rootView, id);
      if (instantRewardCard == null) {
        break missingId;
      }

      // This step does no lookup, so id keeps R.id.instantRewardCard. A root that is not a
      // NestedScrollView fails here with ClassCastException rather than the missing-view
      // exception, and only after every lookup before it has passed.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.points;
      TextView points = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsAccentLeft;
      View pointsAccentLeft = ViewBindings.findChildViewById(rootView, id);
      if (pointsAccentLeft == null) {
        break missingId;
      }

      id = R.id.pointsAccentRight;
      View pointsAccentRight = ViewBindings.findChildViewById(rootView, id);
      if (pointsAccentRight == null) {
        break missingId;
      }

      id = R.id.pointsInfo;
      LinearLayout pointsInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointsInfo == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      LinearLayout pointsLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.promotionsView;
      PromotionsView promotionsView = (PromotionsView) ViewBindings.findChildViewById(rootView, id);
      if (promotionsView == null) {
        break missingId;
      }

      id = R.id.rewardsAmount;
      TextView rewardsAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsAmount == null) {
        break missingId;
      }

      id = R.id.rewardsGraph;
      RadialGraph rewardsGraph = (RadialGraph) ViewBindings.findChildViewById(rootView, id);
      if (rewardsGraph == null) {
        break missingId;
      }

      id = R.id.rewardsTier;
      TextView rewardsTier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsTier == null) {
        break missingId;
      }

      id = R.id.rewardsValue;
      TextView rewardsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsValue == null) {
        break missingId;
      }

      id = R.id.sectionRoot;
      ConstraintLayout sectionRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionRoot == null) {
        break missingId;
      }

      id = R.id.transactionHistorySummaryView;
      TransactionHistorySummaryView transactionHistorySummaryView = (TransactionHistorySummaryView) ViewBindings.findChildViewById(rootView, id);
      if (transactionHistorySummaryView == null) {
        break missingId;
      }

      id = R.id.walletCard;
      WalletCard walletCard = (WalletCard) ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      id = R.id.walletCardBackgroundGuideMiddle;
      View walletCardBackgroundGuideMiddle = ViewBindings.findChildViewById(rootView, id);
      if (walletCardBackgroundGuideMiddle == null) {
        break missingId;
      }

      id = R.id.walletPattern;
      ImageView walletPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (walletPattern == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as nestedScrollView, so
      // the two fields refer to one view. The argument list must match the constructor's parameter
      // order exactly.
      return new SectionRewardsSnapshotBinding((NestedScrollView) rootView, actionsContainer,
          backgroundPatternContainer, backgroundPatternGuide, benefitsCard,
          benefitsCardBackgroundGuideMiddle, benefitsPattern, bottomPattern, bottomSpace,
          contentMarginEnd, contentMarginStart, instantRewardCard, nestedScrollView, points,
          pointsAccentLeft, pointsAccentRight, pointsInfo, pointsLabel, promotionsView, rewardsAmount,
          rewardsGraph, rewardsTier, rewardsValue, sectionRoot, transactionHistorySummaryView,
          walletCard, walletCardBackgroundGuideMiddle, walletPattern);
    }
    // getResourceName converts the integer id into its package:type/entry name, giving a readable
    // message; this throw is reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

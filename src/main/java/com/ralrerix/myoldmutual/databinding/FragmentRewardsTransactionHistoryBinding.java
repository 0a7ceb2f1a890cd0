/*
 * Wraps the fragment_rewards_transaction_history layout: a NestedScrollView root holding a
 * RecyclerView, a PromptedSpinner, a GradientSlabView, a GradientButton, two TextViews and a
 * ConstraintLayout Group. inflate creates the view tree and passes it to bind. bind finds each
 * required view in turn, stops at the first one it cannot find with an exception naming it, and
 * otherwise constructs the binding. The fields are final, so a binding is tied to one inflated
 * tree, and inflating again needs a new binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PromptedSpinner;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsTransactionHistoryBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast once when the binding is constructed and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final GradientButton emptyStateButton;

  @NonNull
  public final TextView emptyStateDescription;

  /**
   * As a ConstraintLayout Group, this view's visibility setting is applied to every view it
   * references, and the layout file decides which views those are.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final PromptedSpinner filterSpinner;

  @NonNull
  public final GradientSlabView pointsBalance;

  /**
   * bottomPattern, bottomSpace and the three Guidelines are required by bind but get no field
   * here. Code holding the binding reaches them only through the tree under getRoot.
   */
  public FragmentRewardsTransactionHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Space bottomSpace,
      @NonNull RecyclerView contentContainer, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull Guideline contentMarginTop,
      @NonNull GradientButton emptyStateButton, @NonNull TextView emptyStateDescription,
      @NonNull Group emptyStateGroup, @NonNull TextView emptyStateTitle,
      @NonNull PromptedSpinner filterSpinner, @NonNull GradientSlabView pointsBalance) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateTitle = emptyStateTitle;
    this.filterSpinner = filterSpinner;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsTransactionHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, because attach is forced to false. The
    // addView below attaches the root when attachToParent is true, and that call throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_rewards_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsTransactionHistoryBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so at a break it still names the view that was not found.
    int id;
    // Any break jumps past the return to the throw below. With both contentContainer and
    // filterSpinner missing, contentContainer is reported, because it is looked up first.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RecyclerView contentContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.emptyStateButton;
      GradientButton emptyStateButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.emptyStateDescription;
      TextView emptyStateDescription = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id.emptyStateGroup;
      Group emptyStateGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      PromptedSpinner filterSpinner = AppHelpers.findViewByIdRecursive(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      // This layout has no separate scrollview lookup, so the cast here is the only check on the
      // root type. It throws ClassCastException only after all twelve lookups above have passed.
      return new FragmentRewardsTransactionHistoryBinding((NestedScrollView) rootView, bottomPattern,
          bottomSpace, contentContainer, contentMarginEnd, contentMarginStart, contentMarginTop,
          emptyStateButton, emptyStateDescription, emptyStateGroup, emptyStateTitle, filterSpinner,
          pointsBalance);
    }
    // getResourceName turns the stored identifier into a package:type/entry string. A missing
    // pointsBalance, for example, produces a message ending in <package>:id/pointsBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

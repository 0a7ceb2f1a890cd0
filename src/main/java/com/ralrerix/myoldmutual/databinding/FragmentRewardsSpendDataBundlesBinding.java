/*
 * Binds the data bundles spend layout, rooted in a NestedScrollView, to typed references. inflate
 * builds the tree from R.layout.fragment_rewards_spend_data_bundles and hands the root to bind.
 * bind looks up ten ids beneath that root in a fixed order and throws naming the first one
 * missing. Alongside the scroll view root, the binding keeps the bundles container, the details
 * group, the divider, two AccountDetailsCard views and the points balance view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendDataBundlesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bundlesContainer;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to the views it references,
   * not to a view of its own.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * This field is typed only as View, and bind does not cast it, so any view class under
   * R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AccountDetailsCard offeringDetails;

  /**
   * offeringDetails and partnerDetails share a type and sit next to each other in the constructor,
   * so their order there must match the order of bind's call.
   */
  @NonNull
  public final AccountDetailsCard partnerDetails;

  @NonNull
  public final GradientSlabView pointsBalance;

  /**
   * The parameters follow bind's alphabetical lookup order. The Guideline and AccountDetailsCard
   * pairs compile in either order, so a swap would go unnoticed.
   */
  public FragmentRewardsSpendDataBundlesBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull LinearLayout bundlesContainer,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Group detailsGroup, @NonNull View divider, @NonNull ConstraintLayout layoutRoot,
      @NonNull AccountDetailsCard offeringDetails, @NonNull AccountDetailsCard partnerDetails,
      @NonNull GradientSlabView pointsBalance) {
    this.rootView = rootView;
    this.bundlesContainer = bundlesContainer;
    this.detailsGroup = detailsGroup;
    this.divider = divider;
    this.offeringDetails = offeringDetails;
    this.partnerDetails = partnerDetails;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendDataBundlesBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id holding the failing id. For example, a layout lacking
    // partnerDetails passes eight lookups, breaks on the ninth, and the message ends in
    // id/partnerDetails.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bundlesContainer;
      LinearLayout bundlesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bundlesContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      // There is no cast here, matching the View field type, so this lookup fails only when the id
      // is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.offeringDetails;
      AccountDetailsCard offeringDetails = (AccountDetailsCard) ViewBindings.findChildViewById(rootView, id);
      if (offeringDetails == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      AccountDetailsCard partnerDetails = (AccountDetailsCard) ViewBindings.findChildViewById(rootView, id);
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = (GradientSlabView) ViewBindings.findChildViewById(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after every id has
      // been found.
      return new FragmentRewardsSpendDataBundlesBinding((NestedScrollView) rootView, bottomPattern,
          bundlesContainer, contentMarginLeft, contentMarginRight, detailsGroup, divider,
          layoutRoot, offeringDetails, partnerDetails, pointsBalance);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRewardsSpendDataBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendDataBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_data_bundles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

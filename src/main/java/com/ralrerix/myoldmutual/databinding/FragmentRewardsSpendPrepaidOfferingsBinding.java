/*
 * Binds the fragment_rewards_spend_prepaid_offerings layout to typed fields: a points balance, a
 * partner details card, a heading, a divider, a Flow helper and an inner ConstraintLayout. inflate
 * creates the view tree from the layout and passes its root to bind. bind looks up nine children
 * in a fixed order and throws on the first one that is missing. The bottom pattern image and both
 * margin guidelines must exist but are not kept.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendPrepaidOfferingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Flow helper arranges the views it references. Those views remain children
   * of the ConstraintLayout rather than of the Flow.
   */
  @NonNull
  public final Flow buttonsFlow;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AccountDetailsCard partnerDetails;

  @NonNull
  public final GradientSlabView pointsBalance;

  /**
   * bottomPattern and the guidelines are accepted and then dropped. Only the six other views plus
   * the root are stored.
   */
  public FragmentRewardsSpendPrepaidOfferingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Flow buttonsFlow,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull View divider, @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull AccountDetailsCard partnerDetails, @NonNull GradientSlabView pointsBalance) {

    this.rootView = rootView;
    this.buttonsFlow = buttonsFlow;
    this.divider = divider;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.partnerDetails = partnerDetails;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidOfferingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidOfferingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_prepaid_offerings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidOfferingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either moves on or breaks out of this block. Leaving the block by a break
    // means id holds the ID that was not found.
    missingId: {
      // First in the lookup order, so a layout missing both bottomPattern and heading is reported
      // as missing bottomPattern.
      id = R.id.bottomPattern;
      ImageView bottomPattern = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonsFlow;
      Flow buttonsFlow = ((Flow) ViewBindings.findChildViewById(rootView, id));
      if (buttonsFlow == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here: findChildViewById already returns View, so a widget of any type carrying
      // this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      AccountDetailsCard partnerDetails = ((AccountDetailsCard) ViewBindings.findChildViewById(rootView, id));
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = ((GradientSlabView) ViewBindings.findChildViewById(rootView, id));
      if (pointsBalance == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The NestedScrollView cast throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentRewardsSpendPrepaidOfferingsBinding((NestedScrollView) rootView, bottomPattern,
          buttonsFlow, contentMarginLeft, contentMarginRight, divider, heading, layoutRoot,
          partnerDetails, pointsBalance);
    }
    // The resource name is the fully qualified form, for example ending in id/pointsBalance when
    // only that last view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

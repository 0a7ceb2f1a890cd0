/*
 * Binds the charities spend layout, whose root must be a NestedScrollView, to typed references.
 * inflate builds the tree from R.layout.fragment_rewards_spend_charities and passes its root to
 * bind. bind checks seven ids directly beneath that root, in a fixed order, before constructing
 * the binding. The binding keeps the scroll view, the charities container, the donation message
 * and the points balance view. The remaining ids must be present for bind to succeed, but they are
 * not exposed as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendCharitiesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout charitiesContainer;

  @NonNull
  public final TextView donationMessage;

  @NonNull
  public final GradientSlabView pointsBalance;

  /**
   * The parameters follow bind's lookup order. The two Guideline arguments share a type, so
   * swapping them compiles without error.
   */
  public FragmentRewardsSpendCharitiesBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull LinearLayout charitiesContainer,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView donationMessage, @NonNull ConstraintLayout layoutRoot,
      @NonNull GradientSlabView pointsBalance) {
    this.rootView = rootView;
    this.charitiesContainer = charitiesContainer;
    this.donationMessage = donationMessage;
    this.pointsBalance = pointsBalance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendCharitiesBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id left at the failing id. For example, if donationMessage is
    // absent, the lookups from bottomPattern through contentMarginRight succeed, the fifth check
    // breaks, and the message ends in id/donationMessage.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.charitiesContainer;
      LinearLayout charitiesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (charitiesContainer == null) {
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

      id = R.id.donationMessage;
      TextView donationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (donationMessage == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = (GradientSlabView) ViewBindings.findChildViewById(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root of another type that also lacks
      // an id therefore reports the missing id rather than a ClassCastException.
      return new FragmentRewardsSpendCharitiesBinding((NestedScrollView) rootView, bottomPattern,
          charitiesContainer, contentMarginLeft, contentMarginRight, donationMessage, layoutRoot,
          pointsBalance);
    }
    // The resources come from rootView, so the name is resolved in the context of the view that
    // was bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRewardsSpendCharitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendCharitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_charities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the in-store spend landing layout, rooted in a NestedScrollView, to typed references.
 * inflate builds the tree from R.layout.fragment_rewards_spend_in_store_landing and passes its
 * root to bind. bind looks up twelve ids beneath that root, in alphabetical order, and throws
 * naming the first absent one. Ten of the found views are kept as public fields. These include two
 * Group helpers, two SpendInStoreSectionView sections, a QRCodeView, an AccordionView and the
 * primary button.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;
import com.ralrerix.myoldmutual.rewards.views.QRCodeView;
import com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendInStoreLandingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccordionView accordion;

  /**
   * bottomPattern is exposed here, unlike in the charities, confirmation and data bundles
   * bindings, where it must be present but is not kept.
   */
  @NonNull
  public final ImageView bottomPattern;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group firstTimeGroup;

  /**
   * instructionSection and partnersSection share a type, so their positions in the constructor
   * must match bind's call.
   */
  @NonNull
  public final SpendInStoreSectionView instructionSection;

  /**
   * This is found by id beneath the scroll view rather than being the root; getRoot returns the
   * scroll view, not this layout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * This is a separate Group object from firstTimeGroup, so changing the visibility of one does
   * not change the other's own visibility.
   */
  @NonNull
  public final Group nthTimeGroup;

  @NonNull
  public final SpendInStoreSectionView partnersSection;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final GradientButton primaryButton;

  @NonNull
  public final QRCodeView qrCode;

  /**
   * The parameters follow bind's alphabetical lookup order. The paired types (two Guidelines, two
   * Groups, two SpendInStoreSectionViews) compile in either order, so a swap goes unnoticed.
   */
  public FragmentRewardsSpendInStoreLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull AccordionView accordion, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Group firstTimeGroup, @NonNull SpendInStoreSectionView instructionSection,
      @NonNull ConstraintLayout layoutRoot, @NonNull Group nthTimeGroup,
      @NonNull SpendInStoreSectionView partnersSection, @NonNull GradientSlabView pointsBalance,
      @NonNull GradientButton primaryButton, @NonNull QRCodeView qrCode) {
    this.rootView = rootView;
    this.accordion = accordion;
    this.bottomPattern = bottomPattern;
    this.firstTimeGroup = firstTimeGroup;
    this.instructionSection = instructionSection;
    this.layoutRoot = layoutRoot;
    this.nthTimeGroup = nthTimeGroup;
    this.partnersSection = partnersSection;
    this.pointsBalance = pointsBalance;
    this.primaryButton = primaryButton;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendInStoreLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id holding the failing id. For example, a layout without qrCode
    // passes eleven lookups, and the twelfth breaks with id set to R.id.qrCode.
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = (AccordionView) ViewBindings.findChildViewById(rootView, id);
      if (accordion == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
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

      id = R.id.firstTimeGroup;
      Group firstTimeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (firstTimeGroup == null) {
        break missingId;
      }

      id = R.id.instructionSection;
      SpendInStoreSectionView instructionSection = (SpendInStoreSectionView) ViewBindings.findChildViewById(rootView, id);
      if (instructionSection == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nthTimeGroup;
      Group nthTimeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (nthTimeGroup == null) {
        break missingId;
      }

      id = R.id.partnersSection;
      SpendInStoreSectionView partnersSection = (SpendInStoreSectionView) ViewBindings.findChildViewById(rootView, id);
      if (partnersSection == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = (GradientSlabView) ViewBindings.findChildViewById(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.qrCode;
      // A view of another class under R.id.qrCode makes this cast throw ClassCastException rather
      // than take the missing-id path.
      QRCodeView qrCode = (QRCodeView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // The root cast runs only after all twelve views are found, so a missing id is reported
      // ahead of a wrong root type.
      return new FragmentRewardsSpendInStoreLandingBinding((NestedScrollView) rootView, accordion,
          bottomPattern, contentMarginLeft, contentMarginRight, firstTimeGroup, instructionSection,
          layoutRoot, nthTimeGroup, partnersSection, pointsBalance, primaryButton, qrCode);
    }
    // The message ends in the entry name of the failing id, such as id/qrCode, from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRewardsSpendInStoreLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendInStoreLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. When attachToParent is true,
    // parent must be non-null, and the root is added before bind can throw.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_in_store_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

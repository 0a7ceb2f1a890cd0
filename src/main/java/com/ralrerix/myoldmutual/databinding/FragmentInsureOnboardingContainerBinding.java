/*
 * Binds the insurance onboarding container layout, exposing its page pager and dots indicator.
 * inflate creates the tree. bind requires three guidelines, the indicator and the pager among the
 * root's children, and throws on the first one missing. The root itself is cast to
 * ConstraintLayout and passed to the constructor twice, which keeps only the root, the indicator
 * and the pager.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrerix.myoldmutual.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureOnboardingContainerBinding implements ViewBinding {
  /**
   * Same object that the constructor also receives as oboardingContainer.
   */
  private final ConstraintLayout rootView;

  public final DotsIndicator progressIndicator;

  public final ViewPager2 viewPager;

  public FragmentInsureOnboardingContainerBinding(ConstraintLayout rootView,
      Guideline contentBottomMargin, Guideline contentMarginLeft,
      Guideline contentMarginRight, ConstraintLayout oboardingContainer,
      DotsIndicator progressIndicator, ViewPager2 viewPager) {

    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInsureOnboardingContainerBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInsureOnboardingContainerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the branch below attaches the root and needs a
    // non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.fragment_insure_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInsureOnboardingContainerBinding bind(android.view.View rootView) {
    // Assigned before each lookup so that the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.contentBottomMargin;
      Guideline contentBottomMargin = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentBottomMargin);
      if (contentBottomMargin == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      // The container is the root, not a child, because findChildViewById searches only below the
      // root; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout oboardingContainer = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      // A view of another class under this ID fails the cast with ClassCastException rather than
      // the null check.
      DotsIndicator progressIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentInsureOnboardingContainerBinding((ConstraintLayout) rootView,
          contentBottomMargin, contentMarginLeft, contentMarginRight, oboardingContainer,
          progressIndicator, viewPager);
    }
    // Reached only after a break, with id holding the first absent ID in lookup order, for example
    // R.id.contentMarginLeft when both side margins are missing but the bottom guideline is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

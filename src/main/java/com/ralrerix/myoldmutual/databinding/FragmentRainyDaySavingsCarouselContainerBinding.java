/*
 * Binds the rainy-day savings carousel container, whose root must be a NestedScrollView, to a
 * ViewPager2, a DotsIndicator and a GoalsAdditionalInfoCard. inflate builds the tree from the
 * layout and passes it to bind, and bind also accepts a tree that is already inflated. bind
 * requires eight ids, including two pattern images and three guidelines that get no field. It
 * throws on the first one that is missing, so a binding is only ever created complete.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRainyDaySavingsCarouselContainerBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final GoalsAdditionalInfoCard guidanceCard;

  public final DotsIndicator progressIndicator;

  /**
   * Nothing in this binding links progressIndicator to viewPager; it only holds references to
   * both.
   */
  public final ViewPager2 viewPager;

  public FragmentRainyDaySavingsCarouselContainerBinding(NestedScrollView rootView,
      ImageView blobPattern, ImageView bottomPattern, Guideline contentMarginBottom,
      Guideline contentMarginEnd, Guideline contentMarginStart, GoalsAdditionalInfoCard guidanceCard,
      DotsIndicator progressIndicator, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guidanceCard = guidanceCard;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentRainyDaySavingsCarouselContainerBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRainyDaySavingsCarouselContainerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false, and the optional
    // attach is done by addView. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_rainy_day_savings_carousel_container, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentRainyDaySavingsCarouselContainerBinding bind(View rootView) {
    int id;
    // Lookups run in the order blobPattern, bottomPattern, three guidelines, guidanceCard,
    // progressIndicator, viewPager. If both pattern images were absent, the error would name
    // blobPattern, because the block stops at the first null and id keeps that value.
    missingId: {
      id = R.id.blobPattern;
      ImageView blobPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (blobPattern == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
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

      id = R.id.guidanceCard;
      GoalsAdditionalInfoCard guidanceCard = AppHelpers.findViewByIdRecursive(rootView, id);
      if (guidanceCard == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      DotsIndicator progressIndicator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a NestedScrollView; any other root
      // type throws ClassCastException.
      return new FragmentRainyDaySavingsCarouselContainerBinding((NestedScrollView) rootView,
          blobPattern, bottomPattern, contentMarginBottom, contentMarginEnd, contentMarginStart,
          guidanceCard, progressIndicator, viewPager);
    }
    // Only a break from the labelled block reaches this line, and the message carries the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

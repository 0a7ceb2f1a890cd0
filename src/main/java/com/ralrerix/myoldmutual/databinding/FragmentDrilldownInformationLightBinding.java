/*
 * Binds the light product-information drilldown layout, with a NestedScrollView root, and exposes
 * only the light top section and the extra product detail container. bind still requires
 * bottomPattern and both content-margin guidelines to exist. A layout lacking any of them fails at
 * bind time even though callers never see those views. Both inflate methods reach bind after
 * inflating.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.LightProductInformationTopSection;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentDrilldownInformationLightBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LightProductInformationTopSection informationTopSection;

  @NonNull
  public final LinearLayout moreProductDetailContent;

  public FragmentDrilldownInformationLightBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight,
      @NonNull LightProductInformationTopSection informationTopSection,
      @NonNull LinearLayout moreProductDetailContent, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.informationTopSection = informationTopSection;
    this.moreProductDetailContent = moreProductDetailContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrilldownInformationLightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrilldownInformationLightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left false in this call and done by hand just below, so the binding is
    // created the same way whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_drilldown_information_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrilldownInformationLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: bottomPattern, the two guidelines, informationTopSection, then
    // moreProductDetailContent. The first null result breaks out with id still set to that view's
    // ID, so only the earliest missing view is reported.
    missingId: {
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

      id = R.id.informationTopSection;
      // The cast requires the light top-section class; a view of any other class with this ID
      // throws ClassCastException.
      LightProductInformationTopSection informationTopSection = (LightProductInformationTopSection) AppHelpers.findViewByIdRecursive(rootView, id);
      if (informationTopSection == null) {
        break missingId;
      }

      id = R.id.moreProductDetailContent;
      LinearLayout moreProductDetailContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (moreProductDetailContent == null) {
        break missingId;
      }

      // The scroll view is the root itself, cast rather than searched, so it cannot be reported
      // missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentDrilldownInformationLightBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, informationTopSection, moreProductDetailContent,
          scrollView);
    }
    // The full resource name, for example package:id/bottomPattern, makes clear which required ID
    // the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

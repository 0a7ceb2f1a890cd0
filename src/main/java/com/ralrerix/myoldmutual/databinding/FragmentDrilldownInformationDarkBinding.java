/*
 * Binds the dark product-information drilldown layout, whose root is a NestedScrollView, and
 * exposes the bottom pattern image, the documents tab, the dark top section, the container for
 * further product detail and the scroll view. Both inflate methods end in bind, which looks up six
 * IDs in order and stops with an exception at the first one that is absent. The scroll view is the
 * root itself, so scrollView and getRoot return the same object.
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
import com.ralrerix.myoldmutual.home.views.ActionTabView;
import com.ralrerix.myoldmutual.home.views.DarkProductInformationTopSection;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentDrilldownInformationDarkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bottomPattern;

  @NonNull
  public final ActionTabView documentsTab;

  @NonNull
  public final DarkProductInformationTopSection informationTopSection;

  @NonNull
  public final LinearLayout moreProductDetailContent;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentDrilldownInformationDarkBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ActionTabView documentsTab,
      @NonNull DarkProductInformationTopSection informationTopSection,
      @NonNull LinearLayout moreProductDetailContent, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomPattern = bottomPattern;
    this.documentsTab = documentsTab;
    this.informationTopSection = informationTopSection;
    this.moreProductDetailContent = moreProductDetailContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrilldownInformationDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrilldownInformationDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this call names the layout resource; the parent lets the inflater create suitable
    // layout params, while attachment, if requested, is a separate addView step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_drilldown_information_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrilldownInformationDarkBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each lookup, breaking out of this block carries the failing ID
    // to the throw below. With bottomPattern present but documentsTab missing, the message names
    // documentsTab, even if later IDs are also absent.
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

      id = R.id.documentsTab;
      ActionTabView documentsTab = (ActionTabView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (documentsTab == null) {
        break missingId;
      }

      id = R.id.informationTopSection;
      // This cast, like the others, throws ClassCastException when the view with this ID is some
      // other class, for example a light top section placed in this layout.
      DarkProductInformationTopSection informationTopSection = (DarkProductInformationTopSection) AppHelpers.findViewByIdRecursive(rootView, id);
      if (informationTopSection == null) {
        break missingId;
      }

      id = R.id.moreProductDetailContent;
      LinearLayout moreProductDetailContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (moreProductDetailContent == null) {
        break missingId;
      }

      // No lookup is needed because the root is the scroll view; the cast fails with
      // ClassCastException if the layout's top view is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentDrilldownInformationDarkBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, documentsTab, informationTopSection,
          moreProductDetailContent, scrollView);
    }
    // getResourceName expands the numeric ID into its full name, such as
    // package:id/moreProductDetailContent, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the link-service-providers layout, which has a heading, a motion layout, a
 * provider container and two search views, one docked and one scrolling. inflate builds the layout
 * and defers to bind, which searches the tree for twelve ids in alphabetical order and fails on
 * the first one that is absent. Only when all twelve are found is the holder built, keeping the
 * root and the six views callers use. getRoot returns the same ConstraintLayout that bind was
 * given.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.search.OMSearchView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBudgetingLinkServiceProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dockedSearchView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final OMSearchView omSearchView;

  @NonNull
  public final LinearLayout providerContainer;

  @NonNull
  public final OMSearchView scrollingSearch;

  /**
   * Arguments follow the same order as the lookups in bind. Keep the two in step when adding a
   * view, since several share a type and a swap would still compile.
   */
  public FragmentBudgetingLinkServiceProvidersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundPatternBottom, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull FrameLayout dockedSearchView,
      @NonNull ImageView footerIcon, @NonNull TextView footerText, @NonNull TextView heading,
      @NonNull MotionLayout motionLayout, @NonNull OMSearchView omSearchView,
      @NonNull LinearLayout providerContainer, @NonNull OMSearchView scrollingSearch,
      @NonNull TextView subheading) {
    this.rootView = rootView;
    this.dockedSearchView = dockedSearchView;
    this.heading = heading;
    this.motionLayout = motionLayout;
    this.omSearchView = omSearchView;
    this.providerContainer = providerContainer;
    this.scrollingSearch = scrollingSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetingLinkServiceProvidersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetingLinkServiceProvidersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the new root itself and leaves attaching to
    // the explicit addView.
    View root = inflater.inflate(R.layout.fragment_budgeting_link_service_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetingLinkServiceProvidersBinding bind(@NonNull View rootView) {
    int id;
    // The block label is the target of every failed check below; breaking out skips the
    // constructor and reaches the exception code with id set to the failed lookup.
    missingId: {
      id = R.id.backgroundPatternBottom;
      ImageView backgroundPatternBottom = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.dockedSearchView;
      FrameLayout dockedSearchView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (dockedSearchView == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = AppHelpers.findViewByIdRecursive(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = AppHelpers.findViewByIdRecursive(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // omSearchView and scrollingSearch have the same type, so only their ids keep the two search
      // views apart.
      id = R.id.omSearchView;
      OMSearchView omSearchView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (omSearchView == null) {
        break missingId;
      }

      id = R.id.providerContainer;
      LinearLayout providerContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (providerContainer == null) {
        break missingId;
      }

      id = R.id.scrollingSearch;
      OMSearchView scrollingSearch = AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollingSearch == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout; otherwise this line
      // throws ClassCastException even though every lookup passed.
      return new FragmentBudgetingLinkServiceProvidersBinding((ConstraintLayout) rootView,
          backgroundPatternBottom, contentMarginLeft, contentMarginRight, dockedSearchView,
          footerIcon, footerText, heading, motionLayout, omSearchView, providerContainer,
          scrollingSearch, subheading);
    }
    // getResourceName runs only on the failure path, so building the message costs nothing when
    // binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Produces a typed holder for the fragment_solution_detail layout, whose top view is a
 * NestedScrollView. Both inflate methods create the tree and pass it to bind. bind resolves
 * thirteen child ids in a fixed order and casts each to its widget class, including several
 * app-specific view types. On full success it constructs the holder; at the first unmatched id it
 * stops and throws NullPointerException naming that id. scrollViewContent is not looked up but is
 * the root itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.HomeSnapshotView;
import com.ralrerix.myoldmutual.view.AddAccountCard;
import com.ralrerix.myoldmutual.view.CardButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and is set once by the constructor, which bind calls only after all lookups
 * have succeeded.
 */
public final class FragmentSolutionDetailBinding implements ViewBinding {
  /**
   * The view bind received, cast to NestedScrollView; getRoot hands it back.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AddAccountCard addAccountButton;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CardButton openMoneyAccountButton;

  @NonNull
  public final TextView productsHeading;

  @NonNull
  public final HomeSnapshotView productsSnapshot;

  @NonNull
  public final LinearLayout scrollBackground;

  /**
   * The same object as rootView; bind takes it from the root rather than by id, so it has no null
   * check.
   */
  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final CascadingFlow sectionsContainer;

  @NonNull
  public final ImageView solutionIcon;

  /**
   * Declared as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View topPatternBottomGuide;

  public FragmentSolutionDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AddAccountCard addAccountButton, @NonNull FrameLayout backgroundPatternContainer,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ConstraintLayout layoutRoot,
      @NonNull CardButton openMoneyAccountButton, @NonNull TextView productsHeading,
      @NonNull HomeSnapshotView productsSnapshot, @NonNull LinearLayout scrollBackground,
      @NonNull NestedScrollView scrollViewContent, @NonNull CascadingFlow sectionsContainer,
      @NonNull ImageView solutionIcon, @NonNull View topPatternBottomGuide) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.layoutRoot = layoutRoot;
    this.openMoneyAccountButton = openMoneyAccountButton;
    this.productsHeading = productsHeading;
    this.productsSnapshot = productsSnapshot;
    this.scrollBackground = scrollBackground;
    this.scrollViewContent = scrollViewContent;
    this.sectionsContainer = sectionsContainer;
    this.solutionIcon = solutionIcon;
    this.topPatternBottomGuide = topPatternBottomGuide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolutionDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Thirteen lookups run in order, and a null result breaks out with id left at that entry. For
    // example, if productsSnapshot is absent, the message names productsSnapshot, and
    // scrollBackground, sectionsContainer, solutionIcon and topPatternBottomGuide are never
    // checked.
    missingId: {
      id = R.id.addAccountButton;
      // The casts to AddAccountCard, CardButton and HomeSnapshotView mean a view of another class
      // under these ids throws ClassCastException instead of the missing-view error.
      AddAccountCard addAccountButton = (AddAccountCard)AppHelpers.findViewByIdRecursive(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.backgroundPatternContainer;
      FrameLayout backgroundPatternContainer = (FrameLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternContainer == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.openMoneyAccountButton;
      CardButton openMoneyAccountButton = (CardButton)AppHelpers.findViewByIdRecursive(rootView, id);
      if (openMoneyAccountButton == null) {
        break missingId;
      }

      id = R.id.productsHeading;
      TextView productsHeading = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (productsHeading == null) {
        break missingId;
      }

      id = R.id.productsSnapshot;
      HomeSnapshotView productsSnapshot = (HomeSnapshotView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (productsSnapshot == null) {
        break missingId;
      }

      id = R.id.scrollBackground;
      LinearLayout scrollBackground = (LinearLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollBackground == null) {
        break missingId;
      }

      // Assumes the root is a NestedScrollView; otherwise this cast throws ClassCastException
      // before sectionsContainer is looked up.
      NestedScrollView scrollViewContent = (NestedScrollView) rootView;

      id = R.id.sectionsContainer;
      CascadingFlow sectionsContainer = (CascadingFlow)AppHelpers.findViewByIdRecursive(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.solutionIcon;
      ImageView solutionIcon = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (solutionIcon == null) {
        break missingId;
      }

      id = R.id.topPatternBottomGuide;
      // No cast is applied, so only the presence of this id matters, not the view's class.
      View topPatternBottomGuide = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topPatternBottomGuide == null) {
        break missingId;
      }

      // The root is cast again here; this succeeds once the earlier cast to scrollViewContent has
      // passed.
      return new FragmentSolutionDetailBinding((NestedScrollView) rootView, addAccountButton,
          backgroundPatternContainer, bottomPattern, contentMarginLeft, contentMarginRight,
          layoutRoot, openMoneyAccountButton, productsHeading, productsSnapshot, scrollBackground,
          scrollViewContent, sectionsContainer, solutionIcon, topPatternBottomGuide);
    }
    // The full resource name has the form "package:id/entry", for example
    // "com.ralrerix.myoldmutual:id/solutionIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

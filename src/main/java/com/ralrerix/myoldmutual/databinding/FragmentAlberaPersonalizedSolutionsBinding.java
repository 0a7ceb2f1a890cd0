/*
 * Wraps the fragment_albera_personalized_solutions tree, rooted at a NestedScrollView, in a holder
 * with eight public child views. The inflate methods create the tree and delegate to bind. bind
 * walks twelve ids in a fixed order, casting each hit to its expected class. If all twelve
 * resolve, the holder is constructed; otherwise NullPointerException reports the first id that had
 * no match. The holder keeps no other state, and its fields are final.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for fragment_albera_personalized_solutions. After bind, every
 * field is non-null.
 */
public final class FragmentAlberaPersonalizedSolutionsBinding implements ViewBinding {
  /**
   * The scrolling top view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CascadingFlow cardFlow;

  @NonNull
  public final FrameLayout imageOverlay;

  @NonNull
  public final TextView primarySolutionDescription;

  @NonNull
  public final TextView primarySolutionHeading;

  @NonNull
  public final ImageView primarySolutionImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView viewAllSolutions;

  /**
   * Typed as SolidButton, so the layout must use that class for viewMoreButton or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SolidButton viewMoreButton;

  public FragmentAlberaPersonalizedSolutionsBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomPattern, @NonNull View cardCenterGuide,
      @NonNull CascadingFlow cardFlow, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull FrameLayout imageOverlay,
      @NonNull TextView primarySolutionDescription, @NonNull TextView primarySolutionHeading,
      @NonNull ImageView primarySolutionImage, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView viewAllSolutions, @NonNull SolidButton viewMoreButton) {

    this.rootView = rootView;
    this.cardFlow = cardFlow;
    this.imageOverlay = imageOverlay;
    this.primarySolutionDescription = primarySolutionDescription;
    this.primarySolutionHeading = primarySolutionHeading;
    this.primarySolutionImage = primarySolutionImage;
    this.rootLayout = rootLayout;
    this.viewAllSolutions = viewAllSolutions;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaPersonalizedSolutionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, giving an
    // unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaPersonalizedSolutionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens only through addView below, which throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_albera_personalized_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaPersonalizedSolutionsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Twelve lookups run in order, and a null result jumps out with id left at the failing entry.
    // For example, if viewAllSolutions is missing, the error names it and viewMoreButton is never
    // tried.
    missingId: {
      id = R.id.bottomPattern;
      FrameLayout bottomPattern = (FrameLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cardCenterGuide;
      // No cast here, so any view class carrying this id is accepted; only its presence is
      // checked.
      View cardCenterGuide = AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardCenterGuide == null) {
        break missingId;
      }

      id = R.id.cardFlow;
      // A view with this id that is not a CascadingFlow fails with ClassCastException, not with
      // the missing-view error.
      CascadingFlow cardFlow = (CascadingFlow)AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardFlow == null) {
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

      id = R.id.imageOverlay;
      FrameLayout imageOverlay = (FrameLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.primarySolutionDescription;
      TextView primarySolutionDescription = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (primarySolutionDescription == null) {
        break missingId;
      }

      id = R.id.primarySolutionHeading;
      TextView primarySolutionHeading = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (primarySolutionHeading == null) {
        break missingId;
      }

      id = R.id.primarySolutionImage;
      ImageView primarySolutionImage = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (primarySolutionImage == null) {
        break missingId;
      }

      // rootLayout sits inside the scrolling root.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.viewAllSolutions;
      TextView viewAllSolutions = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewAllSolutions == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      SolidButton viewMoreButton = (SolidButton)AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other top view type throws ClassCastException at
      // this cast.
      return new FragmentAlberaPersonalizedSolutionsBinding((NestedScrollView) rootView,
          bottomPattern, cardCenterGuide, cardFlow, contentMarginLeft, contentMarginRight,
          imageOverlay, primarySolutionDescription, primarySolutionHeading, primarySolutionImage,
          rootLayout, viewAllSolutions, viewMoreButton);
    }
    // Produces a name such as "com.ralrerix.myoldmutual:id/viewMoreButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

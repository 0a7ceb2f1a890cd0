/*
 * Binds the fragment_albera_product_info layout, rooted at a ConstraintLayout, to a holder of
 * typed views. inflate builds the tree and passes it to bind, which looks up nine child ids in
 * order and casts each to its widget class. outerContainer is not looked up: it is the root
 * itself. When every lookup succeeds the holder is built. Otherwise the first unmatched id is
 * reported through a NullPointerException.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for fragment_albera_product_info. After bind, all five fields are
 * non-null and outerContainer is the root itself.
 */
public final class FragmentAlberaProductInfoBinding implements ViewBinding {
  /**
   * The bound tree's top view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline buttonMarginLeft;

  @NonNull
  public final Guideline buttonMarginRight;

  @NonNull
  public final ConstraintLayout innerContainer;

  /**
   * The same object as rootView, so getRoot and outerContainer refer to one view.
   */
  @NonNull
  public final ConstraintLayout outerContainer;

  /**
   * Looked up with a LinearLayout cast, so a different class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout sectionsContainer;

  public FragmentAlberaProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundPatternBottom, @NonNull ImageView backgroundPatternTop,
      @NonNull Guideline buttonMarginLeft, @NonNull Guideline buttonMarginRight,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ConstraintLayout innerContainer, @NonNull ConstraintLayout outerContainer,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout sectionsContainer) {

    this.rootView = rootView;
    this.buttonMarginLeft = buttonMarginLeft;
    this.buttonMarginRight = buttonMarginRight;
    this.innerContainer = innerContainer;
    this.outerContainer = outerContainer;
    this.sectionsContainer = sectionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; only the addView below attaches, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_albera_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaProductInfoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Nine ids are checked in order, and a null result breaks out with id holding that entry. For
    // instance, if scrollView is missing, id equals R.id.scrollView because the outerContainer
    // step leaves id untouched, so the error names scrollView and sectionsContainer is never
    // tried.
    missingId: {
      id = R.id.backgroundPatternBottom;
      ImageView backgroundPatternBottom = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternBottom == null) {
        break missingId;
      }

      id = R.id.backgroundPatternTop;
      ImageView backgroundPatternTop = (ImageView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPatternTop == null) {
        break missingId;
      }

      id = R.id.buttonMarginLeft;
      Guideline buttonMarginLeft = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonMarginLeft == null) {
        break missingId;
      }

      id = R.id.buttonMarginRight;
      Guideline buttonMarginRight = (Guideline)AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonMarginRight == null) {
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

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = (ConstraintLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // Taken from the root without an id lookup or null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before scrollView is checked.
      ConstraintLayout outerContainer = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = (LinearLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      return new FragmentAlberaProductInfoBinding((ConstraintLayout) rootView,
          backgroundPatternBottom, backgroundPatternTop, buttonMarginLeft, buttonMarginRight,
          contentMarginLeft, contentMarginRight, innerContainer, outerContainer, scrollView,
          sectionsContainer);
    }
    // The message carries the full resource name, for example
    // "com.ralrerix.myoldmutual:id/scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

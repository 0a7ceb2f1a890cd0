/*
 * Builds a typed holder for the fragment_albera_personalized_products layout, whose top view is a
 * CoordinatorLayout. Both inflate methods inflate that layout and hand the tree to bind. bind
 * looks up seven child ids one after another and casts each to its widget class. It then either
 * constructs the holder or throws NullPointerException naming the first id that matched nothing.
 * All five fields are final and are set once in the constructor, so the holder never changes after
 * bind returns.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for fragment_albera_personalized_products. Here the root is a
 * CoordinatorLayout, not a ConstraintLayout.
 */
public final class FragmentAlberaPersonalizedProductsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind was given, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView greetingHeading;

  @NonNull
  public final TextView greetingMessage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * The lookup casts to CascadingFlow, so the layout must declare this id with that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CascadingFlow productDetailsFlow;

  public FragmentAlberaPersonalizedProductsBinding(
      @NonNull CoordinatorLayout rootView, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView greetingHeading, @NonNull TextView greetingMessage,
      @NonNull ConstraintLayout layoutRoot, @NonNull CascadingFlow productDetailsFlow,
      @NonNull CoordinatorLayout rootContainer) {

    this.rootView = rootView;
    this.greetingHeading = greetingHeading;
    this.greetingMessage = greetingMessage;
    this.layoutRoot = layoutRoot;
    this.productDetailsFlow = productDetailsFlow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaPersonalizedProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaPersonalizedProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params while false stops it from
    // attaching; the explicit addView then attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_albera_personalized_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaPersonalizedProductsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Seven ids are tried in order. If, say, greetingHeading is absent, the block breaks with id
    // set to R.id.greetingHeading, and greetingMessage, layoutRoot and productDetailsFlow are
    // never looked up.
    missingId: {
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

      id = R.id.greetingHeading;
      TextView greetingHeading = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (greetingHeading == null) {
        break missingId;
      }

      id = R.id.greetingMessage;
      TextView greetingMessage = (TextView)AppHelpers.findViewByIdRecursive(rootView, id);
      if (greetingMessage == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.productDetailsFlow;
      CascadingFlow productDetailsFlow = (CascadingFlow)AppHelpers.findViewByIdRecursive(rootView, id);
      if (productDetailsFlow == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. This cast and the one
      // below throw ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      return new FragmentAlberaPersonalizedProductsBinding((CoordinatorLayout) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, greetingHeading, greetingMessage,
          layoutRoot, productDetailsFlow, rootContainer);
    }
    // Reports the full resource name, for example
    // "com.ralrerix.myoldmutual:id/productDetailsFlow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

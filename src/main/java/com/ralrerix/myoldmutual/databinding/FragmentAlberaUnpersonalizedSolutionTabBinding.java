/*
 * Wraps the solution-tab layout, a NestedScrollView holding a heading, a subheading, a filter
 * spinner, a horizontally snapping scroll row and a view-all button, and exposes those views as
 * typed fields. Inflation always ends in bind, which looks up each required child once, stops at
 * the first id it cannot find and throws with that id's resource name. The fields are final and
 * assigned only in the constructor, so a binding instance always points at one fixed view tree.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PromptedSpinner;
import com.ralrerix.myoldmutual.view.TextButton;

public final class FragmentAlberaUnpersonalizedSolutionTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HorizontalSnapScrollView horizontalSnapScrollView;

  @NonNull
  public final PromptedSpinner filterSpinner;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextButton viewAllButton;

  /**
   * Takes views in the exact order bind supplies them. heading and subheading are both TextViews,
   * so their positions are not type-checked against each other.
   */
  public FragmentAlberaUnpersonalizedSolutionTabBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull PromptedSpinner filterSpinner,
      @NonNull TextView heading, @NonNull HorizontalSnapScrollView horizontalSnapScrollView,
      @NonNull TextView subheading, @NonNull TextButton viewAllButton) {
    this.rootView = rootView;
    this.horizontalSnapScrollView = horizontalSnapScrollView;
    this.filterSpinner = filterSpinner;
    this.subheading = subheading;
    this.heading = heading;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView passed in at construction, the top of the tree that
    // inflate produced or that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout-param rules for the root without
    // adding it during inflation, since the next step adds it when requested.
    View root = inflater.inflate(R.layout.fragment_albera_unpersonalized_solution_tab, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each find searches below rootView, and a null result breaks out with id left at the failing
    // lookup. For example, a layout lacking only viewAllButton passes every earlier check and
    // fails on viewAllButton, the last one.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      PromptedSpinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.horizontalSnapScrollView;
      HorizontalSnapScrollView horizontalSnapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSnapScrollView == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      TextButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // Casting to NestedScrollView means bind accepts only roots of that type; having every
      // required child present does not help if the root type differs.
      return new FragmentAlberaUnpersonalizedSolutionTabBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, filterSpinner, heading,
          horizontalSnapScrollView, subheading, viewAllButton);
    }
    // The resource name is resolved only on failure, so the success path never pays for that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

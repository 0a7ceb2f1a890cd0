/*
 * Wraps the products-filter layout, whose root is a NestedScrollView, so callers reach its
 * heading, subheading, filter spinner, card flow and inner ConstraintLayout through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and then hands its
 * root to bind. bind checks that each required child exists and throws a NullPointerException
 * naming the first absent id. The constructor only stores references and does no lookups, so it
 * expects views that already belong to the same tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PromptedSpinner;

public final class FragmentAlberaUnpersonalizedProductsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CascadingFlow productCardFlow;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final PromptedSpinner filterSpinner;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView heading;

  /**
   * Arguments arrive in the order bind passes them. Several share a type (two Guidelines, two
   * TextViews), so swapping heading and subheading here would still compile but would wire the
   * wrong views.
   */
  public FragmentAlberaUnpersonalizedProductsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull PromptedSpinner filterSpinner,
      @NonNull TextView heading, @NonNull CascadingFlow productCardFlow,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull TextView subheading) {
    this.rootView = rootView;
    this.productCardFlow = productCardFlow;
    this.rootConstraintLayout = rootConstraintLayout;
    this.filterSpinner = filterSpinner;
    this.subheading = subheading;
    this.heading = heading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params
    // matching the parent's type, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.fragment_albera_unpersonalized_products, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with a null
      // parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Views are checked in a fixed order, and the first absent one ends the block. If both heading
    // and subheading are missing, the message reports heading because it is checked first.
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

      id = R.id.productCardFlow;
      CascadingFlow productCardFlow = ViewBindings.findChildViewById(rootView, id);
      if (productCardFlow == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAlberaUnpersonalizedProductsBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, filterSpinner, heading,
          productCardFlow, rootConstraintLayout, subheading);
    }
    // Only reached through a break, so id still holds the failing lookup. getResourceName gives
    // the package:id/name form, so a missing heading shows up ending in :id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

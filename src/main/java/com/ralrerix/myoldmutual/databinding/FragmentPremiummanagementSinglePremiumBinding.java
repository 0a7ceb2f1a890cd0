/*
 * Binds the single-premium layout, whose root must be a NestedScrollView, to a heading, a
 * subheading and a primary GradientButton. inflate creates the view tree and delegates to bind,
 * which can also bind a tree the caller already has. bind requires six ids, and unlike the notice
 * layout it expects contentMarginLeft and contentMarginRight guidelines rather than start and end
 * ones. The first missing id ends the search with an exception.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentPremiummanagementSinglePremiumBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView heading;

  public final GradientButton primaryButton;

  public final TextView subheading;

  public FragmentPremiummanagementSinglePremiumBinding(NestedScrollView rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight, TextView heading,
      ConstraintLayout layoutRoot, GradientButton primaryButton, TextView subheading) {
    this.rootView = rootView;
    this.heading = heading;
    this.primaryButton = primaryButton;
    this.subheading = subheading;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentPremiummanagementSinglePremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPremiummanagementSinglePremiumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params. When
    // attachToParent is true, the root is added afterwards with addView, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_premiummanagement_single_premium, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentPremiummanagementSinglePremiumBinding bind(View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking here leaves the failing id for the
    // message below. For example, a layout without subheading passes five checks and then breaks
    // with id equal to R.id.subheading.
    missingId: {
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

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type fails with
      // ClassCastException.
      return new FragmentPremiummanagementSinglePremiumBinding((NestedScrollView) rootView,
          contentMarginLeft, contentMarginRight, heading, layoutRoot, primaryButton, subheading);
    }
    // Reached only after a break, with getResourceName turning the stored id into a readable name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

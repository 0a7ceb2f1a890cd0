/*
 * Binds the no-unpaid-premiums layout, whose root must be a NestedScrollView, to typed references
 * for its heading, header image and two content texts. Callers either inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already have. bind looks up every
 * required id in a fixed order and builds the binding only when all are found. Otherwise it
 * throws, so a caller gets either a complete binding or none.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentPremiummanagementNoUnpaidPremiumsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView heading;

  public final ImageView headerImage;

  public final TextView primaryContent;

  public final TextView secondaryContent;

  public FragmentPremiummanagementNoUnpaidPremiumsBinding(NestedScrollView rootView,
      Guideline contentMarginEnd, Guideline contentMarginStart, TextView heading,
      ConstraintLayout layoutRoot, ImageView noUnpaidPremiumsHeaderImage,
      TextView primaryContent, TextView secondaryContent) {
    this.rootView = rootView;
    this.heading = heading;
    // The view's id is noUnpaidPremiumsHeaderImage, but the binding exposes it under the field
    // name headerImage.
    this.headerImage = noUnpaidPremiumsHeaderImage;
    this.primaryContent = primaryContent;
    this.secondaryContent = secondaryContent;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentPremiummanagementNoUnpaidPremiumsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPremiummanagementNoUnpaidPremiumsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and
    // attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_premiummanagement_no_unpaid_premiums, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentPremiummanagementNoUnpaidPremiumsBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a null result breaks out of this block,
    // id still holds the id that failed. The guidelines and layoutRoot are required as well, even
    // though no field exposes them.
    missingId: {
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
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

      id = R.id.noUnpaidPremiumsHeaderImage;
      ImageView noUnpaidPremiumsHeaderImage = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noUnpaidPremiumsHeaderImage == null) {
        break missingId;
      }

      id = R.id.primaryContent;
      TextView primaryContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryContent == null) {
        break missingId;
      }

      id = R.id.secondaryContent;
      TextView secondaryContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentPremiummanagementNoUnpaidPremiumsBinding((NestedScrollView) rootView,
          contentMarginEnd, contentMarginStart, heading, layoutRoot, noUnpaidPremiumsHeaderImage,
          primaryContent, secondaryContent);
    }
    // This is reached only through a break, and getResourceName turns the failing id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

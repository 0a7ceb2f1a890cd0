/*
 * Binds the premium-management notice layout, whose root must be a NestedScrollView, to a heading,
 * a content text and a primary GradientButton. inflate builds the tree and passes it to bind, and
 * bind can also be used on an existing tree. bind checks six ids in order and throws on the first
 * one that is missing, so a returned binding always has every field set.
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

public final class FragmentPremiummanagementNoticeBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView content;

  public final TextView heading;

  public final GradientButton primaryButton;

  public FragmentPremiummanagementNoticeBinding(NestedScrollView rootView, TextView content,
      Guideline contentMarginEnd, Guideline contentMarginStart, TextView heading,
      ConstraintLayout layoutRoot, GradientButton primaryButton) {
    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.primaryButton = primaryButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentPremiummanagementNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPremiummanagementNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive the root's layout params, and attaching happens
    // through addView afterwards. This means parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_premiummanagement_notice, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentPremiummanagementNoticeBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call with id still set to the
    // failing id. Guidelines and layoutRoot must exist even though they are not kept as fields.
    missingId: {
      id = R.id.content;
      TextView content = AppHelpers.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentPremiummanagementNoticeBinding((NestedScrollView) rootView, content,
          contentMarginEnd, contentMarginStart, heading, layoutRoot, primaryButton);
    }
    // The exception message uses the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

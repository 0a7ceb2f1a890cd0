/*
 * Gives the funds-info screen typed access to its AccordionView inside a NestedScrollView root.
 * bind checks five views in a fixed order, stops at the first one the lookup cannot find, and
 * reports that view's resource name in a NullPointerException. Only the accordion is kept in a
 * field. The pattern image, both guidelines and the inner layout are checked for presence and then
 * dropped.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFundsInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccordionView accordion;

  public FragmentFundsInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AccordionView accordion, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ConstraintLayout rootLayout) {

    this.rootView = rootView;
    this.accordion = accordion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, which is the id the error message below
    // names after a break.
    int id;
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = (AccordionView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (accordion == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView for the cast in the return, so a successful bind means
      // this ConstraintLayout is a separate view inside it.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new FragmentFundsInfoBinding((NestedScrollView) rootView, accordion, bottomPattern,
          contentMarginLeft, contentMarginRight, rootLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFundsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_funds_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

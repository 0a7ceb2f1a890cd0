/*
 * Binds the fragment_goals_linked_product_details layout, whose root must be a NestedScrollView,
 * and exposes four ValueDescriptionTextView rows: contribution, coverAmount, identifier and
 * startDate. bind checks eight ids in order and throws for the first missing one. Only when all
 * resolve does it construct the binding, keeping the four rows and the root. The inflate overloads
 * create the tree, optionally attach it to a parent, and end in bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsLinkedProductDetailsBinding implements ViewBinding {
  /**
   * Set from bind's root after a cast. Unlike the other bindings here, no separate scroll view
   * argument repeats it.
   */
  private final NestedScrollView rootView;

  /**
   * All four stored fields share one type, so the constructor argument order alone decides which
   * view lands in which field.
   */
  public final ValueDescriptionTextView contribution;

  public final ValueDescriptionTextView coverAmount;

  public final ValueDescriptionTextView identifier;

  public final ValueDescriptionTextView startDate;

  /**
   * Of eight views besides rootView, four are stored. bottomPattern, the two margin guidelines and
   * reviewDateContainer are only required to exist by bind.
   */
  public FragmentGoalsLinkedProductDetailsBinding(NestedScrollView rootView,
      ImageView bottomPattern, Guideline contentMarginLeft, Guideline contentMarginRight,
      ValueDescriptionTextView contribution, ValueDescriptionTextView coverAmount,
      ValueDescriptionTextView identifier, LinearLayout reviewDateContainer,
      ValueDescriptionTextView startDate) {
    this.rootView = rootView;
    this.contribution = contribution;
    this.coverAmount = coverAmount;
    this.identifier = identifier;
    this.startDate = startDate;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentGoalsLinkedProductDetailsBinding bind(View rootView) {
    // Tracks the current lookup's id so the failure path reports it. For example, a null startDate
    // leaves id at R.id.startDate.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      // Checks begin with the layout-only views. A missing bottomPattern stops bind before any
      // stored field is resolved.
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

      id = R.id.contribution;
      // Casting to ValueDescriptionTextView fails with ClassCastException, not the missing-view
      // message, if another view type sits under this id.
      ValueDescriptionTextView contribution = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contribution == null) {
        break missingId;
      }

      id = R.id.coverAmount;
      ValueDescriptionTextView coverAmount = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmount == null) {
        break missingId;
      }

      id = R.id.identifier;
      ValueDescriptionTextView identifier = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.reviewDateContainer;
      LinearLayout reviewDateContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (reviewDateContainer == null) {
        break missingId;
      }

      id = R.id.startDate;
      ValueDescriptionTextView startDate = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      // The root is cast here, not before the checks, so a root of another type passes every
      // lookup and only fails at this cast.
      return new FragmentGoalsLinkedProductDetailsBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, contribution, coverAmount, identifier,
          reviewDateContainer, startDate);
    }
    // Reached only by a break. The message appends the resource's full name, and getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentGoalsLinkedProductDetailsBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentGoalsLinkedProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself, not the parent,
    // and bind receives the NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_goals_linked_product_details, parent, false);
    if (attachToParent) {
      // Happens before bind, so a bind failure leaves the view already in parent. A null parent
      // with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}

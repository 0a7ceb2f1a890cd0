/*
 * Turns the fragment_modal_fenvirio layout into a typed holder: inflate builds the view tree, and
 * bind looks up each required child by ID and either returns a binding or throws an exception
 * naming the first ID it could not find. Callers then use getRoot to hand the tree to a fragment,
 * and use the two public text views to change their content. The binding keeps no state beyond
 * final view references set once in the constructor, so it lives and is discarded with the
 * inflated tree it wraps.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of the fragment_modal_fenvirio layout, whose root must be a NestedScrollView.
 * Only the two reference-number text views are kept as fields. Every other view is looked up and
 * checked for presence but not retained.
 */
public final class FragmentModalFenvirioBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that bind received, cast when the binding is
   * constructed.
   */
  private final NestedScrollView rootView;

  /**
   * Public and final so callers can set this text directly; it is the view that bind found under
   * R.id.referenceNumber.
   */
  public final TextView referenceNumber;
  public final TextView referenceNumberContactUs;
  /**
   * Receives every looked-up view so that bind can pass them all, yet stores only the root and two
   * text views; the rest are here only because bind has already checked them for null. A binding
   * built by calling this constructor directly is not checked, so null arguments are stored as
   * given.
   */
  public FragmentModalFenvirioBinding(NestedScrollView rootView, View bottomDivider,
      ImageView bottomPattern, LinearLayout buttonContainer, IconButton closeButton,
      LinearLayout contentContainer, AppCompatImageView modalIcon, GradientButton
      modalPrimaryButton, SolidButton modalSecondaryButton, Group pageContent,
      TextView primaryContentTextView, TextView primaryHeadingTextView, TextView referenceNumber,
      TextView referenceNumberContactUs, TextView referenceNumberContactUsNumber,
      TextView referenceNumberHeading, ConstraintLayout rootLayout, TextView
      secondaryContentTextView, View topDivider) {
    this.rootView = rootView;
    this.referenceNumber = referenceNumber;
    this.referenceNumberContactUs = referenceNumberContactUs;

  }

  /**
   * Part of the ViewBinding contract; returns the scroll view root, not the inner ConstraintLayout
   * found as rootLayout.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
  /**
   * Inflates fragment_modal_fenvirio and binds it. parent may be null only when attachToParent is
   * false, since attaching calls parent.addView.
   */
  public static FragmentModalFenvirioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // parent, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_modal_fenvirio, parent, false);
    // The root is attached before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eighteen IDs in a fixed alphabetical order, and builds the binding only when every
   * one is found; the first null result jumps out of the labelled block. Example: if both
   * modalIcon and topDivider are absent, the jump happens at modalIcon and only that name is
   * reported.
   */
  public static FragmentModalFenvirioBinding bind(View rootView) {
    // Holds the ID tried most recently, so after a break it identifies the view that was not
    // found.
    int id;
    // The code after this block can be reached only through a break, because the block otherwise
    // ends in a return.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      // The cast runs right after the lookup: a view that is present but of another class fails
      // here with ClassCastException instead of the missing-ID message, while a null result casts
      // without error and still reaches the null check.
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      IconButton closeButton = (IconButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.modalIcon;
      AppCompatImageView modalIcon = (AppCompatImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalIcon == null) {
        break missingId;
      }

      id = R.id.modalPrimaryButton;
      GradientButton modalPrimaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalPrimaryButton == null) {
        break missingId;
      }

      id = R.id.modalSecondaryButton;
      SolidButton modalSecondaryButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (modalSecondaryButton == null) {
        break missingId;
      }

      id = R.id.pageContent;
      Group pageContent = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      TextView primaryContentTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      TextView primaryHeadingTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      id = R.id.referenceNumber;
      TextView referenceNumber = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      id = R.id.referenceNumberContactUs;
      TextView referenceNumberContactUs = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (referenceNumberContactUs == null) {
        break missingId;
      }

      id = R.id.referenceNumberContactUsNumber;
      TextView referenceNumberContactUsNumber = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (referenceNumberContactUsNumber == null) {
        break missingId;
      }

      id = R.id.referenceNumberHeading;
      TextView referenceNumberHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (referenceNumberHeading == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.secondaryContentTextView;
      TextView secondaryContentTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryContentTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // NestedScrollView surfaces here as a ClassCastException.
      return new FragmentModalFenvirioBinding((NestedScrollView) rootView, bottomDivider,
          bottomPattern, buttonContainer, closeButton, contentContainer, modalIcon,
          modalPrimaryButton, modalSecondaryButton, pageContent, primaryContentTextView,
          primaryHeadingTextView, referenceNumber, referenceNumberContactUs,
          referenceNumberContactUsNumber, referenceNumberHeading, rootLayout,
          secondaryContentTextView, topDivider);
    }
    // Converts the numeric ID held in id into its full resource name so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers either get a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout params and is not
   * attached.
   */
  public static FragmentModalFenvirioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

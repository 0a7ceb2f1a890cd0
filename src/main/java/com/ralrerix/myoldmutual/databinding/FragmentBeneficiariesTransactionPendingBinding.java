/*
 * Gives typed access to the fragment_beneficiaries_transaction_pending layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate it and call bind, which requires twenty views
 * by id plus the root. bind throws a NullPointerException naming the first view not found. Eight
 * views are kept as public fields next to the root: the add and continue buttons, the bottom
 * divider, the containers and Groups for existing and new beneficiaries, and the Group for no
 * beneficiaries. Headers, other dividers, guidelines and layoutRoot must be present but are not
 * kept.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesTransactionPendingBinding implements ViewBinding {
  /**
   * Same object as the rootContainer that bind passes to the constructor; both come from casting
   * the view handed to bind.
   */
  private final CoordinatorLayout rootView;

  public final SolidButton addBeneficiaryButton;

  /**
   * Kept, while bottomDividerExisting and bottomDividerNew, which are also looked up, are not.
   */
  public final View bottomDivider;

  public final GradientButton continueButton;

  public final LinearLayout existingBeneficiariesContainer;

  /**
   * In ConstraintLayout, visibility set on a Group is applied to the views it references. These
   * three Group fields therefore toggle whole sections rather than single views.
   */
  public final Group existingBeneficiariesGroup;

  public final LinearLayout newBeneficiariesContainer;

  public final Group newBeneficiariesGroup;

  public final Group noBeneficiariesGroup;

  /**
   * Arguments arrive in bind's lookup order, with rootContainer between noBeneficiariesHeading and
   * topDividerExisting. Of the twenty-two view parameters, thirteen are accepted but not stored.
   */
  public FragmentBeneficiariesTransactionPendingBinding(CoordinatorLayout rootView,
      SolidButton addBeneficiaryButton, View bottomDivider, View bottomDividerExisting,
      View bottomDividerNew, Guideline contentMarginEnd, Guideline contentMarginStart,
      GradientButton continueButton, LinearLayout existingBeneficiariesContainer,
      Group existingBeneficiariesGroup, TextView existingBeneficiariesHeader,
      ConstraintLayout layoutRoot, LinearLayout newBeneficiariesContainer,
      Group newBeneficiariesGroup, TextView newBeneficiariesHeader, TextView noBeneficiariesContent,
      View noBeneficiariesDivider, Group noBeneficiariesGroup, TextView noBeneficiariesHeading,
      CoordinatorLayout rootContainer, View topDividerExisting, View topDividerNew) {
    this.rootView = rootView;
    this.addBeneficiaryButton = addBeneficiaryButton;
    this.bottomDivider = bottomDivider;
    this.continueButton = continueButton;
    this.existingBeneficiariesContainer = existingBeneficiariesContainer;
    this.existingBeneficiariesGroup = existingBeneficiariesGroup;
    this.newBeneficiariesContainer = newBeneficiariesContainer;
    this.newBeneficiariesGroup = newBeneficiariesGroup;
    this.noBeneficiariesGroup = noBeneficiariesGroup;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Twenty lookups run in a fixed order, each preceded by setting id; the first null breaks out
   * and skips the rest. Example: if only topDividerNew is missing, nineteen lookups and the root
   * cast succeed and the twentieth fails. The message then names topDividerNew.
   */
  public static FragmentBeneficiariesTransactionPendingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.addBeneficiaryButton;
      SolidButton addBeneficiaryButton = AppHelpers.findViewByIdRecursive(rootView, R.id.addBeneficiaryButton);
      if (addBeneficiaryButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomDividerExisting;
      View bottomDividerExisting = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDividerExisting);
      if (bottomDividerExisting == null) {
        break missingId;
      }

      id = R.id.bottomDividerNew;
      View bottomDividerNew = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDividerNew);
      if (bottomDividerNew == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = AppHelpers.findViewByIdRecursive(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.existingBeneficiariesContainer;
      LinearLayout existingBeneficiariesContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.existingBeneficiariesContainer);
      if (existingBeneficiariesContainer == null) {
        break missingId;
      }

      id = R.id.existingBeneficiariesGroup;
      Group existingBeneficiariesGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.existingBeneficiariesGroup);
      if (existingBeneficiariesGroup == null) {
        break missingId;
      }

      id = R.id.existingBeneficiariesHeader;
      TextView existingBeneficiariesHeader = AppHelpers.findViewByIdRecursive(rootView, R.id.existingBeneficiariesHeader);
      if (existingBeneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.newBeneficiariesContainer;
      LinearLayout newBeneficiariesContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.newBeneficiariesContainer);
      if (newBeneficiariesContainer == null) {
        break missingId;
      }

      id = R.id.newBeneficiariesGroup;
      Group newBeneficiariesGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.newBeneficiariesGroup);
      if (newBeneficiariesGroup == null) {
        break missingId;
      }

      id = R.id.newBeneficiariesHeader;
      TextView newBeneficiariesHeader = AppHelpers.findViewByIdRecursive(rootView, R.id.newBeneficiariesHeader);
      if (newBeneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesContent;
      TextView noBeneficiariesContent = AppHelpers.findViewByIdRecursive(rootView, R.id.noBeneficiariesContent);
      if (noBeneficiariesContent == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesDivider;
      View noBeneficiariesDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.noBeneficiariesDivider);
      if (noBeneficiariesDivider == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesGroup;
      Group noBeneficiariesGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.noBeneficiariesGroup);
      if (noBeneficiariesGroup == null) {
        break missingId;
      }

      id = R.id.noBeneficiariesHeading;
      TextView noBeneficiariesHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.noBeneficiariesHeading);
      if (noBeneficiariesHeading == null) {
        break missingId;
      }

      // The root is cast without a lookup and id is left untouched. A root that is not a
      // CoordinatorLayout raises ClassCastException here, before the two top-divider lookups run.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.topDividerExisting;
      View topDividerExisting = AppHelpers.findViewByIdRecursive(rootView, R.id.topDividerExisting);
      if (topDividerExisting == null) {
        break missingId;
      }

      id = R.id.topDividerNew;
      View topDividerNew = AppHelpers.findViewByIdRecursive(rootView, R.id.topDividerNew);
      if (topDividerNew == null) {
        break missingId;
      }

      // The same root is cast again for the rootView parameter; this cannot fail, because the
      // rootContainer cast already succeeded.
      return new FragmentBeneficiariesTransactionPendingBinding((CoordinatorLayout) rootView,
          addBeneficiaryButton, bottomDivider, bottomDividerExisting, bottomDividerNew,
          contentMarginEnd, contentMarginStart, continueButton, existingBeneficiariesContainer,
          existingBeneficiariesGroup, existingBeneficiariesHeader, layoutRoot,
          newBeneficiariesContainer, newBeneficiariesGroup, newBeneficiariesHeader,
          noBeneficiariesContent, noBeneficiariesDivider, noBeneficiariesGroup,
          noBeneficiariesHeading, rootContainer, topDividerExisting, topDividerNew);
    }
    // Only a break reaches this point. id still holds the last value assigned, which is the
    // missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBeneficiariesTransactionPendingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentBeneficiariesTransactionPendingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only to generate layout params. addView attaches the
    // root when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_transaction_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }
}

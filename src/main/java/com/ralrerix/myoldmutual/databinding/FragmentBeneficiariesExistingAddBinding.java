/*
 * Binds the layout for adding an existing beneficiary: a NestedScrollView root holding a list and
 * an add button, which are the only children kept as fields. bind still requires two guidelines, a
 * description, a heading, the inner ConstraintLayout and a divider, and fails on the first one
 * absent. Both inflate overloads create the tree and then hand the root to bind, so every binding
 * object comes from a complete lookup.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesExistingAddBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SolidButton addBeneficiaryButton;

  @NonNull
  public final RecyclerView beneficiariesList;

  /**
   * Stores only the root, addBeneficiaryButton and beneficiariesList. The other six parameters are
   * accepted and discarded, so callers wanting description or heading must find them again.
   */
  public FragmentBeneficiariesExistingAddBinding(@NonNull NestedScrollView rootView,
      @NonNull SolidButton addBeneficiaryButton, @NonNull RecyclerView beneficiariesList,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView description, @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull View topDivider) {

    this.rootView = rootView;
    this.addBeneficiaryButton = addBeneficiaryButton;
    this.beneficiariesList = beneficiariesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiariesExistingAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesExistingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent, which matters because
    // bind casts it to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_existing_add, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in ID order from addBeneficiaryButton to topDivider. A wrong type at any ID raises
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static FragmentBeneficiariesExistingAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addBeneficiaryButton;
      SolidButton addBeneficiaryButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, R.id.addBeneficiaryButton);
      if (addBeneficiaryButton == null) {
        break missingId;
      }

      id = R.id.beneficiariesList;
      RecyclerView beneficiariesList = (RecyclerView) AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiariesList);
      if (beneficiariesList == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      // description and heading are required TextViews even though the binding exposes neither; a
      // layout lacking them cannot be bound.
      id = R.id.description;
      TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.topDivider);
      if (topDivider == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a NestedScrollView fails only
      // once every child has been found.
      return new FragmentBeneficiariesExistingAddBinding((NestedScrollView) rootView,
          addBeneficiaryButton, beneficiariesList, contentMarginLeft, contentMarginRight,
          description, heading, layoutRoot, topDivider);
    }
    // For example, if heading and topDivider are both absent, id stops at heading and the message
    // names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

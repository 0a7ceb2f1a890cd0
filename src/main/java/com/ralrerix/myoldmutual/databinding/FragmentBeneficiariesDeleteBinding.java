/*
 * Binds the beneficiaries-delete layout under a CoordinatorLayout: a list, a bottom sheet with
 * cancel and delete buttons, and a tri-state select-all checkbox. bind requires nine children to
 * exist, including two dividers, a background view and a ConstraintLayout Group, although the
 * binding keeps fields for only five of them. inflate always goes through bind, so a layout
 * missing any required ID fails at inflation with that ID named.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.commonui.view.TriStateCheckBox;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesDeleteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView beneficiariesList;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final TextButton cancelButton;

  @NonNull
  public final TextButton deleteButton;

  @NonNull
  public final TriStateCheckBox selectAllCheckBox;

  /**
   * bottomDivider, selectAllBackground, selectAllGroup and topDivider are accepted and dropped.
   * They still count as required in bind, so removing one from the layout breaks binding.
   */
  public FragmentBeneficiariesDeleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView beneficiariesList, @NonNull View bottomDivider,
      @NonNull FrameLayout bottomSheet, @NonNull TextButton cancelButton,
      @NonNull TextButton deleteButton, @NonNull View selectAllBackground,
      @NonNull TriStateCheckBox selectAllCheckBox, @NonNull Group selectAllGroup,
      @NonNull View topDivider) {

    this.rootView = rootView;
    this.beneficiariesList = beneficiariesList;
    this.bottomSheet = bottomSheet;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.selectAllCheckBox = selectAllCheckBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the result is detached and has no container layout params.
   */
  @NonNull
  public static FragmentBeneficiariesDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated CoordinatorLayout rather than parent, which is the
    // view bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_delete, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view, including the unused dividers, comes from a lookup; none is taken from the root
   * itself. A null result for any of them reaches the throw below.
   */
  @NonNull
  public static FragmentBeneficiariesDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.beneficiariesList;
      RecyclerView beneficiariesList = (RecyclerView) AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiariesList);
      if (beneficiariesList == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.bottomSheet);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextButton cancelButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextButton deleteButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.selectAllBackground;
      View selectAllBackground = AppHelpers.findViewByIdRecursive(rootView, R.id.selectAllBackground);
      if (selectAllBackground == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      TriStateCheckBox selectAllCheckBox = (TriStateCheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.selectAllCheckBox);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllGroup;
      // Group is a ConstraintLayout helper that is itself a View, so it is found by ID and cast
      // like any other child.
      Group selectAllGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, R.id.selectAllGroup);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.topDivider);
      if (topDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout passes every lookup
      // and then fails with ClassCastException instead of the missing-view message.
      return new FragmentBeneficiariesDeleteBinding((CoordinatorLayout) rootView,
          beneficiariesList, bottomDivider, bottomSheet, cancelButton, deleteButton,
          selectAllBackground, selectAllCheckBox, selectAllGroup, topDivider);
    }
    // For example, if beneficiariesList and topDivider are both missing, only beneficiariesList is
    // reported, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

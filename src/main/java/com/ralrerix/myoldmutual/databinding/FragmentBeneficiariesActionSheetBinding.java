/*
 * Binds the beneficiaries action-sheet layout, whose root is a LinearLayout, to three
 * card-and-label pairs for the delete, edit and split-percentage actions. inflate builds the view
 * tree and always passes it to bind. bind fetches each child and throws, naming the child's
 * resource, when one is absent. The root also fills the multiSelectBottomSheet role, so that view
 * needs no lookup and no null check.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView deleteBeneficiaries;

  @NonNull
  public final TextView deleteBeneficiariesLabel;

  @NonNull
  public final MaterialCardView editBeneficiary;

  @NonNull
  public final TextView editBeneficiaryLabel;

  @NonNull
  public final MaterialCardView splitPercentage;

  @NonNull
  public final TextView splitPercentageLabel;

  /**
   * multiSelectBottomSheet is accepted but not stored; bind supplies the root itself for it, so it
   * would be the same object as getRoot.
   */
  public FragmentBeneficiariesActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView deleteBeneficiaries, @NonNull TextView deleteBeneficiariesLabel,
      @NonNull MaterialCardView editBeneficiary, @NonNull TextView editBeneficiaryLabel,
      @NonNull LinearLayout multiSelectBottomSheet, @NonNull MaterialCardView splitPercentage,
      @NonNull TextView splitPercentageLabel) {

    this.rootView = rootView;
    this.deleteBeneficiaries = deleteBeneficiaries;
    this.deleteBeneficiariesLabel = deleteBeneficiariesLabel;
    this.editBeneficiary = editBeneficiary;
    this.editBeneficiaryLabel = editBeneficiaryLabel;
    this.splitPercentage = splitPercentage;
    this.splitPercentageLabel = splitPercentageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiariesActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent supplies layout params, and the sheet is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root instead of parent, which bind
    // needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_action_sheet, parent, false);
    // A true flag with a null parent throws at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in ID order: deleteBeneficiaries, its label, editBeneficiary, its label, then
   * splitPercentage and its label. The first absent view ends the search.
   */
  @NonNull
  public static FragmentBeneficiariesActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.deleteBeneficiaries;
      MaterialCardView deleteBeneficiaries = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, R.id.deleteBeneficiaries);
      if (deleteBeneficiaries == null) {
        break missingId;
      }

      id = R.id.deleteBeneficiariesLabel;
      TextView deleteBeneficiariesLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.deleteBeneficiariesLabel);
      if (deleteBeneficiariesLabel == null) {
        break missingId;
      }

      id = R.id.editBeneficiary;
      MaterialCardView editBeneficiary = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, R.id.editBeneficiary);
      if (editBeneficiary == null) {
        break missingId;
      }

      id = R.id.editBeneficiaryLabel;
      TextView editBeneficiaryLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.editBeneficiaryLabel);
      if (editBeneficiaryLabel == null) {
        break missingId;
      }

      // Cast only, no lookup: a root that is not a LinearLayout raises ClassCastException here,
      // before the split-percentage views are checked.
      LinearLayout multiSelectBottomSheet = (LinearLayout) rootView;

      id = R.id.splitPercentage;
      MaterialCardView splitPercentage = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, R.id.splitPercentage);
      if (splitPercentage == null) {
        break missingId;
      }

      id = R.id.splitPercentageLabel;
      TextView splitPercentageLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.splitPercentageLabel);
      if (splitPercentageLabel == null) {
        break missingId;
      }

      return new FragmentBeneficiariesActionSheetBinding((LinearLayout) rootView,
          deleteBeneficiaries, deleteBeneficiariesLabel, editBeneficiary, editBeneficiaryLabel,
          multiSelectBottomSheet, splitPercentage, splitPercentageLabel);
    }
    // Reached only through a break. For example, if editBeneficiaryLabel is the only view missing,
    // id holds that ID and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

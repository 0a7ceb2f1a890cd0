/*
 * Binds the fragment_rewards_wallet_voucher_details layout, a NestedScrollView root, to typed
 * fields for its voucher name, expiry, value texts, logo, a QRCodeView and their containers. Each
 * inflate method builds the tree and calls bind. bind looks up every required view in a set order
 * and throws for the first one it cannot find. Only when every lookup succeeds does bind construct
 * a binding whose final fields keep those views for as long as it lives.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.QRCodeView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsWalletVoucherDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final ImageView omLogo;

  @NonNull
  public final TextView originalValue;

  /**
   * Here partnerDetails is looked up and held as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout partnerDetails;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final TextView remainingValue;

  @NonNull
  public final LinearLayout valuesContainer;

  @NonNull
  public final TextView voucherName;

  /**
   * backgroundPattern, originalValueContainer, originalValueLabel, remainingValueContainer,
   * remainingValueLabel and scrollview are required by bind but get no field. Only the remaining
   * views are stored and exposed.
   */
  public FragmentRewardsWalletVoucherDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundPattern, @NonNull TextView expiryDate,
      @NonNull ImageView omLogo, @NonNull TextView originalValue,
      @NonNull LinearLayout originalValueContainer, @NonNull TextView originalValueLabel,
      @NonNull ConstraintLayout partnerDetails, @NonNull QRCodeView qrCodeView,
      @NonNull TextView remainingValue, @NonNull LinearLayout remainingValueContainer,
      @NonNull TextView remainingValueLabel, @NonNull NestedScrollView scrollview,
      @NonNull LinearLayout valuesContainer, @NonNull TextView voucherName) {
    this.rootView = rootView;
    this.expiryDate = expiryDate;
    this.omLogo = omLogo;
    this.originalValue = originalValue;
    this.partnerDetails = partnerDetails;
    this.qrCodeView = qrCodeView;
    this.remainingValue = remainingValue;
    this.valuesContainer = valuesContainer;
    this.voucherName = voucherName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsWalletVoucherDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree with no container layout params, and the caller is responsible for
    // adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsWalletVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit it, while attach stays false.
    // The addView below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rewards_wallet_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When a required view is missing, bind throws here even if the root was just added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsWalletVoucherDetailsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and is left unchanged on failure, so it names the
    // missing view when the block is exited.
    int id;
    // The labelled block ends either in the return or, after any break, in the throw below. For
    // example, if omLogo and voucherName are both absent, omLogo is reported, because it is looked
    // up earlier.
    missingId: {
      id = R.id.backgroundPattern;
      ImageView backgroundPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      TextView expiryDate = AppHelpers.findViewByIdRecursive(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.omLogo;
      ImageView omLogo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (omLogo == null) {
        break missingId;
      }

      id = R.id.originalValue;
      TextView originalValue = AppHelpers.findViewByIdRecursive(rootView, id);
      if (originalValue == null) {
        break missingId;
      }

      id = R.id.originalValueContainer;
      LinearLayout originalValueContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (originalValueContainer == null) {
        break missingId;
      }

      id = R.id.originalValueLabel;
      TextView originalValueLabel = AppHelpers.findViewByIdRecursive(rootView, id);
      if (originalValueLabel == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      ConstraintLayout partnerDetails = AppHelpers.findViewByIdRecursive(rootView, id);
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      QRCodeView qrCodeView = AppHelpers.findViewByIdRecursive(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.remainingValue;
      TextView remainingValue = AppHelpers.findViewByIdRecursive(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      id = R.id.remainingValueContainer;
      LinearLayout remainingValueContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (remainingValueContainer == null) {
        break missingId;
      }

      id = R.id.remainingValueLabel;
      TextView remainingValueLabel = AppHelpers.findViewByIdRecursive(rootView, id);
      if (remainingValueLabel == null) {
        break missingId;
      }

      // This cast runs after eleven lookups and before valuesContainer and voucherName. A root
      // that is not a NestedScrollView therefore throws ClassCastException here before those two
      // are checked.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.valuesContainer;
      LinearLayout valuesContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (valuesContainer == null) {
        break missingId;
      }

      id = R.id.voucherName;
      TextView voucherName = AppHelpers.findViewByIdRecursive(rootView, id);
      if (voucherName == null) {
        break missingId;
      }

      return new FragmentRewardsWalletVoucherDetailsBinding((NestedScrollView) rootView,
          backgroundPattern, expiryDate, omLogo, originalValue, originalValueContainer,
          originalValueLabel, partnerDetails, qrCodeView, remainingValue, remainingValueContainer,
          remainingValueLabel, scrollview, valuesContainer, voucherName);
    }
    // The resource name has the form package:type/entry, so a missing qrCodeView gives a message
    // ending in <package>:id/qrCodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

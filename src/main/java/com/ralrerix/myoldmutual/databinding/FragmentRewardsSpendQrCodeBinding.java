/*
 * Binds the fragment_rewards_spend_qr_code layout to typed fields for an accordion, a done button,
 * a QR code view and a voucher amount slab. inflate builds the view tree and passes its root to
 * bind. bind resolves eight children by ID in a fixed order, then either returns the binding or
 * throws naming the first ID it did not find. The bottom pattern, the margin guidelines and the
 * inner ConstraintLayout must be present but are not exposed.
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

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;
import com.ralrerix.myoldmutual.rewards.views.QRCodeView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendQrCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccordionView accordion;

  @NonNull
  public final GradientButton doneButton;

  @NonNull
  public final QRCodeView qrCode;

  @NonNull
  public final GradientSlabView voucherAmount;

  /**
   * bottomPattern, the two guidelines and layoutRoot are required arguments, yet only accordion,
   * doneButton, qrCode and voucherAmount are stored alongside the root.
   */
  public FragmentRewardsSpendQrCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull AccordionView accordion, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull GradientButton doneButton, @NonNull ConstraintLayout layoutRoot,
      @NonNull QRCodeView qrCode, @NonNull GradientSlabView voucherAmount) {

    this.rootView = rootView;
    this.accordion = accordion;
    this.doneButton = doneButton;
    this.qrCode = qrCode;
    this.voucherAmount = voucherAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and parent
    // serves only to supply its layout params.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_qr_code, parent, false);
    // parent must be non-null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing ID. A full pass
    // returns from inside and never reaches the throw.
    missingId: {
      // Checked first, so if accordion and qrCode are both absent, the reported ID is accordion.
      id = R.id.accordion;
      AccordionView accordion = ((AccordionView) ViewBindings.findChildViewById(rootView, id));
      if (accordion == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.doneButton;
      GradientButton doneButton = ((GradientButton) ViewBindings.findChildViewById(rootView, id));
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.qrCode;
      QRCodeView qrCode = ((QRCodeView) ViewBindings.findChildViewById(rootView, id));
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.voucherAmount;
      GradientSlabView voucherAmount = ((GradientSlabView) ViewBindings.findChildViewById(rootView, id));
      if (voucherAmount == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException unless the
      // root is a NestedScrollView.
      return new FragmentRewardsSpendQrCodeBinding((NestedScrollView) rootView, accordion,
          bottomPattern, contentMarginLeft, contentMarginRight, doneButton, layoutRoot, qrCode,
          voucherAmount);
    }
    // For example, a layout lacking voucherAmount, the last ID checked, produces a message ending
    // in id/voucherAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rewards wallet voucher row: a ConstraintLayout holding an arrow and an icon image,
 * name and partner-name text, and a barrier. bind resolves all five child ids in sequence and
 * either constructs the binding or throws naming the first unresolved id. inflate feeds a freshly
 * inflated, optionally attached, row into bind. Callers get the root, icon, name and partnerName;
 * the arrow and barrier only have to be present.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListitemRewardsWalletVoucherBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final TextView partnerName;

  /**
   * The constructor parameters follow the same order as the lookups in bind, so each value bind
   * verifies lines up with its slot.
   */
  public ListitemRewardsWalletVoucherBinding(ConstraintLayout rootView, ImageView arrow,
      ImageView icon, TextView name, Barrier partnerBarrier, TextView partnerName) {

    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.partnerName = partnerName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListitemRewardsWalletVoucherBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Order is arrow, icon, name, partnerBarrier, partnerName. A row missing only the barrier
    // therefore passes the first three checks and throws naming partnerBarrier.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.partnerBarrier;
      // A Barrier is a helper rather than a drawn view, yet it is looked up like the others, so it
      // must carry its id in the layout or binding fails.
      Barrier partnerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (partnerBarrier == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded, so none of the stored references is
      // null.
      return new ListitemRewardsWalletVoucherBinding((ConstraintLayout) rootView, arrow, icon, name,
          partnerBarrier, partnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListitemRewardsWalletVoucherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemRewardsWalletVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the row root and not the parent.
    View root = inflater.inflate(R.layout.listitem_rewards_wallet_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

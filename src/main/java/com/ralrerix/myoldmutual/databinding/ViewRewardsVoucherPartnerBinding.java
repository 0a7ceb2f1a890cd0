/*
 * Binds the voucher-partner section: inflate adds the layout's views into a required parent and
 * binds from that parent, so getRoot returns the parent. bind checks five views by id in order:
 * two guidelines, the divider, the header and the CascadingFlow. It keeps only the divider and the
 * flow as fields, and the first view not found ends the walk with a NullPointerException naming
 * its resource.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewRewardsVoucherPartnerBinding implements ViewBinding {
  private final View rootView;

  public final View divider;

  public final CascadingFlow voucherPartnerFlow;

  /**
   * The guideline and header parameters are required by bind to exist but are not kept.
   */
  public ViewRewardsVoucherPartnerBinding(View rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      View divider, TextView header, CascadingFlow voucherPartnerFlow) {

    this.rootView = rootView;
    this.divider = divider;
    this.voucherPartnerFlow = voucherPartnerFlow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewRewardsVoucherPartnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with message parent, before inflation, since the views are attached
    // straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_rewards_voucher_partner, parent);
    return bind(parent);
  }

  public static ViewRewardsVoucherPartnerBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);

      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);

        if (contentMarginRight != null) {
          id = R.id.divider;
          View divider = AppHelpers.findViewByIdRecursive(rootView, R.id.divider);

          if (divider != null) {
            id = R.id.header;
            TextView header = AppHelpers.findViewByIdRecursive(rootView, R.id.header);

            if (header != null) {
              id = R.id.voucherPartnerFlow;
              CascadingFlow voucherPartnerFlow = AppHelpers.findViewByIdRecursive(rootView, R.id.voucherPartnerFlow);

              if (voucherPartnerFlow != null) {
                return new ViewRewardsVoucherPartnerBinding(rootView, contentMarginLeft, contentMarginRight, divider, header, voucherPartnerFlow);
              }
            }
          }
        }
      }
      // With divider present but header missing, id is R.id.header, so the message carries the
      // header's resource name, obtained through the root's Resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

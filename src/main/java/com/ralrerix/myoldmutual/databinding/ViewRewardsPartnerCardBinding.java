/*
 * Binds the view_rewards_partner_card layout, a ConstraintLayout root holding a partner logo and a
 * partner name. inflate creates the layout as its own root, adds it to parent only when asked, and
 * passes that root to bind. bind requires both children and throws a NullPointerException naming
 * the first missing id. The binding stores the root and both children as public fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_partner_card.xml. */
public final class ViewRewardsPartnerCardBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView partnerLogo;

  @NonNull public final TextView partnerName;

  public ViewRewardsPartnerCardBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView partnerLogo,
      @NonNull TextView partnerName) {
    this.root = root;
    this.partnerLogo = partnerLogo;
    this.partnerName = partnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRewardsPartnerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardsPartnerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot false makes inflate return the card's
    // own root.
    View root = inflater.inflate(R.layout.view_rewards_partner_card, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardsPartnerCardBinding bind(@NonNull View rootView) {
    int missingId;
    // The logo is checked before the name, so a layout missing both reports partnerLogo.
    final ImageView partnerLogo = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.partnerLogo);
    if (partnerLogo == null) {
      missingId = R.id.partnerLogo;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView partnerName = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.partnerName);
    if (partnerName == null) {
      missingId = R.id.partnerName;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // A rootView that is not a ConstraintLayout throws ClassCastException here, after both lookups
    // have succeeded.
    return new ViewRewardsPartnerCardBinding((ConstraintLayout) rootView, partnerLogo, partnerName);
  }
}

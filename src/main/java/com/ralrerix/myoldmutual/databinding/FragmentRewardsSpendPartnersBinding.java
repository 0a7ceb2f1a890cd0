/*
 * Binds the fragment_rewards_spend_partners layout, whose NestedScrollView root holds a heading
 * and a PartnersListView, to typed fields. inflate builds the tree and passes its root to bind.
 * bind requires five child views by ID, checks them in order, and throws naming the first one that
 * is absent. Only the heading and the partners list are kept as fields.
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

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.partner.PartnersListView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendPartnersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final PartnersListView partnerListView;

  /**
   * The two guidelines and layoutRoot are required parameters but are not stored, so callers
   * cannot reach them through this binding.
   */
  public FragmentRewardsSpendPartnersBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull PartnersListView partnerListView) {

    this.rootView = rootView;
    this.heading = heading;
    this.partnerListView = partnerListView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, the inflated root, not the parent, is returned and handed
    // to bind. attachToParent then decides whether the root is added, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendPartnersBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the missing ID. If all five views are
    // found, the return inside exits before the throw.
    missingId: {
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

      id = R.id.heading;
      TextView heading = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.partnerListView;
      PartnersListView partnerListView = ((PartnersListView) ViewBindings.findChildViewById(rootView, id));
      if (partnerListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a NestedScrollView.
      return new FragmentRewardsSpendPartnersBinding((NestedScrollView) rootView, contentMarginLeft,
          contentMarginRight, heading, layoutRoot, partnerListView);
    }
    // For example, a layout without partnerListView arrives here with id equal to
    // R.id.partnerListView, and the message ends in id/partnerListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

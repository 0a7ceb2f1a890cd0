/*
 * Binds the fragment_rewards_spend_prepaid_providers layout to typed fields: a points balance, a
 * providers CascadingFlow, a previous-purchases LinearLayout with its heading, a provider heading,
 * a separator and the inner ConstraintLayout. The inflate overloads build the tree and route its
 * root through bind. bind checks ten children by ID in alphabetical order and throws on the first
 * one that is absent. The bottom pattern image and the two margin guidelines are required by bind
 * but are not kept as fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendPrepaidProvidersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final ConstraintLayout prepaidProvidersLayoutRoot;

  @NonNull
  public final LinearLayout previousPurchases;

  @NonNull
  public final TextView previousPurchasesHeading;

  @NonNull
  public final CascadingFlow providers;

  @NonNull
  public final TextView selectProviderHeading;

  /**
   * Declared as plain View because bind applies no cast to it, so any widget with the separator ID
   * is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Takes every view bind resolved, in the same order as the lookups, but keeps only seven of them
   * plus the root. bottomPattern and both guidelines are discarded.
   */
  public FragmentRewardsSpendPrepaidProvidersBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientSlabView pointsBalance,
      @NonNull ConstraintLayout prepaidProvidersLayoutRoot,
      @NonNull LinearLayout previousPurchases, @NonNull TextView previousPurchasesHeading,
      @NonNull CascadingFlow providers, @NonNull TextView selectProviderHeading,
      @NonNull View separator) {
    this.rootView = rootView;
    this.pointsBalance = pointsBalance;
    this.prepaidProvidersLayoutRoot = prepaidProvidersLayoutRoot;
    this.previousPurchases = previousPurchases;
    this.previousPurchasesHeading = previousPurchasesHeading;
    this.providers = providers;
    this.selectProviderHeading = selectProviderHeading;
    this.separator = separator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidProvidersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidProvidersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which makes the return value the layout root. parent, when
    // present, is used only to generate that root's layout params.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_prepaid_providers, parent, false);
    // When true, parent must not be null, because addView is called on it directly. The root is
    // attached before bind runs, so a bind failure can leave it already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendPrepaidProvidersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks to the throw below on null, so the return inside is reached only when
    // all ten views are present.
    missingId: {
      // The order of these lookups decides which ID is reported: if both previousPurchases and
      // separator are missing, the error names previousPurchases because it is checked first.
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

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = ((GradientSlabView) ViewBindings.findChildViewById(rootView, id));
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.prepaidProvidersLayoutRoot;
      ConstraintLayout prepaidProvidersLayoutRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (prepaidProvidersLayoutRoot == null) {
        break missingId;
      }

      id = R.id.previousPurchases;
      LinearLayout previousPurchases = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (previousPurchases == null) {
        break missingId;
      }

      id = R.id.previousPurchasesHeading;
      TextView previousPurchasesHeading = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (previousPurchasesHeading == null) {
        break missingId;
      }

      id = R.id.providers;
      CascadingFlow providers = ((CascadingFlow) ViewBindings.findChildViewById(rootView, id));
      if (providers == null) {
        break missingId;
      }

      id = R.id.selectProviderHeading;
      TextView selectProviderHeading = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (selectProviderHeading == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast is applied here, since findChildViewById already returns a View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a NestedScrollView. Anything
      // else throws ClassCastException here.
      return new FragmentRewardsSpendPrepaidProvidersBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, pointsBalance,
          prepaidProvidersLayoutRoot, previousPurchases, previousPurchasesHeading,
          providers, selectProviderHeading, separator);
    }
    // id still holds the last lookup attempted, which is the missing one. getResourceName turns it
    // into a full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

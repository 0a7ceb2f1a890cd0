/*
 * Binds the rewards investment accounts layout to typed view references and fails fast when any
 * expected view is absent. Both inflate overloads produce the root view and hand it to bind. Bind
 * looks up nine views by id in a fixed order and builds the binding only after every lookup
 * succeeds. The root must be a NestedScrollView; six of the views are exposed as public final
 * fields and the root through getRoot, and none of them change after construction.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsInvestmentAccountsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CascadingLinearLayout accountsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView heading;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final CascadingLinearLayout upsellContainer;

  /**
   * Keeps the root and the six exposed views; bottomPattern and the two guidelines are accepted
   * but not stored, so their only effect is that bind refuses a layout without them.
   */
  public FragmentRewardsInvestmentAccountsBinding(@NonNull NestedScrollView rootView,
      @NonNull CascadingLinearLayout accountsContainer, @NonNull ImageView bottomPattern,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView heading,
      @NonNull GradientSlabView pointsBalance, @NonNull CascadingLinearLayout upsellContainer) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.description = description;
    this.divider = divider;
    this.heading = heading;
    this.pointsBalance = pointsBalance;
    this.upsellContainer = upsellContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView given to the constructor; the narrowed return type lets callers
    // use scroll-view methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRewardsInvestmentAccountsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsInvestmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_rewards_investment_accounts, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsInvestmentAccountsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence of lookups decides which id is reported: if both heading and divider are
      // missing, divider is checked first and is the one named.
      id = R.id.accountsContainer;
      CascadingLinearLayout accountsContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = AppHelpers.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = AppHelpers.findViewByIdRecursive(rootView, id);
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.upsellContainer;
      CascadingLinearLayout upsellContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (upsellContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // view passed to bind is not a NestedScrollView.
      return new FragmentRewardsInvestmentAccountsBinding((NestedScrollView) rootView,
          accountsContainer, bottomPattern, contentMarginLeft, contentMarginRight, description,
          divider, heading, pointsBalance, upsellContainer);
    }
    // getResourceName gives the full name, so a missing heading produces a message ending in the
    // package name followed by ":id/heading"; an id the resources do not know would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

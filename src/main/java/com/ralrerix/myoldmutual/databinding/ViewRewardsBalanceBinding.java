/*
 * Binds the two text views of the view_rewards_balance layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. inflate adds the layout's views to
 * parent and then passes parent itself to bind, so parent becomes the binding's root and both
 * lookups run beneath it. bind throws a NullPointerException naming the first missing id, checking
 * the label before the value.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_balance.xml. */
public final class ViewRewardsBalanceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewRewardsBalanceBinding(
      @NonNull View rootView,
      @NonNull TextView pointsBalanceLabel,
      @NonNull TextView pointsBalanceValue) {
    // Only the root is stored; bind confirms that the two text views are present, but the binding
    // gives no field for them.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, since without a container to inflate into there would be no root
    // to bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it and returns parent,
    // which is why the next line binds parent.
    inflater.inflate(R.layout.view_rewards_balance, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsBalanceBinding bind(@NonNull View rootView) {
    int missingId;
    final TextView pointsBalanceLabel = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.pointsBalanceLabel);
    if (pointsBalanceLabel == null) {
      missingId = R.id.pointsBalanceLabel;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView pointsBalanceValue = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.pointsBalanceValue);
    if (pointsBalanceValue == null) {
      missingId = R.id.pointsBalanceValue;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    return new ViewRewardsBalanceBinding(rootView, pointsBalanceLabel, pointsBalanceValue);
  }
}

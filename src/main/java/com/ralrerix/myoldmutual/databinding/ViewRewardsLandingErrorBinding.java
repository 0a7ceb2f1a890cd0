/*
 * Binds the view_rewards_landing_error layout, whose views inflate places directly into a required
 * parent that becomes the binding's root. bind looks up six children in a fixed order and throws a
 * NullPointerException naming the first absent id, so any binding a caller receives has its
 * button, description, header, icon and title fields set. layoutRoot is required but not kept, and
 * getRoot returns the view bind was given rather than that child.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_landing_error.xml. */
public final class ViewRewardsLandingErrorBinding implements ViewBinding {
  /**
   * The container the views were found under: the parent from inflate or the view given to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * TextButton is the app's own view type; a view of another type under this id makes the cast in
   * bind throw ClassCastException.
   */
  @NonNull public final TextButton errorCardButton;

  @NonNull public final TextView errorDescription;

  @NonNull public final TextView header;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleError;

  /**
   * Stores every argument except layoutRoot.
   */
  public ViewRewardsLandingErrorBinding(
      @NonNull View rootView,
      @NonNull TextButton errorCardButton,
      @NonNull TextView errorDescription,
      @NonNull TextView header,
      @NonNull ImageView iconView,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.errorCardButton = errorCardButton;
    this.errorDescription = errorDescription;
    this.header = header;
    this.iconView = iconView;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsLandingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating into parent attaches the layout's views and returns parent, which is why bind
    // receives parent.
    inflater.inflate(R.layout.view_rewards_landing_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsLandingErrorBinding bind(@NonNull View rootView) {
    int missingId;
    final TextButton errorCardButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.errorCardButton);
    if (errorCardButton == null) {
      missingId = R.id.errorCardButton;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView errorDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.errorDescription);
    if (errorDescription == null) {
      missingId = R.id.errorDescription;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView header = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.header);
    if (header == null) {
      missingId = R.id.header;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final ImageView iconView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.iconView);
    if (iconView == null) {
      missingId = R.id.iconView;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Requires a ConstraintLayout under layoutRoot; it is checked fifth, after the icon, and only
    // the missing-view check guards it.
    final ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
    if (layoutRoot == null) {
      missingId = R.id.layoutRoot;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView titleError = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.titleError);
    if (titleError == null) {
      missingId = R.id.titleError;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    return new ViewRewardsLandingErrorBinding(rootView, errorCardButton, errorDescription, header,
        iconView, layoutRoot, titleError);
  }
}

/*
 * Binds the view_rewards_benefit_summary layout, which inflate adds directly into a required
 * parent and then binds through that parent, making the parent the root. bind looks up five
 * children in a fixed order (accent line, description, find-out-more button, icon, title) and
 * throws a NullPointerException naming the first one absent. Only the root is stored, so callers
 * reach the children through getRoot rather than through fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_benefit_summary.xml. */
public final class ViewRewardsBenefitSummaryBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  /**
   * Receives every child bind found but stores only rootView.
   */
  public ViewRewardsBenefitSummaryBinding(
      @NonNull View rootView,
      @NonNull View accentLine,
      @NonNull TextView description,
      @NonNull TextButton findOutMoreButton,
      @NonNull ImageView iconView,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsBenefitSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This call attaches the layout's views into parent and returns parent, so the binding's root
    // is the caller's container, not a view created by this layout.
    inflater.inflate(R.layout.view_rewards_benefit_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsBenefitSummaryBinding bind(@NonNull View rootView) {
    int missingId;
    // accentLine is kept as a plain View with no cast, so any view type under this id passes the
    // check.
    final View accentLine = AppHelpers.findViewByIdRecursive(rootView, R.id.accentLine);
    if (accentLine == null) {
      missingId = R.id.accentLine;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.description);
    if (description == null) {
      missingId = R.id.description;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // TextButton is the app's own view class; the cast fails with ClassCastException if the layout
    // puts another type under this id.
    final TextButton findOutMoreButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.findOutMoreButton);
    if (findOutMoreButton == null) {
      missingId = R.id.findOutMoreButton;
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

    final TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.title);
    if (title == null) {
      missingId = R.id.title;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    return new ViewRewardsBenefitSummaryBinding(rootView, accentLine, description, findOutMoreButton,
        iconView, title);
  }
}

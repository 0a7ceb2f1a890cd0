/*
 * Wraps the views of the view_rewards_account_details layout so callers reach them as typed fields
 * instead of looking them up by id. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind looks up each required child, throws a NullPointerException naming
 * the first id it cannot find, and only then constructs the binding. The root must be a
 * ConstraintLayout, because bind casts it to one for getRoot. Only the icon, its background and
 * the title are kept as fields, yet bind requires all six child views to exist.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_account_details.xml. */
public final class ViewRewardsAccountDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; the child fields below all sit beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ImageView itemIcon;

  @NonNull public final FrameLayout itemIconBackground;

  @NonNull public final TextView itemTitle;

  /**
   * Takes every view bind found but keeps only the root, icon, icon background and title. bind is
   * the usual way to obtain one, since it checks that none of the arguments is null before calling
   * this.
   */
  public ViewRewardsAccountDetailsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView itemAction,
      @NonNull TextView itemDescription,
      @NonNull ImageView itemIcon,
      @NonNull FrameLayout itemIconBackground,
      @NonNull TextView itemTitle,
      @NonNull Flow textFlow) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemIconBackground = itemIconBackground;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardsAccountDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies layout params for the
    // root. Attaching is done separately below, so bind always receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.view_rewards_account_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardsAccountDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the view whose lookup failed, used only to build the exception message.
    int missingId;
    // Each lookup result is cast to the type the layout declares, so a view of another type under
    // this id raises ClassCastException here rather than the NullPointerException below. Checks
    // run in a fixed order: if both itemAction and itemTitle were missing, the message would name
    // itemAction.
    final TextView itemAction = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemAction);
    if (itemAction == null) {
      missingId = R.id.itemAction;
      // getResourceName gives the full entry, such as com.ralrerix.myoldmutual:id/itemAction, so
      // the log shows which id was missing.
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView itemDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemDescription);
    if (itemDescription == null) {
      missingId = R.id.itemDescription;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final ImageView itemIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemIcon);
    if (itemIcon == null) {
      missingId = R.id.itemIcon;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final FrameLayout itemIconBackground = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.itemIconBackground);
    if (itemIconBackground == null) {
      missingId = R.id.itemIconBackground;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView itemTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.itemTitle);
    if (itemTitle == null) {
      missingId = R.id.itemTitle;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // textFlow is a ConstraintLayout helper, and it must still be found like the other children
    // even though no field keeps it.
    final Flow textFlow = (Flow) AppHelpers.findViewByIdRecursive(rootView, R.id.textFlow);
    if (textFlow == null) {
      missingId = R.id.textFlow;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // The cast requires rootView itself to be a ConstraintLayout; any other view type fails here
    // even after every lookup has succeeded.
    return new ViewRewardsAccountDetailsBinding((ConstraintLayout) rootView, itemAction, itemDescription,
        itemIcon, itemIconBackground, itemTitle, textFlow);
  }
}

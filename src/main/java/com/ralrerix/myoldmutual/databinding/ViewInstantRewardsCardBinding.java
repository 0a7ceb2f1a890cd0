/*
 * Binds an instant-rewards card layout to typed fields, including a nested binding for its shimmer
 * section. bind checks eight IDs in a fixed order under the root and builds the nested binding
 * from the shimmers view only after all the others are found. inflate adds the layout's views into
 * a parent and binds against that parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewInstantRewardsCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextButton cardAction;

  @NonNull
  public final Group cardContentGroup;

  @NonNull
  public final TextView cardDescription;

  /**
   * Wraps the view with ID shimmers rather than exposing it directly, so that section's own views
   * are reached through this nested binding.
   */
  @NonNull
  public final PartialInstantRewardsShimmerBinding shimmers;

  public ViewInstantRewardsCardBinding(@NonNull View rootView, @NonNull TextButton cardAction,
      @NonNull AppCompatImageView cardBlob, @NonNull Group cardContentGroup,
      @NonNull TextView cardDescription, @NonNull AppCompatImageView cardIcon,
      @NonNull TextView cardTitle, @NonNull Guideline contentMarginLeft,
      @NonNull PartialInstantRewardsShimmerBinding shimmers) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.cardContentGroup = cardContentGroup;
    this.cardDescription = cardDescription;
    this.shimmers = shimmers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstantRewardsCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, and on any null the block breaks out and that ID is named. For
    // example, an absent cardIcon yields a message naming cardIcon after four earlier lookups
    // succeeded.
    missingId: {
      id = R.id.cardAction;
      TextButton cardAction = AppHelpers.findViewByIdRecursive(rootView, R.id.cardAction);
      if (cardAction != null) {
        id = R.id.cardBlob;
        AppCompatImageView cardBlob = AppHelpers.findViewByIdRecursive(rootView, R.id.cardBlob);
        if (cardBlob != null) {
          id = R.id.cardContentGroup;
          Group cardContentGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContentGroup);
          if (cardContentGroup != null) {
            id = R.id.cardDescription;
            TextView cardDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.cardDescription);
            if (cardDescription != null) {
              id = R.id.cardIcon;
              AppCompatImageView cardIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.cardIcon);
              if (cardIcon != null) {
                id = R.id.cardTitle;
                TextView cardTitle = AppHelpers.findViewByIdRecursive(rootView, R.id.cardTitle);
                if (cardTitle != null) {
                  id = R.id.contentMarginLeft;
                  Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
                  if (contentMarginLeft != null) {
                    id = R.id.shimmers;
                    // Fetched as a plain View because only the nested binding needs its concrete
                    // type.
                    View shimmers = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmers);
                    if (shimmers != null) {
                      // Builds the nested binding from the shimmers view; any exception it throws
                      // passes out of this method, since nothing here catches it.
                      PartialInstantRewardsShimmerBinding binding = PartialInstantRewardsShimmerBinding.bind(shimmers);
                      return new ViewInstantRewardsCardBinding(rootView, cardAction, cardBlob, cardContentGroup, cardDescription, cardIcon, cardTitle, contentMarginLeft, binding);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInstantRewardsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent and ignores the returned view, so bind searches parent for all eight IDs.
    inflater.inflate(R.layout.view_instant_rewards_card, parent);
    return bind(parent);
  }
}

/*
 * Checks a tier benefits layout inflated into a caller's container and exposes its benefits list,
 * card content, error card, view-more button and a nested binding for the shimmer placeholders.
 * inflate adds the layout's views to parent and binds parent itself, so getRoot returns that
 * container. bind looks up six ids in order, wrapping the shimmer view in its own binding, and
 * throws naming the first id that finds no view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTierBenefitsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final LandingErrorCard errorCard;

  /**
   * A nested binding rather than a raw view: it wraps the view found under R.id.shimmers, so
   * callers reach the placeholder children through it.
   */
  @NonNull
  public final PartialRewardsBenefitsShimmerBinding shimmers;

  @NonNull
  public final TextButton viewMoreButton;

  public ViewTierBenefitsBinding(@NonNull View rootView,
      @NonNull LinearLayout benefitsContainer, @NonNull LinearLayout cardContent,
      @NonNull LandingErrorCard errorCard, @NonNull PartialRewardsBenefitsShimmerBinding shimmers,
      @NonNull TextView tierBenefitsHeading, @NonNull TextButton viewMoreButton) {

    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.cardContent = cardContent;
    this.errorCard = errorCard;
    this.shimmers = shimmers;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTierBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated straight into it; a null parent fails with
    // an error naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this attaches, so the tier benefits views become children of parent,
    // and parent is the view bound below.
    inflater.inflate(R.layout.view_tier_benefits, parent);
    return ViewTierBenefitsBinding.bind(parent);
  }

  @NonNull
  public static ViewTierBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this block leaves it naming the first
    // missing view; later ids are not checked.
    missingId: {
      id = R.id.benefitsContainer;
      LinearLayout benefitsContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.benefitsContainer);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContent);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.errorCard;
      LandingErrorCard errorCard = AppHelpers.findViewByIdRecursive(rootView, R.id.errorCard);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.shimmers;
      View shimmers = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmers);
      if (shimmers == null) {
        break missingId;
      }
      // The wrap happens only after the null check, handing the found view to the nested class's
      // bind, so checks on the shimmer layout's own children belong to that class.
      PartialRewardsBenefitsShimmerBinding binding_shimmers = PartialRewardsBenefitsShimmerBinding.bind(shimmers);

      id = R.id.tierBenefitsHeading;
      TextView tierBenefitsHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.tierBenefitsHeading);
      if (tierBenefitsHeading == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      TextButton viewMoreButton = AppHelpers.findViewByIdRecursive(rootView, R.id.viewMoreButton);
      if (viewMoreButton == null) {
        break missingId;
      }

      // Passes the nested shimmer binding, not the raw view, so the public shimmers field is
      // already a binding.
      return new ViewTierBenefitsBinding(rootView, benefitsContainer, cardContent,
          errorCard, binding_shimmers, tierBenefitsHeading, viewMoreButton);
    }
    // Builds the message from the resource name of the failing id, e.g. <package>:id/errorCard if
    // the error card was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

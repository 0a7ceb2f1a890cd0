/*
 * Binds the view_rewards_promotions layout: a title and description, a button, a horizontally
 * snapping scroll area, an error card, a content group and a nested shimmer layout. inflate
 * attaches the layout's views into a required parent and binds that parent, so the parent is the
 * root. bind looks up ten children in order and throws a NullPointerException naming the first
 * missing id. For the shimmer view it builds a PartialRewardsPromotionsShimmerBinding, so callers
 * get that layout's typed binding. The background pattern and its two guideline views are required
 * but not kept as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_promotions.xml. */
public final class ViewRewardsPromotionsBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull public final TextButton button;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides several children at once.
   */
  @NonNull public final Group contentGroup;

  @NonNull public final LandingErrorCard errorCard;

  @NonNull public final HorizontalSnapScrollView scrollContent;

  /**
   * A binding for the nested layout rather than a view; its root is the view found under the
   * shimmers id.
   */
  @NonNull public final PartialRewardsPromotionsShimmerBinding shimmers;

  @NonNull public final TextView viewDescription;

  @NonNull public final TextView viewTitle;

  public ViewRewardsPromotionsBinding(
      @NonNull View rootView,
      @NonNull ImageView backgroundPattern,
      @NonNull TextButton button,
      @NonNull Group contentGroup,
      @NonNull LandingErrorCard errorCard,
      @NonNull View patternGuidelineBottom,
      @NonNull View patternGuidelineTop,
      @NonNull HorizontalSnapScrollView scrollContent,
      @NonNull PartialRewardsPromotionsShimmerBinding shimmers,
      @NonNull TextView viewDescription,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.button = button;
    this.contentGroup = contentGroup;
    this.errorCard = errorCard;
    this.scrollContent = scrollContent;
    this.shimmers = shimmers;
    this.viewDescription = viewDescription;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views into parent and returns parent, so bind searches the caller's
    // container.
    inflater.inflate(R.layout.view_rewards_promotions, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsPromotionsBinding bind(@NonNull View rootView) {
    int missingId;
    // A view of another type under any of these ids surfaces as a ClassCastException rather than
    // the missing-view NullPointerException.
    final ImageView backgroundPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.backgroundPattern);
    if (backgroundPattern == null) {
      missingId = R.id.backgroundPattern;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextButton button = (TextButton) AppHelpers.findViewByIdRecursive(rootView, R.id.button);
    if (button == null) {
      missingId = R.id.button;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final Group contentGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, R.id.contentGroup);
    if (contentGroup == null) {
      missingId = R.id.contentGroup;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final LandingErrorCard errorCard = (LandingErrorCard) AppHelpers.findViewByIdRecursive(rootView, R.id.errorCard);
    if (errorCard == null) {
      missingId = R.id.errorCard;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // The two pattern guidelines are taken as plain View without a cast, so their view class in
    // the layout can change freely, but they must still be present.
    final View patternGuidelineBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.patternGuidelineBottom);
    if (patternGuidelineBottom == null) {
      missingId = R.id.patternGuidelineBottom;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final View patternGuidelineTop = AppHelpers.findViewByIdRecursive(rootView, R.id.patternGuidelineTop);
    if (patternGuidelineTop == null) {
      missingId = R.id.patternGuidelineTop;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final HorizontalSnapScrollView scrollContent = (HorizontalSnapScrollView) AppHelpers.findViewByIdRecursive(rootView, R.id.scrollContent);
    if (scrollContent == null) {
      missingId = R.id.scrollContent;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Looked up as a plain View because it is the root of a nested layout; its typed binding is
    // built in the next step.
    final View shimmers = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmers);
    if (shimmers == null) {
      missingId = R.id.shimmers;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }
    // Runs only after the shimmers view is known to exist. Any exception the nested bind throws
    // propagates out of this method before viewDescription and viewTitle are checked.
    final PartialRewardsPromotionsShimmerBinding shimmersBinding = PartialRewardsPromotionsShimmerBinding.bind(shimmers);

    final TextView viewDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.viewDescription);
    if (viewDescription == null) {
      missingId = R.id.viewDescription;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final TextView viewTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.viewTitle);
    if (viewTitle == null) {
      missingId = R.id.viewTitle;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // The constructor stores shimmersBinding, not the raw shimmers view; the ten views follow
    // rootView in the constructor's order.
    return new ViewRewardsPromotionsBinding(rootView, backgroundPattern, button, contentGroup,
        errorCard, patternGuidelineBottom, patternGuidelineTop, scrollContent, shimmersBinding,
        viewDescription, viewTitle);
  }
}

/*
 * Binds the rewards transaction-history summary card. inflate adds the layout's views directly
 * into a required parent, and bind then resolves nine views by id from that parent in a fixed
 * order. The shimmer view becomes a nested PartialRewardsWalletShimmerBinding during the walk. The
 * result keeps the card content, content container, error card, shimmer binding and view-more
 * button as fields. A missing view stops the walk at that point and is reported by its resource
 * name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewRewardsTransactionHistorySummaryBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent, not a child created from
   * the layout.
   */
  private final View rootView;

  public final ConstraintLayout cardContent;

  public final LinearLayout contentContainer;

  public final LandingErrorCard errorCard;

  public final PartialRewardsWalletShimmerBinding shimmers;

  public final TextButton viewMoreButton;

  /**
   * The guidelines, layoutRoot and title must be present for bind to succeed but are not stored,
   * so callers cannot reach them through this binding.
   */
  public ViewRewardsTransactionHistorySummaryBinding(View rootView,
      ConstraintLayout cardContent, LinearLayout contentContainer,
      Guideline contentMarginEnd, Guideline contentMarginStart,
      LandingErrorCard errorCard, LinearLayout layoutRoot,
      PartialRewardsWalletShimmerBinding shimmers, TextView title,
      TextButton viewMoreButton) {

    this.rootView = rootView;
    this.cardContent = cardContent;
    this.contentContainer = contentContainer;
    this.errorCard = errorCard;
    this.shimmers = shimmers;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewRewardsTransactionHistorySummaryBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // Checked first because the layout is attached to parent and parent becomes the binding root.
    // A null parent throws NullPointerException with the message parent before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_rewards_transaction_history_summary, parent);
    // Binds from the parent itself, which is also what inflate returns when given a non-null root
    // to attach to.
    return bind(parent);
  }

  public static ViewRewardsTransactionHistorySummaryBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cardContent;
      ConstraintLayout cardContent = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContent);

      if (cardContent != null) {
        id = R.id.contentContainer;
        LinearLayout contentContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);

        if (contentContainer != null) {
          id = R.id.contentMarginEnd;
          Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);

          if (contentMarginEnd != null) {
            id = R.id.contentMarginStart;
            Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);

            if (contentMarginStart != null) {
              id = R.id.errorCard;
              LandingErrorCard errorCard = AppHelpers.findViewByIdRecursive(rootView, R.id.errorCard);

              if (errorCard != null) {
                id = R.id.layoutRoot;
                LinearLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);

                if (layoutRoot != null) {
                  id = R.id.shimmers;
                  View shimmers = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmers);

                  if (shimmers != null) {
                    // The nested binding is built as soon as the shimmer view is found, before
                    // title and viewMoreButton are checked.
                    PartialRewardsWalletShimmerBinding binding_shimmers = PartialRewardsWalletShimmerBinding.bind(shimmers);
                    id = R.id.title;
                    TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);

                    if (title != null) {
                      id = R.id.viewMoreButton;
                      TextButton viewMoreButton = AppHelpers.findViewByIdRecursive(rootView, R.id.viewMoreButton);

                      if (viewMoreButton != null) {
                        return new ViewRewardsTransactionHistorySummaryBinding(rootView, cardContent,
                            contentContainer, contentMarginEnd, contentMarginStart, errorCard,
                            layoutRoot, binding_shimmers, title, viewMoreButton);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null, and id still holds that view's id. For example,
      // with cardContent found and contentContainer missing, the message names contentContainer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

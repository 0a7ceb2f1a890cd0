/*
 * Binds the rewards wallet card. inflate attaches the layout's views into a required parent and
 * binds from that parent, so the parent is the binding root. bind walks fourteen ids in a fixed
 * order, from buttonBarrier to walletGroup, and builds a nested PartialRewardsWalletShimmerBinding
 * from the shimmer view along the way. It stops at the first lookup that yields null with a
 * NullPointerException naming that view. The finished binding exposes the card content, error
 * card, both ConstraintLayout Groups, the shimmer binding, the wallet button and the wallet
 * container.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewRewardsWalletBinding implements ViewBinding {
  private final View rootView;

  public final ConstraintLayout cardContent;

  public final LandingErrorCard errorCard;

  /**
   * Like walletGroup, a ConstraintLayout Group, whose visibility changes apply to all views it
   * references.
   */
  public final Group noWalletGroup;

  /**
   * Nested binding over the shimmer subtree, built in bind from the view with id shimmers.
   */
  public final PartialRewardsWalletShimmerBinding shimmers;

  public final TextButton walletButton;

  public final LinearLayout walletContainer;

  public final Group walletGroup;

  /**
   * Seven parameters are required by bind but not stored: the barrier, both guidelines, cardTitle,
   * descriptionTextView, layoutRoot and title. The other seven views become fields.
   */
  public ViewRewardsWalletBinding(View rootView, Barrier buttonBarrier,
      ConstraintLayout cardContent, TextView cardTitle,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      TextView descriptionTextView, LandingErrorCard errorCard,
      LinearLayout layoutRoot, Group noWalletGroup,
      PartialRewardsWalletShimmerBinding shimmers, TextView title,
      TextButton walletButton, LinearLayout walletContainer,
      Group walletGroup) {

    this.rootView = rootView;
    this.cardContent = cardContent;
    this.errorCard = errorCard;
    this.noWalletGroup = noWalletGroup;
    this.shimmers = shimmers;
    this.walletButton = walletButton;
    this.walletContainer = walletContainer;
    this.walletGroup = walletGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewRewardsWalletBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails with message parent when parent is null, before inflating, because the views are added
    // straight into it and it then serves as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_rewards_wallet, parent);
    // The parent is bound, so all fourteen lookups start from it.
    return bind(parent);
  }

  public static ViewRewardsWalletBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: only the first missing
      // one in this sequence appears in the message.
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = AppHelpers.findViewByIdRecursive(rootView, R.id.buttonBarrier);

      if (buttonBarrier != null) {
        id = R.id.cardContent;
        ConstraintLayout cardContent = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContent);

        if (cardContent != null) {
          id = R.id.cardTitle;
          TextView cardTitle = AppHelpers.findViewByIdRecursive(rootView, R.id.cardTitle);

          if (cardTitle != null) {
            id = R.id.contentMarginLeft;
            Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);

            if (contentMarginLeft != null) {
              id = R.id.contentMarginRight;
              Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);

              if (contentMarginRight != null) {
                id = R.id.descriptionTextView;
                TextView descriptionTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.descriptionTextView);

                if (descriptionTextView != null) {
                  id = R.id.errorCard;
                  LandingErrorCard errorCard = AppHelpers.findViewByIdRecursive(rootView, R.id.errorCard);

                  if (errorCard != null) {
                    id = R.id.layoutRoot;
                    LinearLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);

                    if (layoutRoot != null) {
                      id = R.id.noWalletGroup;
                      Group noWalletGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.noWalletGroup);

                      if (noWalletGroup != null) {
                        id = R.id.shimmers;
                        View shimmers = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmers);

                        if (shimmers != null) {
                          // Built right after the shimmer view is found, before title and the
                          // wallet views are looked up.
                          PartialRewardsWalletShimmerBinding binding_shimmers = PartialRewardsWalletShimmerBinding.bind(shimmers);
                          id = R.id.title;
                          TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);

                          if (title != null) {
                            id = R.id.walletButton;
                            TextButton walletButton = AppHelpers.findViewByIdRecursive(rootView, R.id.walletButton);

                            if (walletButton != null) {
                              id = R.id.walletContainer;
                              LinearLayout walletContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.walletContainer);

                              if (walletContainer != null) {
                                id = R.id.walletGroup;
                                Group walletGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.walletGroup);

                                if (walletGroup != null) {
                                  // Every lookup succeeded by this point; shimmers goes in as the
                                  // nested binding, not the raw view.
                                  return new ViewRewardsWalletBinding(rootView, buttonBarrier, cardContent, cardTitle, contentMarginLeft, contentMarginRight, descriptionTextView, errorCard, layoutRoot, noWalletGroup, binding_shimmers, title, walletButton, walletContainer, walletGroup);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached when any lookup returns null, with id holding that view's id. For example, with
      // walletButton found but walletContainer missing, the message ends with walletContainer's
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

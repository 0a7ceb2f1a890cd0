/*
 * Binds the views of the fragment_rewards_spend_landing layout to typed fields so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind resolves every required child by ID in a fixed order and then either
 * builds the binding or throws, naming the first ID it could not find. The root must be a
 * NestedScrollView. The margin guidelines, the image and the two no-data texts are checked for
 * presence, but the binding keeps only the two groups, the points balance, the promotions view,
 * the inner ConstraintLayout and the spend options flow.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsSpendLandingBinding implements ViewBinding {
  /**
   * Returned by getRoot; being final, it always refers to the tree this binding was built from.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group's visibility applies to every view it references, so showing or
   * hiding this one switches a whole set of views at once, as does noDataState.
   */
  @NonNull
  public final Group hasDataState;

  @NonNull
  public final Group noDataState;

  @NonNull
  public final GradientSlabView pointsBalance;

  @NonNull
  public final PromotionsView promotionsView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final CascadingFlow spendOptionsFlow;

  /**
   * Receives every view bind found, but the guidelines, the image and the no-data texts are
   * accepted and then dropped, so they cannot be reached through this binding.
   */
  public FragmentRewardsSpendLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull Group hasDataState, @NonNull ImageView noDataImage,
      @NonNull TextView noDataPrimaryText, @NonNull TextView noDataSecondaryText,
      @NonNull Group noDataState, @NonNull GradientSlabView pointsBalance,
      @NonNull PromotionsView promotionsView, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull CascadingFlow spendOptionsFlow) {
    this.rootView = rootView;
    this.hasDataState = hasDataState;
    this.noDataState = noDataState;
    this.pointsBalance = pointsBalance;
    this.promotionsView = promotionsView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.spendOptionsFlow = spendOptionsFlow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsSpendLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsSpendLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root rather than the
    // parent. Passing parent still lets it generate the root's layout params.
    View root = inflater.inflate(R.layout.fragment_rewards_spend_landing, parent, false);
    // Attachment happens by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsSpendLandingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the missing view, and
    // the error message below depends on that.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after it, and only a pass in
    // which every view is present reaches the return inside.
    missingId: {
      // Lookups run in alphabetical ID order, so the first absent view in that order is the one
      // reported. For example, if hasDataState and promotionsView are both missing, the error
      // names hasDataState.
      id = R.id.contentMarginLeft;
      // findChildViewById searches beneath rootView. The cast throws ClassCastException if the
      // view carrying this ID has a different type.
      Guideline contentMarginLeft = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ((Guideline) ViewBindings.findChildViewById(rootView, id));
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.hasDataState;
      Group hasDataState = ((Group) ViewBindings.findChildViewById(rootView, id));
      if (hasDataState == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataPrimaryText;
      TextView noDataPrimaryText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (noDataPrimaryText == null) {
        break missingId;
      }

      id = R.id.noDataSecondaryText;
      TextView noDataSecondaryText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (noDataSecondaryText == null) {
        break missingId;
      }

      id = R.id.noDataState;
      Group noDataState = ((Group) ViewBindings.findChildViewById(rootView, id));
      if (noDataState == null) {
        break missingId;
      }

      id = R.id.pointsBalance;
      GradientSlabView pointsBalance = ((GradientSlabView) ViewBindings.findChildViewById(rootView, id));
      if (pointsBalance == null) {
        break missingId;
      }

      id = R.id.promotionsView;
      PromotionsView promotionsView = ((PromotionsView) ViewBindings.findChildViewById(rootView, id));
      if (promotionsView == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.spendOptionsFlow;
      CascadingFlow spendOptionsFlow = ((CascadingFlow) ViewBindings.findChildViewById(rootView, id));
      if (spendOptionsFlow == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a NestedScrollView. Any other root fails
      // here with ClassCastException even after all child lookups have passed.
      return new FragmentRewardsSpendLandingBinding((NestedScrollView) rootView, contentMarginLeft,
          contentMarginRight, hasDataState, noDataImage, noDataPrimaryText, noDataSecondaryText,
          noDataState, pointsBalance, promotionsView, rootConstraintLayout, spendOptionsFlow);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, for
    // example ending in id/spendOptionsFlow when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

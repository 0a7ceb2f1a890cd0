/*
 * Binds the join-rewards layout to typed references, checking that sixteen views exist but
 * exposing only joinRewardsHeading besides the root. Inflate creates the view tree from the layout
 * and passes its root to bind. Bind looks each id up in a fixed order and either builds the
 * binding or throws, naming the first missing view. The root must be a NestedScrollView, and both
 * stored references are final.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.icon.RowIconView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.views.ContactView;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsJoinBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView joinRewardsHeading;

  /**
   * Keeps only the root and joinRewardsHeading; the five benefit rows, the contact views, the
   * other text views and the four guidelines are taken as arguments but not stored, so the binding
   * offers no field for them.
   */
  public FragmentRewardsJoinBinding(@NonNull NestedScrollView rootView,
      @NonNull RowIconView benefitFive, @NonNull RowIconView benefitFour,
      @NonNull RowIconView benefitOne, @NonNull RowIconView benefitThree,
      @NonNull RowIconView benefitTwo, @NonNull TextView benefitsHeading,
      @NonNull ContactView contactEmail, @NonNull LinearLayout contactItemContainer,
      @NonNull ContactView contactPhone, @NonNull TextView contactUsContent,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView introductionContent, @NonNull TextView joinRewardsHeading,
      @NonNull Guideline rewardsUpsellStrikeMarginLeft,
      @NonNull Guideline rewardsUpsellTriangleDotMarginLeft) {
    this.rootView = rootView;
    this.joinRewardsHeading = joinRewardsHeading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentRewardsJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root, not the parent, so bind
    // sees the view whose type it casts; when parent is non-null it still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_rewards_join, parent, false);
    // Needs a non-null parent whenever attachToParent is true; the view is attached only after
    // inflation has finished and before it is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsJoinBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order, not the numbering in the names: if benefitOne and benefitTwo
      // are both missing, benefitOne is reported because it is checked third and benefitTwo fifth.
      id = R.id.benefitFive;
      RowIconView benefitFive = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitFive == null) {
        break missingId;
      }

      id = R.id.benefitFour;
      RowIconView benefitFour = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitFour == null) {
        break missingId;
      }

      id = R.id.benefitOne;
      RowIconView benefitOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitOne == null) {
        break missingId;
      }

      id = R.id.benefitThree;
      RowIconView benefitThree = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitThree == null) {
        break missingId;
      }

      id = R.id.benefitTwo;
      RowIconView benefitTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitTwo == null) {
        break missingId;
      }

      id = R.id.benefitsHeading;
      TextView benefitsHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitsHeading == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      ContactView contactEmail = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      // The helper's result is assigned straight to LinearLayout, so a view of another type under
      // this id fails with ClassCastException rather than being reported as missing.
      id = R.id.contactItemContainer;
      LinearLayout contactItemContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactItemContainer == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      ContactView contactPhone = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactUsContent;
      TextView contactUsContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactUsContent == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.introductionContent;
      TextView introductionContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (introductionContent == null) {
        break missingId;
      }

      id = R.id.joinRewardsHeading;
      TextView joinRewardsHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (joinRewardsHeading == null) {
        break missingId;
      }

      id = R.id.rewardsUpsellStrikeMarginLeft;
      Guideline rewardsUpsellStrikeMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (rewardsUpsellStrikeMarginLeft == null) {
        break missingId;
      }

      id = R.id.rewardsUpsellTriangleDotMarginLeft;
      Guideline rewardsUpsellTriangleDotMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (rewardsUpsellTriangleDotMarginLeft == null) {
        break missingId;
      }

      // Reached only after all sixteen views were found; the cast requires the view passed to bind
      // to be a NestedScrollView.
      return new FragmentRewardsJoinBinding((NestedScrollView) rootView, benefitFive, benefitFour,
          benefitOne, benefitThree, benefitTwo, benefitsHeading, contactEmail, contactItemContainer,
          contactPhone, contactUsContent, contentMarginLeft, contentMarginRight,
          introductionContent, joinRewardsHeading, rewardsUpsellStrikeMarginLeft,
          rewardsUpsellTriangleDotMarginLeft);
    }
    // Converts the id of the first missing view into its resource name for the exception message,
    // for example the package name followed by ":id/contactPhone" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

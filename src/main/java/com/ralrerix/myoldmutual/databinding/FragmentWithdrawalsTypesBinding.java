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

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import app.util.f_2;

import s2.a_2;

/**
 * Holds the views of fragment_withdrawals_types. This includes the two-in-one heading group and
 * the container for withdrawal types.
 */
public final class FragmentWithdrawalsTypesBinding implements a_2 {
  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout headingContainer;

  @NonNull
  public final TextView optionHeading;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final LinearLayout topContentContainer;

  @NonNull
  public final TextView twoInOneHeading;

  @NonNull
  public final LinearLayout twoInOneHeadingContainer;

  @NonNull
  public final TextView twoInOneSubheading;

  @NonNull
  public final CascadingLinearLayout withdrawalTypesContainer;

  /**
   * Every argument must be non-null. The stored fields are final and are set only here.
   */
  public FragmentWithdrawalsTypesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomSection, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientButton continueButton,
      @NonNull TextView errorMessage, @NonNull TextView heading,
      @NonNull LinearLayout headingContainer, @NonNull TextView optionHeading,
      @NonNull TextView subheading, @NonNull LinearLayout topContentContainer,
      @NonNull TextView twoInOneHeading, @NonNull LinearLayout twoInOneHeadingContainer,
      @NonNull TextView twoInOneSubheading,
      @NonNull CascadingLinearLayout withdrawalTypesContainer) {
    this.bottomSection = bottomSection;
    this.continueButton = continueButton;
    this.errorMessage = errorMessage;
    this.heading = heading;
    this.headingContainer = headingContainer;
    this.optionHeading = optionHeading;
    this.subheading = subheading;
    this.topContentContainer = topContentContainer;
    this.twoInOneHeading = twoInOneHeading;
    this.twoInOneHeadingContainer = twoInOneHeadingContainer;
    this.twoInOneSubheading = twoInOneSubheading;
    this.withdrawalTypesContainer = withdrawalTypesContainer;
  }

  /**
   * Convenience overload with no parent and no attaching, so no container's layout params are
   * applied.
   */
  @NonNull
  public static FragmentWithdrawalsTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws. A given parent supplies
   * layout params whether or not the root is attached.
   */
  @NonNull
  public static FragmentWithdrawalsTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdrawals_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in a fixed order. The first null stops the block, and later IDs are never
   * checked.
   */
  @NonNull
  public static FragmentWithdrawalsTypesBinding bind(@NonNull View rootView) {
    // A new lookup must assign id first. If it does not, a missing view would be reported under
    // the previous view's name.
    int id;
    missingId: {
      id = R.ViewIds.bottomSection;
      LinearLayout bottomSection = (LinearLayout) f_2.b(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.ViewIds.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) f_2.b(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.ViewIds.contentMarginRight;
      Guideline contentMarginRight = (Guideline) f_2.b(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.ViewIds.continueButton;
      GradientButton continueButton = (GradientButton) f_2.b(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.errorMessage;
      TextView errorMessage = (TextView) f_2.b(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.ViewIds.heading;
      TextView heading = (TextView) f_2.b(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.ViewIds.headingContainer;
      LinearLayout headingContainer = (LinearLayout) f_2.b(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.ViewIds.optionHeading;
      TextView optionHeading = (TextView) f_2.b(rootView, id);
      if (optionHeading == null) {
        break missingId;
      }

      id = R.ViewIds.subheading;
      TextView subheading = (TextView) f_2.b(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.ViewIds.topContentContainer;
      LinearLayout topContentContainer = (LinearLayout) f_2.b(rootView, id);
      if (topContentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.twoInOneHeading;
      TextView twoInOneHeading = (TextView) f_2.b(rootView, id);
      if (twoInOneHeading == null) {
        break missingId;
      }

      id = R.ViewIds.twoInOneHeadingContainer;
      LinearLayout twoInOneHeadingContainer = (LinearLayout) f_2.b(rootView, id);
      if (twoInOneHeadingContainer == null) {
        break missingId;
      }

      id = R.ViewIds.twoInOneSubheading;
      TextView twoInOneSubheading = (TextView) f_2.b(rootView, id);
      if (twoInOneSubheading == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalTypesContainer;
      // A view with this ID but of another type throws ClassCastException instead of reaching the
      // missing-ID error.
      CascadingLinearLayout withdrawalTypesContainer = (CascadingLinearLayout) f_2.b(rootView, id);
      if (withdrawalTypesContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentWithdrawalsTypesBinding((NestedScrollView) rootView, bottomSection,
          contentMarginLeft, contentMarginRight, continueButton, errorMessage, heading,
          headingContainer, optionHeading, subheading, topContentContainer, twoInOneHeading,
          twoInOneHeadingContainer, twoInOneSubheading, withdrawalTypesContainer);
    }
    // Reached only through a break. getResourceName turns the int into a readable name such as
    // com.ralrerix.myoldmutual:id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_withdrawals_types layout to typed fields, including a second
 * "two in one" heading group and a CascadingLinearLayout for withdrawal types. inflate produces
 * the tree and passes it to bind. bind requires fourteen child IDs in order and throws at the
 * first absent one, so a returned binding has no null fields. Every resolved view except the two
 * guidelines becomes a public field, and getRoot returns the NestedScrollView root.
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

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsTypesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind obtains it by casting, so it is the same view that was
   * passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView heading;

  /**
   * Exposed alongside the heading and subheading TextViews, so a caller can act on the group as a
   * whole or on its text alone.
   */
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

  /**
   * Kept together with twoInOneHeading and twoInOneSubheading, which gives a caller the whole
   * group as well as each text view.
   */
  @NonNull
  public final LinearLayout twoInOneHeadingContainer;

  @NonNull
  public final TextView twoInOneSubheading;

  /**
   * Typed as CascadingLinearLayout, so bind's cast fails with ClassCastException if the layout
   * places a different class under this ID.
   */
  @NonNull
  public final CascadingLinearLayout withdrawalTypesContainer;

  /**
   * The parameters follow bind's lookup order. contentMarginLeft and contentMarginRight are the
   * only ones not stored.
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
    this.rootView = rootView;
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalsTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalsTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_withdrawals_types, parent, false);
    // Attaching happens before bind, and it needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalsTypesBinding bind(@NonNull View rootView) {
    // Survives the labelled block, so the code after it still knows which lookup broke out.
    int id;
    // The fourteen lookups run top to bottom and stop at the first null. For example, if only
    // twoInOneSubheading is missing, all twelve earlier views are found first, then the break
    // leaves id as R.id.twoInOneSubheading and withdrawalTypesContainer is never searched.
    missingId: {
      id = R.id.bottomSection;
      LinearLayout bottomSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // The button here is continueButton, unlike the primaryButton ID used in the other
      // withdrawal layouts, so renaming the ID changes which lookup fails.
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingContainer;
      LinearLayout headingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.optionHeading;
      TextView optionHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionHeading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.topContentContainer;
      LinearLayout topContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContentContainer == null) {
        break missingId;
      }

      id = R.id.twoInOneHeading;
      TextView twoInOneHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoInOneHeading == null) {
        break missingId;
      }

      id = R.id.twoInOneHeadingContainer;
      LinearLayout twoInOneHeadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoInOneHeadingContainer == null) {
        break missingId;
      }

      id = R.id.twoInOneSubheading;
      TextView twoInOneSubheading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoInOneSubheading == null) {
        break missingId;
      }

      id = R.id.withdrawalTypesContainer;
      CascadingLinearLayout withdrawalTypesContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTypesContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast to NestedScrollView happens
      // here and throws ClassCastException for any other root type.
      return new FragmentWithdrawalsTypesBinding((NestedScrollView) rootView, bottomSection,
          contentMarginLeft, contentMarginRight, continueButton, errorMessage, heading,
          headingContainer, optionHeading, subheading, topContentContainer, twoInOneHeading,
          twoInOneHeadingContainer, twoInOneSubheading, withdrawalTypesContainer);
    }
    // Reached only through a break. getResourceName turns the int into a readable name such as
    // com.ralrerix.myoldmutual:id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the name ends bind, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

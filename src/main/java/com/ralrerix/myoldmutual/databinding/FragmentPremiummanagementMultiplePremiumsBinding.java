/*
 * Binds the multiple-premiums selection screen: inflate builds the tree from
 * R.layout.fragment_premiummanagement_multiple_premiums, and bind resolves twelve required
 * children by id. It then hands them to the constructor, which keeps seven as fields: the
 * headings, the error text, the selection container, the bottom section, the total-amount slab and
 * the primary button. The two dividers, the start and end guidelines and the top section content
 * are only required to exist. The first id that fails its lookup raises a NullPointerException
 * naming it.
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
import androidx.viewbinding.ViewBinding;

import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

public final class FragmentPremiummanagementMultiplePremiumsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bottomSection is kept so callers can reach that group directly, while its divider is only
   * checked in bind.
   */
  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView heading;

  /**
   * Exposed as a LinearLayout, so premium rows can be added to it as child views.
   */
  @NonNull
  public final LinearLayout premiumSelectionContainer;

  @NonNull
  public final GradientButton primaryButton;

  @NonNull
  public final TextView subheading;

  /**
   * Typed as GradientSlabView from the shared UI module; the view with this id must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final GradientSlabView totalPaymentAmountView;

  /**
   * Takes twelve views in bind's lookup order. bottomDivider, both guidelines, topDivider and
   * topSectionContent are not assigned to any field.
   */
  public FragmentPremiummanagementMultiplePremiumsBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout bottomSection,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull TextView errorText, @NonNull TextView heading,
      @NonNull LinearLayout premiumSelectionContainer, @NonNull GradientButton primaryButton,
      @NonNull TextView subheading, @NonNull View topDivider,
      @NonNull LinearLayout topSectionContent,
      @NonNull GradientSlabView totalPaymentAmountView) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.errorText = errorText;
    this.heading = heading;
    this.premiumSelectionContainer = premiumSelectionContainer;
    this.primaryButton = primaryButton;
    this.subheading = subheading;
    this.totalPaymentAmountView = totalPaymentAmountView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiummanagementMultiplePremiumsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiummanagementMultiplePremiumsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it, while attach stays false.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_premiummanagement_multiple_premiums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiummanagementMultiplePremiumsBinding bind(@NonNull View rootView) {
    // Holds the id of each lookup as it runs, so the error message can name the one that returned
    // null.
    int id;
    // A null from any lookup breaks out here, and control falls to the exception. Lookups follow
    // this order, so only the first missing id is reported.
    missingId: {
      id = R.id.bottomDivider;
      // No cast is applied to the dividers, so any view class with this id satisfies the check;
      // only its absence fails.
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      LinearLayout bottomSection = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.bottomSection);
      if (bottomSection == null) {
        break missingId;
      }

      // These guidelines use start and end ids, unlike the left and right margin ids in the other
      // bindings, so the layout must define contentMarginEnd and contentMarginStart.
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.errorText);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.premiumSelectionContainer;
      LinearLayout premiumSelectionContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.premiumSelectionContainer);
      if (premiumSelectionContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.subheading);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // Like bottomDivider, this accepts any view type and is checked only for presence.
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.topDivider);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topSectionContent;
      LinearLayout topSectionContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.topSectionContent);
      if (topSectionContent == null) {
        break missingId;
      }

      id = R.id.totalPaymentAmountView;
      GradientSlabView totalPaymentAmountView = (GradientSlabView) AppHelpers.findViewByIdRecursive(rootView, R.id.totalPaymentAmountView);
      if (totalPaymentAmountView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a NestedScrollView, or
      // this cast throws ClassCastException.
      return new FragmentPremiummanagementMultiplePremiumsBinding((NestedScrollView) rootView,
          bottomDivider, bottomSection, contentMarginEnd, contentMarginStart, errorText, heading,
          premiumSelectionContainer, primaryButton, subheading, topDivider, topSectionContent,
          totalPaymentAmountView);
    }
    // Example: if topSectionContent is absent, id holds R.id.topSectionContent from the step
    // before, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

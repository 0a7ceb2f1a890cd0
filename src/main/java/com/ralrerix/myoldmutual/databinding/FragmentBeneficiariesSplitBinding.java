/*
 * Gives typed access to the fragment_beneficiaries_split layout, rooted in a NestedScrollView.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up twelve
 * views by id and stops with a NullPointerException that names the first missing one. Seven of
 * those views are stored in eight public fields alongside the root; the headings, separator and
 * guidelines are only checked for presence.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBeneficiariesSplitBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to NestedScrollView only after all twelve
   * lookups succeed, so a wrong root type surfaces as ClassCastException rather than a
   * missing-view error.
   */
  private final NestedScrollView rootView;

  public final LinearLayout beneficiariesContainer;

  public final CheckBox evenSplitCheckbox;

  public final ConstraintLayout layoutRoot;

  public final TextView percentageTotal;

  public final TextView percentageTotalError;

  public final GradientButton submitButton;

  public final SeparableCheckBox termsAndConditionsCheckBox;

  /** The same view as termsAndConditionsCheckBox, under the name the checked-change handler uses. */
  public final SeparableCheckBox acceptTermsCheckBox;

  /**
   * Parameter order matches the lookup order in bind. bottomSeparator, both guidelines,
   * fullNameHeading and percentageHeading are accepted, but no reference to them is kept.
   */
  public FragmentBeneficiariesSplitBinding(NestedScrollView rootView,
      LinearLayout beneficiariesContainer, View bottomSeparator, Guideline contentMarginEnd,
      Guideline contentMarginStart, CheckBox evenSplitCheckbox, TextView fullNameHeading,
      ConstraintLayout layoutRoot, TextView percentageHeading, TextView percentageTotal,
      TextView percentageTotalError, GradientButton submitButton,
      SeparableCheckBox termsAndConditionsCheckBox) {
    this.rootView = rootView;
    this.beneficiariesContainer = beneficiariesContainer;
    this.evenSplitCheckbox = evenSplitCheckbox;
    this.layoutRoot = layoutRoot;
    this.percentageTotal = percentageTotal;
    this.percentageTotalError = percentageTotalError;
    this.submitButton = submitButton;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
    // Both fields hold one reference, so listeners or checked state set through either name apply
    // to the single checkbox.
    this.acceptTermsCheckBox = termsAndConditionsCheckBox;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up views in the order listed, setting id first each time; a null result breaks out with
   * id naming that view, and later views are not looked up. Example: if every view is present
   * except submitButton, the eleventh lookup returns null and termsAndConditionsCheckBox is never
   * searched for. The exception then names submitButton.
   */
  public static FragmentBeneficiariesSplitBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.beneficiariesContainer;
      LinearLayout beneficiariesContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.beneficiariesContainer);
      if (beneficiariesContainer == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomSeparator);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.evenSplitCheckbox;
      CheckBox evenSplitCheckbox = AppHelpers.findViewByIdRecursive(rootView, R.id.evenSplitCheckbox);
      if (evenSplitCheckbox == null) {
        break missingId;
      }

      id = R.id.fullNameHeading;
      TextView fullNameHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.fullNameHeading);
      if (fullNameHeading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.percentageHeading;
      TextView percentageHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.percentageHeading);
      if (percentageHeading == null) {
        break missingId;
      }

      id = R.id.percentageTotal;
      TextView percentageTotal = AppHelpers.findViewByIdRecursive(rootView, R.id.percentageTotal);
      if (percentageTotal == null) {
        break missingId;
      }

      id = R.id.percentageTotalError;
      TextView percentageTotalError = AppHelpers.findViewByIdRecursive(rootView, R.id.percentageTotalError);
      if (percentageTotalError == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsCheckBox;
      SeparableCheckBox termsAndConditionsCheckBox = AppHelpers.findViewByIdRecursive(rootView, R.id.termsAndConditionsCheckBox);
      if (termsAndConditionsCheckBox == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so only a fully resolved root reaches the cast.
      return new FragmentBeneficiariesSplitBinding((NestedScrollView) rootView,
          beneficiariesContainer, bottomSeparator, contentMarginEnd, contentMarginStart,
          evenSplitCheckbox, fullNameHeading, layoutRoot, percentageHeading, percentageTotal,
          percentageTotalError, submitButton, termsAndConditionsCheckBox);
    }
    // Reached only when a lookup broke out; converting id to its resource name makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBeneficiariesSplitBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentBeneficiariesSplitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done by addView below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }
}

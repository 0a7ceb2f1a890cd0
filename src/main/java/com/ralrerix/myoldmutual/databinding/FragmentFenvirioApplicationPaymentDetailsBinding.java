/*
 * Wraps the payment-details application layout, which holds bank, account-number, account-type and
 * debit-day inputs with a submit button, and exposes the views a caller works with as typed
 * fields. Inflating through either inflate method ends in bind, which checks every required view
 * under the root and fails on the first absent one. The views it found then go to the constructor,
 * which keeps only part of them. getRoot returns the scroll view that roots the hierarchy.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationPaymentDetailsBinding implements ViewBinding {
  /**
   * This is the same object as scrollRoot, since bind casts the root instead of searching for a
   * child.
   */
  private final NestedScrollView rootView;


  /**
   * Unlike the lives-covered binding, layoutRoot is kept as a field here. The six radio buttons,
   * accountType label, pattern image, guidelines and step counter are checked in bind but not
   * stored, so they are reached only through accountTypeGroup or the root.
   */
  public final SeparableCheckBox accountHolderCheckbox;
  public final OMEditText accountNumberInput;
  public final RadioGroup accountTypeGroup;
  public final TextView accountTypeValidationText;
  public final OMDropDown bankDropDown;
  public final OMDropDown debitOrderDayDropdown;
  public final ConstraintLayout layoutRoot;
  public final NestedScrollView scrollRoot;
  public final GradientButton submitButton;

  /**
   * Receives all resolved views positionally. The six RadioButton arguments and the two OMDropDown
   * arguments share types, so reordering them would compile and silently mix them up. Only the
   * root and nine views survive as fields.
   */
  public FragmentFenvirioApplicationPaymentDetailsBinding(
      NestedScrollView rootView,
      SeparableCheckBox accountHolderCheckbox,
      OMEditText accountNumberInput,
      TextView accountType,
      RadioGroup accountTypeGroup,
      TextView accountTypeValidationText,
      OMDropDown bankDropDown,
      ImageView bottomPattern,
      Guideline contentMarginLeft,
      Guideline contentMarginRight,
      OMDropDown debitOrderDayDropdown,
      ConstraintLayout layoutRoot,
      RadioButton radioButtonFive,
      RadioButton radioButtonFour,
      RadioButton radioButtonOne,
      RadioButton radioButtonSix,
      RadioButton radioButtonThree,
      RadioButton radioButtonTwo,
      NestedScrollView scrollRoot,
      TextView stepCounter,
      GradientButton submitButton) {
    this.rootView = rootView;
    this.accountHolderCheckbox = accountHolderCheckbox;
    this.accountNumberInput = accountNumberInput;
    this.accountTypeGroup = accountTypeGroup;
    this.accountTypeValidationText = accountTypeValidationText;
    this.bankDropDown = bankDropDown;
    this.debitOrderDayDropdown = debitOrderDayDropdown;
    this.layoutRoot = layoutRoot;
    this.scrollRoot = scrollRoot;
    this.submitButton = submitButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view in the order listed. The id is updated before each search so the
   * exception names the view that failed. For example, if the bank dropdown is absent, the first
   * five lookups succeed and id becomes R.id.bankDropDown. The null result breaks out, and the
   * message carries that resource name, leaving the later views unchecked.
   */
  public static FragmentFenvirioApplicationPaymentDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountHolderCheckbox;
      // A matching id on a view of another class throws ClassCastException here instead of the
      // missing-view error.
      SeparableCheckBox accountHolderCheckbox = (SeparableCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (accountHolderCheckbox == null) {
        break missingId;
      }

      id = R.id.accountNumberInput;
      OMEditText accountNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.accountType;
      TextView accountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.accountTypeGroup;
      RadioGroup accountTypeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeGroup == null) {
        break missingId;
      }

      id = R.id.accountTypeValidationText;
      TextView accountTypeValidationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeValidationText == null) {
        break missingId;
      }

      id = R.id.bankDropDown;
      OMDropDown bankDropDown = (OMDropDown) ViewBindings.findChildViewById(rootView, id);
      if (bankDropDown == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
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

      id = R.id.debitOrderDayDropdown;
      OMDropDown debitOrderDayDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, id);
      if (debitOrderDayDropdown == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // All six radio buttons are required. Removing any one from the layout makes bind throw,
      // even though none is kept as a field.
      id = R.id.radioButtonFive;
      RadioButton radioButtonFive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.radioButtonFour;
      RadioButton radioButtonFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.radioButtonOne;
      RadioButton radioButtonOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioButtonSix;
      RadioButton radioButtonSix = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSix == null) {
        break missingId;
      }

      id = R.id.radioButtonThree;
      RadioButton radioButtonThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.radioButtonTwo;
      RadioButton radioButtonTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      // No lookup is done here, and the cast throws ClassCastException if the inflated root is not
      // a NestedScrollView, before stepCounter and submitButton are checked.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list exactly.
      return new FragmentFenvirioApplicationPaymentDetailsBinding((NestedScrollView) rootView,
          accountHolderCheckbox, accountNumberInput, accountType, accountTypeGroup,
          accountTypeValidationText, bankDropDown, bottomPattern, contentMarginLeft,
          contentMarginRight, debitOrderDayDropdown, layoutRoot, radioButtonFive, radioButtonFour,
          radioButtonOne, radioButtonSix, radioButtonThree, radioButtonTwo, scrollRoot, stepCounter,
          submitButton);
    }
    // Only a break reaches this line, and id then holds the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, so no partly bound object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentFenvirioApplicationPaymentDetailsBinding inflate(
      LayoutInflater inflater) {
    // No parent is supplied, so the root is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  public static FragmentFenvirioApplicationPaymentDetailsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_payment_details, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true. The root is added before bind
      // runs and stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds typed references to the views of the forgot-details registration layout, built either by
 * inflating that layout or by binding a view tree that already exists. inflate creates the tree
 * and hands its root to bind. bind looks up each required view by id in a fixed order, then either
 * builds the binding through the constructor or throws an exception naming the first id it could
 * not find. Four public field pairs hold one view under two names, so anything done through one
 * name is seen through the other. Every field is final and set once in the constructor.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRegistrationForgotDetailsBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout there, and returned by getRoot; a
   * root of another class fails in bind with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final OMDropDown cellphoneCountryCodeDropdown;

  /** The same view as cellphoneCountryCodeDropdown, under the name the click dispatcher uses. */
  public final OMDropDown countryCodeDropdown;

  public final OMEditText cellphoneNumberInput;

  /** The same view as cellphoneNumberInput, under the name the click dispatcher uses. */
  public final OMEditText phoneNumberInput;

  public final RadioGroup detailsRadioGroup;

  public final TextView heading;

  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  public final GradientButton submitButton;

  public final OMEditText surnameInput;

  public final RadioButton usernameButton;

  /** The same view as usernameButton, under the name the click dispatcher uses. */
  public final RadioButton forgotUsernameOption;

  public final OMEditText usernameInput;

  /**
   * Stores only the views that have fields. The guideline, inputContainer, message and
   * passwordButton arguments are accepted but not kept, yet bind still requires each of them, so
   * removing one from the layout makes bind throw even though no field refers to it.
   */
  public FragmentRegistrationForgotDetailsBinding(ConstraintLayout rootView,
      OMDropDown cellphoneCountryCodeDropdown, OMEditText cellphoneNumberInput,
      Guideline contentMarginLeft, Guideline contentMarginRight, RadioGroup detailsRadioGroup,
      TextView heading, LinearLayout inputContainer, ConstraintLayout layoutRoot, TextView message,
      RadioButton passwordButton, GradientButton submitButton, OMEditText surnameInput,
      RadioButton usernameButton, OMEditText usernameInput) {
    this.rootView = rootView;
    this.cellphoneCountryCodeDropdown = cellphoneCountryCodeDropdown;
    // Both fields get the same reference, so a listener or text set through either one acts on a
    // single view.
    this.countryCodeDropdown = cellphoneCountryCodeDropdown;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.phoneNumberInput = cellphoneNumberInput;
    this.detailsRadioGroup = detailsRadioGroup;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.focusTarget = layoutRoot;
    this.submitButton = submitButton;
    this.surnameInput = surnameInput;
    this.usernameButton = usernameButton;
    this.forgotUsernameOption = usernameButton;
    this.usernameInput = usernameInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first records its id in id and goes one nesting level deeper only when the view is
   * found, so at the break id holds the id whose lookup came back null. For example, if heading is
   * absent, the chain stops right after detailsRadioGroup and the exception names the heading
   * resource. A view found under the right id but with another class fails its cast with a
   * ClassCastException instead.
   */
  public static FragmentRegistrationForgotDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cellphoneCountryCodeDropdown;
      OMDropDown cellphoneCountryCodeDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, R.id.cellphoneCountryCodeDropdown);
      if (cellphoneCountryCodeDropdown != null) {
        id = R.id.cellphoneNumberInput;
        OMEditText cellphoneNumberInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.cellphoneNumberInput);
        if (cellphoneNumberInput != null) {
          id = R.id.contentMarginLeft;
          Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
          if (contentMarginLeft != null) {
            id = R.id.contentMarginRight;
            Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
            if (contentMarginRight != null) {
              id = R.id.detailsRadioGroup;
              RadioGroup detailsRadioGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, R.id.detailsRadioGroup);
              if (detailsRadioGroup != null) {
                id = R.id.heading;
                TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
                if (heading != null) {
                  id = R.id.inputContainer;
                  LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.inputContainer);
                  if (inputContainer != null) {
                    id = R.id.layoutRoot;
                    ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
                    if (layoutRoot != null) {
                      id = R.id.message;
                      TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.message);
                      if (message != null) {
                        id = R.id.passwordButton;
                        RadioButton passwordButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordButton);
                        if (passwordButton != null) {
                          id = R.id.submitButton;
                          GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
                          if (submitButton != null) {
                            id = R.id.surnameInput;
                            OMEditText surnameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.surnameInput);
                            if (surnameInput != null) {
                              id = R.id.usernameButton;
                              RadioButton usernameButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.usernameButton);
                              if (usernameButton != null) {
                                id = R.id.usernameInput;
                                OMEditText usernameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.usernameInput);
                                if (usernameInput != null) {
                                  return new FragmentRegistrationForgotDetailsBinding((ConstraintLayout) rootView, cellphoneCountryCodeDropdown, cellphoneNumberInput, contentMarginLeft, contentMarginRight, detailsRadioGroup, heading, inputContainer, layoutRoot, message, passwordButton, submitButton, surnameInput, usernameButton, usernameInput);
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
      // Reached only when some lookup returned null, because the innermost branch returns on
      // success; control then leaves the labelled block to build the error.
      break missingId;
    }
    // getResourceName turns the stored integer id into its resource name, so the message says
    // which view is missing. The local variable may share the label's name because Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot to a container
   * itself.
   */
  public static FragmentRegistrationForgotDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationForgotDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, and the explicit addView
    // below attaches the root instead. parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration_forgot_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

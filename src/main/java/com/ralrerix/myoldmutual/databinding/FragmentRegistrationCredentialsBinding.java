/*
 * Binds the registration credentials form, with a ConstraintLayout root, to its username, password
 * and password-confirmation inputs, the password rule list, the terms checkbox and the submit
 * button. inflate builds the tree from the layout and delegates to bind, which can also be called
 * on a tree that is already inflated. bind requires thirteen ids, including guidelines,
 * inputContainer and tsAndCsContainer, which get no field. Any missing id stops the lookups and
 * throws an exception naming it. The submit button found by one lookup is stored in two fields,
 * submitButton and nextButton.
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

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRegistrationCredentialsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView heading;

  /**
   * Unlike the premium-management and slide bindings, this binding keeps layoutRoot as a public
   * field alongside the root returned by getRoot.
   */
  public final ConstraintLayout layoutRoot;

  public final OMEditText passwordConfirmationInput;

  public final OMEditText passwordInput;

  public final PasswordRuleListView passwordRulesContainer;

  public final TextView permissionText;

  public final GradientButton submitButton;

  /** The same view as submitButton, under the name the checked-change handler uses. */
  public final GradientButton nextButton;

  /**
   * This field only holds the checkbox; no listener is registered on it here.
   */
  public final CheckBox tsAndCsCheckbox;

  public final OMEditText usernameInput;

  public FragmentRegistrationCredentialsBinding(ConstraintLayout rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight, TextView heading,
      LinearLayout inputContainer, ConstraintLayout layoutRoot,
      OMEditText passwordConfirmationInput, OMEditText passwordInput,
      PasswordRuleListView passwordRulesContainer, TextView permissionText,
      GradientButton submitButton, CheckBox tsAndCsCheckbox, LinearLayout tsAndCsContainer,
      OMEditText usernameInput) {
    this.rootView = rootView;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.passwordInput = passwordInput;
    this.passwordRulesContainer = passwordRulesContainer;
    this.permissionText = permissionText;
    this.submitButton = submitButton;
    this.nextButton = submitButton;
    this.tsAndCsCheckbox = tsAndCsCheckbox;
    this.usernameInput = usernameInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRegistrationCredentialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationCredentialsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; attaching then happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_credentials, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);}
  public static FragmentRegistrationCredentialsBinding bind(View rootView) {
    int id;
    // Each of the thirteen lookups records its id first, so a break leaves id on the failing view.
    // For example, if usernameInput is the only absent id, twelve checks pass and the error names
    // usernameInput.
    missingId: {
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

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.passwordConfirmationInput;
      OMEditText passwordConfirmationInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (passwordConfirmationInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      OMEditText passwordInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordRulesContainer;
      PasswordRuleListView passwordRulesContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (passwordRulesContainer == null) {
        break missingId;
      }

      id = R.id.permissionText;
      TextView permissionText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // This single lookup supplies both submitButton and nextButton, so both always refer to one
      // object and a change made through either affects the same button.
      id = R.id.submitButton;
      GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tsAndCsCheckbox;
      CheckBox tsAndCsCheckbox = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tsAndCsCheckbox == null) {
        break missingId;
      }

      id = R.id.tsAndCsContainer;
      LinearLayout tsAndCsContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tsAndCsContainer == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      OMEditText usernameInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRegistrationCredentialsBinding((ConstraintLayout) rootView,
          contentMarginLeft, contentMarginRight, heading, inputContainer, layoutRoot,
          passwordConfirmationInput, passwordInput, passwordRulesContainer, permissionText,
          submitButton, tsAndCsCheckbox, tsAndCsContainer, usernameInput);
    }
    // Only a break from the labelled block reaches this line, and getResourceName converts the
    // stored id into the name reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

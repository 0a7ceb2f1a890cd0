/*
 * Holds typed references to the views of the update-password registration layout: heading, new
 * password and confirmation inputs, the password rules list and the layout root. inflate builds
 * the layout and calls bind. bind checks each required view in order, then either constructs the
 * binding or throws an exception carrying the name of the first missing id. There are no alias
 * fields, and every field is final and set once in the constructor.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRegistrationUpdatePasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView heading;

  public final ConstraintLayout layoutRoot;

  public final OMEditText passwordConfirmationInput;

  public final OMEditText passwordInput;

  /**
   * Typed as PasswordRuleListView, so bind throws a ClassCastException if the view under this id
   * is of another class.
   */
  public final PasswordRuleListView passwordRulesContainer;

  /**
   * Stores six of the ten arguments. The guidelines, inputContainer and updateButton are required
   * by bind but have no field in this binding.
   */
  public FragmentRegistrationUpdatePasswordBinding(ConstraintLayout rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight, TextView heading,
      LinearLayout inputContainer, ConstraintLayout layoutRoot, OMEditText passwordConfirmationInput,
      OMEditText passwordInput, PasswordRuleListView passwordRulesContainer,
      GradientButton updateButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.passwordInput = passwordInput;
    this.passwordRulesContainer = passwordRulesContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each nested check goes ahead only when the previous view was found, and id is set before every
   * lookup. If passwordRulesContainer is missing, for example, updateButton is never looked up and
   * the message names passwordRulesContainer. The root is cast only after every lookup succeeds.
   */
  public static FragmentRegistrationUpdatePasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
        if (contentMarginRight != null) {
          id = R.id.heading;
          TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
          if (heading != null) {
            id = R.id.inputContainer;
            LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.inputContainer);
            if (inputContainer != null) {
              id = R.id.layoutRoot;
              ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
              if (layoutRoot != null) {
                id = R.id.passwordConfirmationInput;
                OMEditText passwordConfirmationInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordConfirmationInput);
                if (passwordConfirmationInput != null) {
                  id = R.id.passwordInput;
                  OMEditText passwordInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordInput);
                  if (passwordInput != null) {
                    id = R.id.passwordRulesContainer;
                    PasswordRuleListView passwordRulesContainer = (PasswordRuleListView) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordRulesContainer);
                    if (passwordRulesContainer != null) {
                      id = R.id.updateButton;
                      GradientButton updateButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.updateButton);
                      if (updateButton != null) {
                        return new FragmentRegistrationUpdatePasswordBinding((ConstraintLayout) rootView, contentMarginLeft, contentMarginRight, heading, inputContainer, layoutRoot, passwordConfirmationInput, passwordInput, passwordRulesContainer, updateButton);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Runs only after a null lookup, since full success returns from the innermost branch first.
      break missingId;
    }
    // getResourceName converts id to its resource name for the message; here the exception type
    // signals a missing view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentRegistrationUpdatePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationUpdatePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_registration_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

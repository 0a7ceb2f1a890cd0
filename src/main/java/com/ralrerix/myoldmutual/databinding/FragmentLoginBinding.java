/*
 * Binds the login-screen layout, whose root is a ScrollView that contains an inner
 * ConstraintLayout exposed as layoutRoot. Callers get the username and password inputs, the login,
 * register and forgot-details controls, the fingerprint icon and description with their container,
 * and a Group covering the login content. bind checks sixteen IDs in a fixed order and constructs
 * the binding only after all are found. The first absent view aborts with an exception naming it.
 * Both inflate overloads end in bind, so a binding obtained either way has passed the same checks.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This is the outer ScrollView that getRoot returns, and it is a different view from layoutRoot.
   */
  private final ScrollView rootView;

  public final LinearLayout biometricsContainer;

  public final AppCompatImageView fingerPrintIcon;

  public final AppCompatTextView fingerprintDescription;

  public final TextView forgotDetailsButton, heading, registerButton;

  public final ConstraintLayout layoutRoot;

  public final GradientButton loginButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides that content together.
   */
  public final Group loginContentGroup;

  public final OMEditText passwordInput;

  public final OMEditText usernameInput;

  /**
   * bind must pass arguments in exactly this order. The list holds two OMEditText, three TextView
   * and four LinearLayout parameters, so swapping passwordInput and usernameInput would compile
   * and exchange the two fields.
   */
  public FragmentLoginBinding(ScrollView rootView, LinearLayout biometricsContainer,
      LinearLayout buttons, Guideline contentMarginLeft, Guideline contentMarginRight,
      AppCompatImageView fingerPrintIcon, AppCompatTextView fingerprintDescription,
      TextView forgotDetailsButton, TextView heading, LinearLayout inputContainer,
      ConstraintLayout layoutRoot, GradientButton loginButton, Group loginContentGroup,
      LinearLayout otpModalContainer, OMEditText passwordInput, TextView registerButton,
      OMEditText usernameInput) {

    this.rootView = rootView;
    this.biometricsContainer = biometricsContainer;
    this.fingerPrintIcon = fingerPrintIcon;
    this.fingerprintDescription = fingerprintDescription;
    this.forgotDetailsButton = forgotDetailsButton;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.loginButton = loginButton;
    this.loginContentGroup = loginContentGroup;
    this.passwordInput = passwordInput;
    this.registerButton = registerButton;
    this.usernameInput = usernameInput;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentLoginBinding bind(View rootView) {
    // Every required view must be present; otherwise the missing ID is reported below.
    int id;
    // Every failed check falls through to one break. id is overwritten before each lookup, so on
    // failure it names the view that came back null.
    missingId: {
      // IDs are checked in character-code order of their names, which is why fingerPrintIcon
      // precedes fingerprintDescription. If both buttons and usernameInput are missing, buttons is
      // checked second and is the one reported.
      id = R.id.biometricsContainer;
      LinearLayout biometricsContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (biometricsContainer != null) {
        id = R.id.buttons;
        LinearLayout buttons = AppHelpers.findViewByIdRecursive(rootView, id);
        if (buttons != null) {
          id = R.id.contentMarginLeft;
          Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
          if (contentMarginLeft != null) {
            id = R.id.contentMarginRight;
            Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
            if (contentMarginRight != null) {
              id = R.id.fingerPrintIcon;
              AppCompatImageView fingerPrintIcon = AppHelpers.findViewByIdRecursive(rootView, id);
              if (fingerPrintIcon != null) {
                id = R.id.fingerprintDescription;
                AppCompatTextView fingerprintDescription = AppHelpers.findViewByIdRecursive(rootView, id);
                if (fingerprintDescription != null) {
                  id = R.id.forgotDetailsButton;
                  TextView forgotDetailsButton = AppHelpers.findViewByIdRecursive(rootView, id);
                  if (forgotDetailsButton != null) {
                    id = R.id.heading;
                    TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
                    if (heading != null) {
                      id = R.id.inputContainer;
                      LinearLayout inputContainer = AppHelpers.findViewByIdRecursive(rootView, id);
                      if (inputContainer != null) {
                        id = R.id.layoutRoot;
                        // layoutRoot is found by lookup under the ScrollView like the other views,
                        // rather than taken from the root argument.
                        ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
                        if (layoutRoot != null) {
                          id = R.id.loginButton;
                          GradientButton loginButton = AppHelpers.findViewByIdRecursive(rootView, id);
                          if (loginButton != null) {
                            id = R.id.loginContentGroup;
                            Group loginContentGroup = AppHelpers.findViewByIdRecursive(rootView, id);
                            if (loginContentGroup != null) {
                              id = R.id.otpModalContainer;
                              LinearLayout otpModalContainer = AppHelpers.findViewByIdRecursive(rootView, id);
                              if (otpModalContainer != null) {
                                id = R.id.passwordInput;
                                OMEditText passwordInput = AppHelpers.findViewByIdRecursive(rootView, id);
                                if (passwordInput != null) {
                                  id = R.id.registerButton;
                                  TextView registerButton = AppHelpers.findViewByIdRecursive(rootView, id);
                                  if (registerButton != null) {
                                    id = R.id.usernameInput;
                                    OMEditText usernameInput = AppHelpers.findViewByIdRecursive(rootView, id);
                                    if (usernameInput != null) {
                                      // The cast requires the root to be a ScrollView. Another
                                      // root type throws ClassCastException even when all sixteen
                                      // views are present.
                                      return new FragmentLoginBinding((ScrollView) rootView, biometricsContainer, buttons, contentMarginLeft, contentMarginRight, fingerPrintIcon, fingerprintDescription, forgotDetailsButton, heading, inputContainer, layoutRoot, loginButton, loginContentGroup, otpModalContainer, passwordInput, registerButton, usernameInput);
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
        }
      }
      // This line is reached only after a null lookup, and it leaves id pointing at that view.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as this exception carrying the resource name and never as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params and the returned view is the
    // layout's root. Attaching is done by hand below, where a null parent with attachToParent true
    // fails.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws after the root has been added to
    // parent.
    return bind(root);
  }
}

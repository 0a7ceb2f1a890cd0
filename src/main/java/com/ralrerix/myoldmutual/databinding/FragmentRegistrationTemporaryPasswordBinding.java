/*
 * Holds typed references to the views of the temporary-password registration layout: heading,
 * username and password inputs, submit button and the layout root. inflate builds the layout and
 * calls bind. bind checks the required views in order, then either constructs the binding or
 * throws an exception naming the first missing id. focusTarget and layoutRoot hold the same view.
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

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRegistrationTemporaryPasswordBinding implements ViewBinding {
  /**
   * Cast from the argument to bind and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView heading;

  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  public final OMEditText passwordInput;

  public final GradientButton submitButton;

  public final OMEditText usernameInput;

  /**
   * The guideline, inputContainer and message arguments are accepted but not stored, yet bind
   * still fails if any of them is missing from the layout.
   */
  public FragmentRegistrationTemporaryPasswordBinding(ConstraintLayout rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight, TextView heading,
      LinearLayout inputContainer, ConstraintLayout layoutRoot, TextView message,
      OMEditText passwordInput, GradientButton submitButton, OMEditText usernameInput) {
    this.rootView = rootView;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    // Both names refer to the view that bind found by looking up R.id.layoutRoot, not to the root
    // cast.
    this.focusTarget = layoutRoot;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.usernameInput = usernameInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup, so after the break it holds the id of the view that came back
   * null. For example, if every view is present except usernameInput, only the last check fails
   * and the message names the resource for R.id.usernameInput.
   */
  public static FragmentRegistrationTemporaryPasswordBinding bind(View rootView) {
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
                id = R.id.message;
                TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.message);
                if (message != null) {
                  id = R.id.passwordInput;
                  OMEditText passwordInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passwordInput);
                  if (passwordInput != null) {
                    id = R.id.submitButton;
                    GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
                    if (submitButton != null) {
                      id = R.id.usernameInput;
                      OMEditText usernameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.usernameInput);
                      if (usernameInput != null) {
                        return new FragmentRegistrationTemporaryPasswordBinding((ConstraintLayout) rootView, contentMarginLeft, contentMarginRight, heading, inputContainer, layoutRoot, message, passwordInput, submitButton, usernameInput);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Skipped whenever the innermost branch returns, so it runs only when a view is missing.
      break missingId;
    }
    // Turns the stored id into a resource name for the message. The NullPointerException marks a
    // layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentRegistrationTemporaryPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationTemporaryPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView when requested, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_registration_temporary_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds typed references to the views of the OTP registration layout, created by inflate or by
 * calling bind on an existing tree. bind checks the required views in order, then either passes
 * them to the constructor or throws an exception naming the first missing id. layoutRoot,
 * focusTarget and the value returned by getRoot all refer to the root view given to bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PinInputView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRegistrationOtpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView heading;

  public final TextView instructions;

  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  public final PinInputView otpInput;

  public final TextView resendButton;

  /**
   * Keeps heading, instructions, layoutRoot, otpInput and resendButton. The guideline and
   * resendInstruction arguments are not stored, but bind fails unless each of them exists.
   */
  public FragmentRegistrationOtpBinding(ConstraintLayout rootView, Guideline contentMarginLeft,
      Guideline contentMarginRight, TextView heading, TextView instructions,
      ConstraintLayout layoutRoot, PinInputView otpInput, TextView resendButton,
      TextView resendInstruction) {

    this.rootView = rootView;
    this.heading = heading;
    this.instructions = instructions;
    this.layoutRoot = layoutRoot;
    this.focusTarget = layoutRoot;
    this.otpInput = otpInput;
    this.resendButton = resendButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup. When a lookup returns null, for example for otpInput, the
   * labelled block breaks with id equal to R.id.otpInput, and the message names that resource. A
   * view of the wrong class fails its cast with a ClassCastException.
   */
  public static FragmentRegistrationOtpBinding bind(View rootView) {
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
            id = R.id.instructions;
            TextView instructions = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.instructions);
            if (instructions != null) {
              // layoutRoot is the root itself rather than a lookup result, so id is not updated
              // here and the error can never name layoutRoot. A root that is not a
              // ConstraintLayout throws a ClassCastException at this cast.
              ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
              id = R.id.otpInput;
              PinInputView otpInput = (PinInputView) AppHelpers.findViewByIdRecursive(rootView, R.id.otpInput);
              if (otpInput != null) {
                id = R.id.resendButton;
                TextView resendButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.resendButton);
                if (resendButton != null) {
                  id = R.id.resendInstruction;
                  TextView resendInstruction = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.resendInstruction);
                  if (resendInstruction != null) {
                    return new FragmentRegistrationOtpBinding((ConstraintLayout) rootView, contentMarginLeft, contentMarginRight, heading, instructions, layoutRoot, otpInput, resendButton, resendInstruction);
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentRegistrationOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_registration_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

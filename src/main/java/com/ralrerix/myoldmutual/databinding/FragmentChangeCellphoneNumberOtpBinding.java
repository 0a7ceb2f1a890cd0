/*
 * Connects the views of the fragment_change_cellphone_number_otp layout to typed fields, so a
 * fragment can reach the heading, instructions, PIN input and resend text without doing its own
 * lookups. Callers either use inflate, which creates the view tree and hands its root to bind, or
 * call bind on a tree they already have. bind checks each required id in turn and builds the
 * instance only when every lookup has succeeded. The root itself serves as rootView, layoutRoot
 * and focusTarget, so those three names all refer to one ConstraintLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PinInputView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentChangeCellphoneNumberOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  @NonNull
  public final PinInputView otpInput;

  @NonNull
  public final TextView resendButton;

  public FragmentChangeCellphoneNumberOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull TextView instructions,
      @NonNull ConstraintLayout layoutRoot, @NonNull PinInputView otpInput,
      @NonNull TextView resendButton, @NonNull TextView resendInstruction) {
    this.rootView = rootView;
    this.heading = heading;
    this.instructions = instructions;
    this.layoutRoot = layoutRoot;
    // Both fields get the same reference, so a listener or focus change applied through
    // focusTarget is seen through layoutRoot as well.
    this.focusTarget = layoutRoot;
    this.otpInput = otpInput;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCellphoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCellphoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply the root's layout parameters without
    // attaching it. Attaching, when asked for, is done separately by addView, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_change_cellphone_number_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCellphoneNumberOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. The order of steps decides which id is reported: with heading and otpInput
    // both absent, the message names heading.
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

      id = R.id.instructions;
      TextView instructions = AppHelpers.findViewByIdRecursive(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not updated here. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.otpInput;
      PinInputView otpInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.resendButton;
      TextView resendButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resendInstruction;
      TextView resendInstruction = AppHelpers.findViewByIdRecursive(rootView, id);
      if (resendInstruction == null) {
        break missingId;
      }

      return new FragmentChangeCellphoneNumberOtpBinding((ConstraintLayout) rootView,
          contentMarginLeft, contentMarginRight, heading, instructions, layoutRoot, otpInput,
          resendButton, resendInstruction);
    }
    // getResourceName returns the full resource name, such as package:id/otpInput for a missing
    // PIN input, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

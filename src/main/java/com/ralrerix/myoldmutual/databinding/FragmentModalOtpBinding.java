/*
 * Binds fragment_modal_otp, whose root is a ConstraintLayout, and exposes the PIN input, the
 * resend text view and the root itself for callers to read or wire up. inflate creates the tree
 * and calls bind, which checks the required IDs in order and throws a NullPointerException naming
 * the first one missing. The root is not looked up by ID: bind casts it directly and stores it
 * both as the binding's root and as layoutRoot.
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

public final class FragmentModalOtpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, because bind assigns the cast root here rather than a
   * looked-up child.
   */
  public final ConstraintLayout layoutRoot;

  /**
   * The PinInputView found under R.id.otpInput.
   */
  public final PinInputView otpInput;

  public final TextView resendButton;
  /**
   * Keeps the root, layoutRoot, otpInput and resendButton; the guidelines and the other text views
   * are only checked for presence.
   */
  public FragmentModalOtpBinding(ConstraintLayout rootView, Guideline contentMarginEnd,
      Guideline contentMarginStart, ConstraintLayout layoutRoot, PinInputView otpInput,
      TextView primaryContentTextView, TextView primaryHeadingTextView, TextView resendButton,
      TextView resendInstruction) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.otpInput = otpInput;
    this.resendButton = resendButton;

  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
  public static FragmentModalOtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only; attaching is done by addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_modal_otp, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same scheme as the other bindings: id records each lookup, and a null result breaks to the
   * error path after the block.
   */
  public static FragmentModalOtpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      // The root is cast with no lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before otpInput and the later IDs are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.otpInput;
      PinInputView otpInput = (PinInputView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.primaryContentTextView;
      TextView primaryContentTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryContentTextView == null) {
        break missingId;
      }

      id = R.id.primaryHeadingTextView;
      TextView primaryHeadingTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryHeadingTextView == null) {
        break missingId;
      }

      id = R.id.resendButton;
      // Typed as TextView, so any TextView subclass under this ID passes the cast.
      TextView resendButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resendInstruction;
      TextView resendInstruction = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (resendInstruction == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as layoutRoot.
      return new FragmentModalOtpBinding((ConstraintLayout) rootView, contentMarginEnd,
          contentMarginStart, layoutRoot, otpInput, primaryContentTextView,
          primaryHeadingTextView, resendButton, resendInstruction);
    }
    // Reached only by a break; id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent and without attaching.
   */
  public static FragmentModalOtpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

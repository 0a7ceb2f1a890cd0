/*
 * Wraps a dialog whose root is a ConstraintLayout: a heading, a message, an OTP input, a radio
 * group of reminder options, and primary and secondary buttons. inflate creates the dialog content
 * from its layout, optionally adds it to a parent, and passes the new view to bind. bind requires
 * a content barrier and three margin guidelines alongside the six public views, casts the root to
 * ConstraintLayout and builds the binding. Any absent view stops bind with a NullPointerException
 * naming its resource.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewBudgetingDialogBinding implements ViewBinding {
  /**
   * Unlike the other fields here, rootView is public, so callers can reach the ConstraintLayout
   * either directly or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView message;

  @NonNull
  public final OMEditText otpInput;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final RadioGroup reminderOptionsGroup;

  @NonNull
  public final Button secondaryButton;

  /**
   * The barrier and the three guidelines are accepted as parameters but not stored. They exist
   * only so bind can require them.
   */
  public ViewBudgetingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull Guideline contentMarginBottom,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull TextView heading, @NonNull TextView message, @NonNull OMEditText otpInput,
      @NonNull Button primaryButton, @NonNull RadioGroup reminderOptionsGroup,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.message = message;
    this.otpInput = otpInput;
    this.primaryButton = primaryButton;
    this.reminderOptionsGroup = reminderOptionsGroup;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBudgetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the content is created unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBudgetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated dialog content, not the parent, which is why bind
    // can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_budgeting_dialog, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBudgetingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block. id then names the view that failed.
    missingId: {
      // Layout helpers are checked first. A layout missing both contentBarrier and heading
      // therefore reports contentBarrier.
      id = R.id.contentBarrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.contentBarrier);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginBottom);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.otpInput;
      OMEditText otpInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.otpInput);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.reminderOptionsGroup;
      RadioGroup reminderOptionsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.reminderOptionsGroup);
      if (reminderOptionsGroup == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
      if (secondaryButton == null) {
        break missingId;
      }

      // The ClassCastException for a root that is not a ConstraintLayout can only happen after all
      // ten lookups have succeeded.
      return new ViewBudgetingDialogBinding((ConstraintLayout) rootView, contentBarrier,
          contentMarginBottom, contentMarginEnd, contentMarginStart, heading, message, otpInput,
          primaryButton, reminderOptionsGroup, secondaryButton);
    }
    // getResourceName gives the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an alert layout whose root is a ConstraintLayout holding a heading, a message and one
 * primary button. bind also looks up three Guideline children, so the layout must define all six
 * ids for binding to succeed. inflate creates the layout without attaching it and adds it to a
 * parent only on request. getRoot() returns the inflated layout itself, not a parent passed in.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewWithdrawalsClosePlanAlertBinding implements ViewBinding {
  /**
   * Public and typed as ConstraintLayout, so getRoot() can return it without a cast.
   */
  public final ConstraintLayout rootView;

  public final TextView alertHeading;

  public final TextView alertMessage;

  public final Button primaryButton;

  public ViewWithdrawalsClosePlanAlertBinding(ConstraintLayout rootView, TextView alertHeading,
      TextView alertMessage, Guideline contentMarginBottom, Guideline contentMarginLeft,
      Guideline contentMarginRight, Button primaryButton) {
    this.rootView = rootView;
    this.alertHeading = alertHeading;
    this.alertMessage = alertMessage;
    this.primaryButton = primaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The three guidelines are checked between the message and the button, so a layout missing
   * contentMarginLeft is reported as such even if primaryButton is missing too. The root is cast
   * to ConstraintLayout only after every child is found; a root of another type throws
   * ClassCastException, not the NullPointerException below.
   */
  public static ViewWithdrawalsClosePlanAlertBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.alertHeading;
      TextView alertHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.alertHeading);
      if (alertHeading == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.alertMessage);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginBottom);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      return new ViewWithdrawalsClosePlanAlertBinding((ConstraintLayout) rootView, alertHeading,
          alertMessage, contentMarginBottom, contentMarginLeft, contentMarginRight, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from any
   * container.
   */
  public static ViewWithdrawalsClosePlanAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWithdrawalsClosePlanAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater uses parent only to build layout params, and
    // attaching is done below by addView. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_withdrawals_close_plan_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

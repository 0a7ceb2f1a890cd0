/*
 * Binds the rewards-feedback form on the contact-us screen. inflate builds the layout tree and
 * passes it to bind. bind checks fifteen required child ids in alphabetical order and throws a
 * NullPointerException naming the first one absent. On success, the holder exposes the six text
 * inputs for name, surname, email, cellphone, loyalty number and description, along with the
 * reason drop-down, the send button and the layout root. getRoot returns the enclosing scroll
 * view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentContactUsSendRewardsFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final OMEditText cellphoneInput;

  public final OMEditText describeInput;

  public final OMEditText emailInput;

  /**
   * The constraint layout inside the scroll view, found by id; it is a separate object from
   * rootView.
   */
  public final ConstraintLayout layoutRoot;

  public final OMEditText loyaltyNumberInput;

  public final OMEditText nameInput;

  public final OMDropDown reasonDropDown;

  public final GradientButton sendButton;

  public final OMEditText surnameInput;

  /**
   * Accepts all fifteen found views plus the root but keeps nine in fields. The bottom pattern,
   * headings, guidelines and the Flow helper are only required to exist.
   */
  public FragmentContactUsSendRewardsFeedbackBinding(NestedScrollView rootView,
      ImageView bottomPattern, OMEditText cellphoneInput,
      TextView contactUsHeading, Guideline contentMarginLeft,
      Guideline contentMarginRight, OMEditText describeInput,
      OMEditText emailInput, TextView feedbackHeading,
      Flow formFieldFlow, ConstraintLayout layoutRoot,
      OMEditText loyaltyNumberInput, OMEditText nameInput,
      OMDropDown reasonDropDown, GradientButton sendButton,
      OMEditText surnameInput) {
    this.rootView = rootView;
    this.cellphoneInput = cellphoneInput;
    this.describeInput = describeInput;
    this.emailInput = emailInput;
    this.layoutRoot = layoutRoot;
    this.loyaltyNumberInput = loyaltyNumberInput;
    this.nameInput = nameInput;
    this.reasonDropDown = reasonDropDown;
    this.sendButton = sendButton;
    this.surnameInput = surnameInput;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters come from whichever
   * container later receives the root.
   */
  public static FragmentContactUsSendRewardsFeedbackBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactUsSendRewardsFeedbackBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root. The parent, when
    // given, only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_contact_us_send_rewards_feedback, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView holding every listed id with the expected widget type. A
   * wrong type throws ClassCastException, and an absent id throws NullPointerException.
   */
  public static FragmentContactUsSendRewardsFeedbackBinding bind(View rootView) {
    // Declared before the labelled block so the id of the failed lookup is still in scope for
    // building the message.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Lookups follow alphabetical order of id name, so with several views absent only the first,
      // alphabetically, is reported.
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cellphoneInput;
      OMEditText cellphoneInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.cellphoneInput);
      if (cellphoneInput == null) {
        break missingId;
      }

      id = R.id.contactUsHeading;
      TextView contactUsHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactUsHeading);
      if (contactUsHeading == null) {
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

      id = R.id.describeInput;
      OMEditText describeInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.describeInput);
      if (describeInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      OMEditText emailInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.emailInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.feedbackHeading;
      TextView feedbackHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedbackHeading);
      if (feedbackHeading == null) {
        break missingId;
      }

      id = R.id.formFieldFlow;
      // Flow is a ConstraintLayout helper that arranges the views it references; bind requires it
      // to exist even though the binding stores no field for it.
      Flow formFieldFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.formFieldFlow);
      if (formFieldFlow == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.loyaltyNumberInput;
      OMEditText loyaltyNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.loyaltyNumberInput);
      if (loyaltyNumberInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      OMEditText nameInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.nameInput);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.reasonDropDown;
      OMDropDown reasonDropDown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.reasonDropDown);
      if (reasonDropDown == null) {
        break missingId;
      }

      id = R.id.sendButton;
      GradientButton sendButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      OMEditText surnameInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.surnameInput);
      if (surnameInput == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return views. Many parameters share the OMEditText
      // type, so the argument order must match the constructor exactly or inputs would be silently
      // swapped.
      return new FragmentContactUsSendRewardsFeedbackBinding((NestedScrollView) rootView,
          bottomPattern, cellphoneInput, contactUsHeading, contentMarginLeft, contentMarginRight,
          describeInput, emailInput, feedbackHeading, formFieldFlow, layoutRoot, loyaltyNumberInput,
          nameInput, reasonDropDown, sendButton, surnameInput);
    }
    // For example, if the loyalty number field is absent, id is R.id.loyaltyNumberInput and the
    // message reads "Missing required view with ID: <package>:id/loyaltyNumberInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

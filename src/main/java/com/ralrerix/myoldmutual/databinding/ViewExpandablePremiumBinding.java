/*
 * Binds the premium layout, R.layout.view_expandable_premium, to typed references for a bank icon,
 * a checkbox, payment-option controls, an error message and a ValueDescriptionTextView. inflate
 * creates the layout, optionally adds it to a parent, and then calls bind. bind resolves seven IDs
 * in order and either builds the binding or throws NullPointerException naming the first ID not
 * found. All fields are final and set once from bind's results.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewExpandablePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView onceOffPaymentNote;

  @NonNull
  public final TextView paymentOptionsErrorMessage;

  @NonNull
  public final RadioGroup paymentOptionsRadioGroup;

  @NonNull
  public final ValueDescriptionTextView valueDescriptionTextView;

  /**
   * Seven views follow the root. paymentOptionContainer is not stored, so the binding exposes six
   * view fields plus the root.
   */
  public ViewExpandablePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankIcon, @NonNull CheckBox checkBox, @NonNull TextView onceOffPaymentNote,
      @NonNull LinearLayout paymentOptionContainer, @NonNull TextView paymentOptionsErrorMessage,
      @NonNull RadioGroup paymentOptionsRadioGroup,
      @NonNull ValueDescriptionTextView valueDescriptionTextView) {

    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.checkBox = checkBox;
    this.onceOffPaymentNote = onceOffPaymentNote;
    this.paymentOptionsErrorMessage = paymentOptionsErrorMessage;
    this.paymentOptionsRadioGroup = paymentOptionsRadioGroup;
    this.valueDescriptionTextView = valueDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandablePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandablePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only shapes the root's layout parameters. Attachment happens on the
    // next lines, and only when requested.
    View root = inflater.inflate(R.layout.view_expandable_premium, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandablePremiumBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, with
      // both checkBox and paymentOptionsRadioGroup absent, the message names checkBox.
      id = R.id.bankIcon;
      ImageView bankIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.onceOffPaymentNote;
      TextView onceOffPaymentNote = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (onceOffPaymentNote == null) {
        break missingId;
      }

      id = R.id.paymentOptionContainer;
      LinearLayout paymentOptionContainer =
          (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (paymentOptionContainer == null) {
        break missingId;
      }

      id = R.id.paymentOptionsErrorMessage;
      TextView paymentOptionsErrorMessage =
          (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (paymentOptionsErrorMessage == null) {
        break missingId;
      }

      id = R.id.paymentOptionsRadioGroup;
      RadioGroup paymentOptionsRadioGroup =
          (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
      if (paymentOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.valueDescriptionTextView;
      // The found view must be a ValueDescriptionTextView or a subclass of it. A plain TextView
      // under this ID throws ClassCastException instead of the missing-ID error.
      ValueDescriptionTextView valueDescriptionTextView =
          (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (valueDescriptionTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to pass, even after every lookup
      // has succeeded.
      return new ViewExpandablePremiumBinding((ConstraintLayout) rootView, bankIcon, checkBox,
          onceOffPaymentNote, paymentOptionContainer, paymentOptionsErrorMessage,
          paymentOptionsRadioGroup, valueDescriptionTextView);
    }
    // id holds the ID whose lookup failed, because each break directly follows that ID's
    // assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

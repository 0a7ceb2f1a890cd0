/*
 * Inflates or wraps the banking-details update layout and exposes its children as typed final
 * fields, so a fragment can reach them without repeated lookups. Both inflate overloads end in
 * bind, which searches the root for every required child and throws on the first one absent,
 * before any binding object exists. The binding only holds references to views created elsewhere.
 * The root must be a NestedScrollView, or the casts in bind fail.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBankingDetailsUpdateBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind sets it to the exact view it was given,
   * cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox acceptTermsCheckbox;

  @NonNull
  public final LinearLayout acceptTermsCheckboxContainer;

  @NonNull
  public final TextView acceptTermsCheckboxText;

  @NonNull
  public final TextView acceptTermsCheckboxValidationText;

  @NonNull
  public final LinearLayout accountsContainer;

  @NonNull
  public final TextView accountsHeading;

  @NonNull
  public final TextView debitDayDisclaimer;

  @NonNull
  public final OMEditText debitDayInput;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout layoutRoot;

  /** The view that takes focus off the inputs (the layout root). */
  public final LinearLayout rootFocus;

  @NonNull
  public final SolidButton manageAccountButton;

  /**
   * Not a child lookup: bind passes the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView scrollViewRoot;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final GradientButton submitButton;

  /**
   * Stores references only and checks nothing. Parameters follow bind's lookup order, which is
   * alphabetical by view ID. separatorTop is accepted but kept in no field, so code that needs it
   * must look it up again.
   */
  public FragmentBankingDetailsUpdateBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox acceptTermsCheckbox, @NonNull LinearLayout acceptTermsCheckboxContainer,
      @NonNull TextView acceptTermsCheckboxText, @NonNull TextView acceptTermsCheckboxValidationText,
      @NonNull LinearLayout accountsContainer, @NonNull TextView accountsHeading,
      @NonNull TextView debitDayDisclaimer, @NonNull OMEditText debitDayInput,
      @NonNull LinearLayout inputContainer, @NonNull LinearLayout layoutRoot,
      @NonNull SolidButton manageAccountButton, @NonNull NestedScrollView scrollViewRoot,
      @NonNull View separatorBottom, @NonNull View separatorTop,
      @NonNull GradientButton submitButton) {

    this.rootView = rootView;
    this.acceptTermsCheckbox = acceptTermsCheckbox;
    this.acceptTermsCheckboxContainer = acceptTermsCheckboxContainer;
    this.acceptTermsCheckboxText = acceptTermsCheckboxText;
    this.acceptTermsCheckboxValidationText = acceptTermsCheckboxValidationText;
    this.accountsContainer = accountsContainer;
    this.accountsHeading = accountsHeading;
    this.debitDayDisclaimer = debitDayDisclaimer;
    this.debitDayInput = debitDayInput;
    this.inputContainer = inputContainer;
    this.layoutRoot = layoutRoot;
    // Both fields get the same reference, so rootFocus == layoutRoot holds for every binding, and
    // a listener set through one is seen through the other.
    this.rootFocus = layoutRoot;
    this.manageAccountButton = manageAccountButton;
    this.scrollViewRoot = scrollViewRoot;
    this.separatorBottom = separatorBottom;
    this.submitButton = submitButton;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentBankingDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankingDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root; with true it would return
    // parent, and bind would search and cast the wrong view. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_banking_details_update, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Every required child must be found and
   * must match its declared type. A null result breaks out to the error path. A view of the wrong
   * type raises ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentBankingDetailsUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labelled block: its normal exit is always the return, so the code after it runs only when a
    // break reports a failed lookup.
    missingId: {
      id = R.id.acceptTermsCheckbox;
      CheckBox acceptTermsCheckbox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.acceptTermsCheckbox);
      if (acceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.acceptTermsCheckboxContainer;
      LinearLayout acceptTermsCheckboxContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.acceptTermsCheckboxContainer);
      if (acceptTermsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.acceptTermsCheckboxText;
      TextView acceptTermsCheckboxText = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.acceptTermsCheckboxText);
      if (acceptTermsCheckboxText == null) {
        break missingId;
      }

      id = R.id.acceptTermsCheckboxValidationText;
      TextView acceptTermsCheckboxValidationText = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.acceptTermsCheckboxValidationText);
      if (acceptTermsCheckboxValidationText == null) {
        break missingId;
      }

      id = R.id.accountsContainer;
      LinearLayout accountsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.accountsContainer);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.accountsHeading;
      TextView accountsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.accountsHeading);
      if (accountsHeading == null) {
        break missingId;
      }

      id = R.id.debitDayDisclaimer;
      TextView debitDayDisclaimer = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.debitDayDisclaimer);
      if (debitDayDisclaimer == null) {
        break missingId;
      }

      id = R.id.debitDayInput;
      OMEditText debitDayInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.debitDayInput);
      if (debitDayInput == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.inputContainer);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.manageAccountButton;
      SolidButton manageAccountButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, R.id.manageAccountButton);
      if (manageAccountButton == null) {
        break missingId;
      }

      // No ID and no null check: the root itself fills this role, and a root of another type fails
      // here with ClassCastException.
      NestedScrollView scrollViewRoot = (NestedScrollView) rootView;

      id = R.id.separatorBottom;
      View separatorBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.separatorBottom);
      if (separatorBottom == null) {
        break missingId;
      }

      // separatorTop must exist for bind to succeed, even though the binding keeps no field for
      // it.
      id = R.id.separatorTop;
      View separatorTop = AppHelpers.findViewByIdRecursive(rootView, R.id.separatorTop);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentBankingDetailsUpdateBinding((NestedScrollView) rootView,
          acceptTermsCheckbox, acceptTermsCheckboxContainer, acceptTermsCheckboxText,
          acceptTermsCheckboxValidationText, accountsContainer, accountsHeading,
          debitDayDisclaimer, debitDayInput, inputContainer, layoutRoot, manageAccountButton,
          scrollViewRoot, separatorBottom, separatorTop, submitButton);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into a
    // package:type/entry string. For example, if debitDayInput and submitButton are both missing,
    // only debitDayInput is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException carrying the resource name, not as a null
    // return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

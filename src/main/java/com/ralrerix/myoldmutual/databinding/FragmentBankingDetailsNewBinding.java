/*
 * Binds the banking details entry layout to typed fields. These cover bank and branch drop-downs,
 * account number and debit day inputs, account type and account holder radio groups, a terms
 * checkbox, a validation error block, and submit and cancel buttons. inflate creates the layout
 * and hands its root to bind. bind checks 37 ids in a fixed order and either builds the binding or
 * throws, naming the first missing one. Only 22 views get public fields. Headings, containers,
 * contact views, guidelines, the barrier and other decoration must exist for bind to succeed, but
 * they are reachable only through the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.views.ContactView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentBankingDetailsNewBinding implements ViewBinding {
  /**
   * bind passes the root view for both rootView and scrollViewRoot, so the two hold the same
   * object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox acceptTermsCheckbox;

  @NonNull
  public final TextView acceptTermsCheckboxText;

  @NonNull
  public final TextView acceptTermsCheckboxValidationText;

  /**
   * As a RadioGroup, at most one child button is checked at a time. getCheckedRadioButtonId
   * reports which one, or -1 when none is checked.
   */
  @NonNull
  public final RadioGroup accountHolderDeclarationGroup;

  @NonNull
  public final OMEditText accountNumberInput;

  @NonNull
  public final RadioGroup accountTypeGroup;

  @NonNull
  public final OMDropDown bankDropDown;

  @NonNull
  public final OMDropDown branchCodeDropDown;

  @NonNull
  public final OMDropDown branchNameDropDown;

  @NonNull
  public final SolidButton cancelButton;

  @NonNull
  public final TextView debitDayDisclaimer;

  @NonNull
  public final OMEditText debitDayInput;

  @NonNull
  public final TextView debitDayInputInfo;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility on this field or on the other two Group fields changes several views at once.
   */
  @NonNull
  public final Group primaryAccountHolderGroup;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it duplicates what getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView scrollViewRoot;

  @NonNull
  public final Group secondaryAccountHolderGroup;

  @NonNull
  public final TextView secondaryAccountHolderInfo;

  @NonNull
  public final GradientButton submitButton;

  @NonNull
  public final Group validationErrorGroup;

  @NonNull
  public final TextView validationErrorMessage;

  /**
   * Kept as a field, while its sibling noButton is only checked for presence during bind.
   */
  @NonNull
  public final RadioButton yesButton;

  /**
   * Stores only the parameters that have a matching field and checks none of them. Views without
   * fields, such as the contact branch views, the guidelines, the barrier and noButton, are
   * accepted and dropped.
   */
  public FragmentBankingDetailsNewBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox acceptTermsCheckbox,
      @NonNull LinearLayout acceptTermsCheckboxContainer,
      @NonNull TextView acceptTermsCheckboxText,
      @NonNull TextView acceptTermsCheckboxValidationText,
      @NonNull TextView accountHolderDeclaration,
      @NonNull RadioGroup accountHolderDeclarationGroup,
      @NonNull OMEditText accountNumberInput, @NonNull TextView accountType,
      @NonNull RadioGroup accountTypeGroup, @NonNull OMDropDown bankDropDown,
      @NonNull OMDropDown branchCodeDropDown, @NonNull OMDropDown branchNameDropDown,
      @NonNull SolidButton cancelButton,
      @NonNull LinearLayout contactBranchDetailsContainer,
      @NonNull TextView contactBranchDetailsHeading,
      @NonNull ContactView contactBranchEmail, @NonNull ContactView contactBranchPhone,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView debitDayDisclaimer, @NonNull OMEditText debitDayInput,
      @NonNull TextView debitDayInputInfo, @NonNull ConstraintLayout layoutRoot,
      @NonNull RadioButton noButton, @NonNull Group primaryAccountHolderGroup,
      @NonNull NestedScrollView scrollViewRoot, @NonNull Group secondaryAccountHolderGroup,
      @NonNull TextView secondaryAccountHolderInfo, @NonNull View separatorBottom,
      @NonNull LinearLayout submissionSection, @NonNull GradientButton submitButton,
      @NonNull Barrier validationErrorBodyStart, @NonNull View validationErrorDivider,
      @NonNull Group validationErrorGroup, @NonNull TextView validationErrorHeading,
      @NonNull ImageView validationErrorIcon, @NonNull TextView validationErrorMessage,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.acceptTermsCheckbox = acceptTermsCheckbox;
    this.acceptTermsCheckboxText = acceptTermsCheckboxText;
    this.acceptTermsCheckboxValidationText = acceptTermsCheckboxValidationText;
    this.accountHolderDeclarationGroup = accountHolderDeclarationGroup;
    this.accountNumberInput = accountNumberInput;
    this.accountTypeGroup = accountTypeGroup;
    this.bankDropDown = bankDropDown;
    this.branchCodeDropDown = branchCodeDropDown;
    this.branchNameDropDown = branchNameDropDown;
    this.cancelButton = cancelButton;
    this.debitDayDisclaimer = debitDayDisclaimer;
    this.debitDayInput = debitDayInput;
    this.debitDayInputInfo = debitDayInputInfo;
    this.layoutRoot = layoutRoot;
    this.primaryAccountHolderGroup = primaryAccountHolderGroup;
    this.scrollViewRoot = scrollViewRoot;
    this.secondaryAccountHolderGroup = secondaryAccountHolderGroup;
    this.secondaryAccountHolderInfo = secondaryAccountHolderInfo;
    this.submitButton = submitButton;
    this.validationErrorGroup = validationErrorGroup;
    this.validationErrorMessage = validationErrorMessage;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankingDetailsNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report which
    // view was absent.
    int id;
    // Any break lands after this block at the throw. For example, if every view up to
    // accountTypeGroup exists but bankDropDown is missing, id is left as R.id.bankDropDown, and
    // later checks such as yesButton never run.
    missingId: {
    // The first missing id in this sequence is the one reported, even when several views are
    // missing.
    id = R.id.acceptTermsCheckbox;
    CheckBox acceptTermsCheckbox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
    if (acceptTermsCheckbox == null) {
      break missingId;
    }

    // This container has no field, yet a layout lacking it still makes bind throw. The same holds
    // for every view here that the binding does not keep.
    id = R.id.acceptTermsCheckboxContainer;
    LinearLayout acceptTermsCheckboxContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (acceptTermsCheckboxContainer == null) {
      break missingId;
    }

    id = R.id.acceptTermsCheckboxText;
    TextView acceptTermsCheckboxText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (acceptTermsCheckboxText == null) {
      break missingId;
    }

    id = R.id.acceptTermsCheckboxValidationText;
    TextView acceptTermsCheckboxValidationText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (acceptTermsCheckboxValidationText == null) {
      break missingId;
    }

    id = R.id.accountHolderDeclaration;
    TextView accountHolderDeclaration = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (accountHolderDeclaration == null) {
      break missingId;
    }

    id = R.id.accountHolderDeclarationGroup;
    RadioGroup accountHolderDeclarationGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
    if (accountHolderDeclarationGroup == null) {
      break missingId;
    }

    id = R.id.accountNumberInput;
    OMEditText accountNumberInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
    if (accountNumberInput == null) {
      break missingId;
    }

    id = R.id.accountType;
    TextView accountType = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (accountType == null) {
      break missingId;
    }

    id = R.id.accountTypeGroup;
    RadioGroup accountTypeGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
    if (accountTypeGroup == null) {
      break missingId;
    }

    id = R.id.bankDropDown;
    OMDropDown bankDropDown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
    if (bankDropDown == null) {
      break missingId;
    }

    id = R.id.branchCodeDropDown;
    OMDropDown branchCodeDropDown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
    if (branchCodeDropDown == null) {
      break missingId;
    }

    id = R.id.branchNameDropDown;
    OMDropDown branchNameDropDown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
    if (branchNameDropDown == null) {
      break missingId;
    }

    id = R.id.cancelButton;
    SolidButton cancelButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
    if (cancelButton == null) {
      break missingId;
    }

    // The contact branch views are validated like the rest but kept nowhere in the binding, so
    // they can be reached only through the root view.
    id = R.id.contactBranchDetailsContainer;
    LinearLayout contactBranchDetailsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contactBranchDetailsContainer == null) {
      break missingId;
    }

    id = R.id.contactBranchDetailsHeading;
    TextView contactBranchDetailsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contactBranchDetailsHeading == null) {
      break missingId;
    }

    id = R.id.contactBranchEmail;
    ContactView contactBranchEmail = (ContactView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contactBranchEmail == null) {
      break missingId;
    }

    id = R.id.contactBranchPhone;
    ContactView contactBranchPhone = (ContactView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contactBranchPhone == null) {
      break missingId;
    }

    id = R.id.contentMarginLeft;
    Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginLeft == null) {
      break missingId;
    }

    id = R.id.contentMarginRight;
    Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
    if (contentMarginRight == null) {
      break missingId;
    }

    id = R.id.debitDayDisclaimer;
    TextView debitDayDisclaimer = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (debitDayDisclaimer == null) {
      break missingId;
    }

    id = R.id.debitDayInput;
    OMEditText debitDayInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
    if (debitDayInput == null) {
      break missingId;
    }

    id = R.id.debitDayInputInfo;
    TextView debitDayInputInfo = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (debitDayInputInfo == null) {
      break missingId;
    }

    // layoutRoot is found by searching from the root like the other children, unlike
    // scrollViewRoot, which is the root itself.
    id = R.id.layoutRoot;
    ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (layoutRoot == null) {
      break missingId;
    }

    id = R.id.noButton;
    RadioButton noButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
    if (noButton == null) {
      break missingId;
    }

    id = R.id.primaryAccountHolderGroup;
    Group primaryAccountHolderGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
    if (primaryAccountHolderGroup == null) {
      break missingId;
    }

    // No lookup and no null check, so this step cannot break out of the block. A root of another
    // type throws ClassCastException here, before the remaining views are checked.
    NestedScrollView scrollViewRoot = (NestedScrollView) rootView;

    id = R.id.secondaryAccountHolderGroup;
    Group secondaryAccountHolderGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
    if (secondaryAccountHolderGroup == null) {
      break missingId;
    }

    id = R.id.secondaryAccountHolderInfo;
    TextView secondaryAccountHolderInfo = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (secondaryAccountHolderInfo == null) {
      break missingId;
    }

    id = R.id.separatorBottom;
    View separatorBottom = AppHelpers.findViewByIdRecursive(rootView, id);
    if (separatorBottom == null) {
      break missingId;
    }

    id = R.id.submissionSection;
    LinearLayout submissionSection = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
    if (submissionSection == null) {
      break missingId;
    }

    id = R.id.submitButton;
    GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
    if (submitButton == null) {
      break missingId;
    }

    // A Barrier only positions other views and draws nothing, yet bind still requires it.
    id = R.id.validationErrorBodyStart;
    Barrier validationErrorBodyStart = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorBodyStart == null) {
      break missingId;
    }

    id = R.id.validationErrorDivider;
    View validationErrorDivider = AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorDivider == null) {
      break missingId;
    }

    id = R.id.validationErrorGroup;
    Group validationErrorGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorGroup == null) {
      break missingId;
    }

    id = R.id.validationErrorHeading;
    TextView validationErrorHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorHeading == null) {
      break missingId;
    }

    id = R.id.validationErrorIcon;
    ImageView validationErrorIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorIcon == null) {
      break missingId;
    }

    id = R.id.validationErrorMessage;
    TextView validationErrorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (validationErrorMessage == null) {
      break missingId;
    }

    // This is the last check. Only when it passes does control reach the return below.
    id = R.id.yesButton;
    RadioButton yesButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
    if (yesButton == null) {
      break missingId;
    }

    // The root is cast again here. Since the same cast for scrollViewRoot has already succeeded,
    // this one cannot fail at this point.
    return new FragmentBankingDetailsNewBinding((NestedScrollView) rootView, acceptTermsCheckbox,
        acceptTermsCheckboxContainer, acceptTermsCheckboxText, acceptTermsCheckboxValidationText,
        accountHolderDeclaration, accountHolderDeclarationGroup, accountNumberInput, accountType,
        accountTypeGroup, bankDropDown, branchCodeDropDown, branchNameDropDown, cancelButton,
        contactBranchDetailsContainer, contactBranchDetailsHeading, contactBranchEmail,
        contactBranchPhone, contentMarginLeft, contentMarginRight, debitDayDisclaimer,
        debitDayInput, debitDayInputInfo, layoutRoot, noButton, primaryAccountHolderGroup,
        scrollViewRoot, secondaryAccountHolderGroup, secondaryAccountHolderInfo,
        separatorBottom, submissionSection, submitButton, validationErrorBodyStart,
        validationErrorDivider, validationErrorGroup, validationErrorHeading, validationErrorIcon,
        validationErrorMessage, yesButton);
    }
    // The message ends with the missing view's resource name in package:id/name form. For example,
    // a missing submitButton gives a name ending in id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBankingDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankingDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is added below only
    // when attachToParent is true, and in that case a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_banking_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

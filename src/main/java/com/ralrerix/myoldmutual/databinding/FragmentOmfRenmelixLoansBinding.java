/*
 * Wraps the inflated fragment_omf_renmelix_loans form layout and exposes most of its child views
 * as public fields. inflate builds the layout, optionally attaches it, and passes it to bind. bind
 * checks each required child by id in a fixed order and throws naming the first one missing.
 * Unlike the lookups, the root itself is cast to ScrollView partway through bind, and that same
 * view is passed again as the scrollViewRoot argument. Every field is final, so a built binding is
 * a fixed set of view references.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of the fragment_omf_renmelix_loans layout. layoutRoot is a ConstraintLayout
 * found by id inside the layout, separate from the ScrollView root.
 */
public final class FragmentOmfRenmelixLoansBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it received, which is the same object it
   * also passes as scrollViewRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is non-null when the binding comes from bind, because bind throws
   * before construction if any lookup returns null. The public constructor does no such check.
   */
  public final TextView renmeLixHeading;

  public final OMEditText cellphoneNumberInput;

  public final TextView creditCheckError;

  public final SeparableCheckBox creditCheckPermissionCheckBox;

  public final OMDropDown employmentTypeDropdown;

  public final OMEditText firstNameInput;

  public final OMEditText idNumberInput;

  public final ConstraintLayout layoutRoot;

  public final TextView payslipError;

  public final TextView payslipHeading;

  /**
   * The radio group is kept, while its two buttons, payslipNo and payslipYes, are checked by bind
   * but not stored.
   */
  public final RadioGroup payslipRadioGroup;

  public final SeparableCheckBox personalInformationCheckbox;

  public final TextView personalInformationError;

  public final GradientButton submitButton;

  public final OMEditText surnameInput;

  public final Group unauthorizedInputsGroup;

  public final OMDropDown wageDropdown;

  /**
   * Parameter order follows bind's lookup order, with scrollViewRoot in the slot where the root is
   * cast. The two margin guidelines, both payslip radio buttons and scrollViewRoot are accepted
   * but not assigned.
   */
  public FragmentOmfRenmelixLoansBinding(final ScrollView rootView,
      final TextView renmeLixHeading, final OMEditText cellphoneNumberInput,
      final Guideline contentMarginEnd, final Guideline contentMarginStart,
      final TextView creditCheckError, final SeparableCheckBox creditCheckPermissionCheckBox,
      final OMDropDown employmentTypeDropdown, final OMEditText firstNameInput,
      final OMEditText idNumberInput, final ConstraintLayout layoutRoot,
      final TextView payslipError, final TextView payslipHeading, final OMRadioButton payslipNo,
      final RadioGroup payslipRadioGroup, final OMRadioButton payslipYes,
      final SeparableCheckBox personalInformationCheckbox,
      final TextView personalInformationError, final ScrollView scrollViewRoot,
      final GradientButton submitButton, final OMEditText surnameInput,
      final Group unauthorizedInputsGroup, final OMDropDown wageDropdown) {
    this.rootView = rootView;
    this.renmeLixHeading = renmeLixHeading;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.creditCheckError = creditCheckError;
    this.creditCheckPermissionCheckBox = creditCheckPermissionCheckBox;
    this.employmentTypeDropdown = employmentTypeDropdown;
    this.firstNameInput = firstNameInput;
    this.idNumberInput = idNumberInput;
    this.layoutRoot = layoutRoot;
    this.payslipError = payslipError;
    this.payslipHeading = payslipHeading;
    this.payslipRadioGroup = payslipRadioGroup;
    this.personalInformationCheckbox = personalInformationCheckbox;
    this.personalInformationError = personalInformationError;
    this.submitButton = submitButton;
    this.surnameInput = surnameInput;
    this.unauthorizedInputsGroup = unauthorizedInputsGroup;
    this.wageDropdown = wageDropdown;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOmfRenmelixLoansBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Each break leaves this block for the throw after it, and the return at its end is the only
    // way out on success, so id matters only on the break path.
    missingId: {
      id = R.id.renmeLixHeading;
      final TextView renmeLixHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.renmeLixHeading);
      if (renmeLixHeading == null) {
        break missingId;
      }

      id = R.id.cellphoneNumberInput;
      final OMEditText cellphoneNumberInput = AppHelpers.findViewByIdRecursive(rootView, R.id.cellphoneNumberInput);
      if (cellphoneNumberInput == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      final Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      final Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.creditCheckError;
      final TextView creditCheckError = AppHelpers.findViewByIdRecursive(rootView, R.id.creditCheckError);
      if (creditCheckError == null) {
        break missingId;
      }

      id = R.id.creditCheckPermissionCheckBox;
      final SeparableCheckBox creditCheckPermissionCheckBox = AppHelpers.findViewByIdRecursive(rootView, R.id.creditCheckPermissionCheckBox);
      if (creditCheckPermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.employmentTypeDropdown;
      final OMDropDown employmentTypeDropdown = AppHelpers.findViewByIdRecursive(rootView, R.id.employmentTypeDropdown);
      if (employmentTypeDropdown == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      final OMEditText firstNameInput = AppHelpers.findViewByIdRecursive(rootView, R.id.firstNameInput);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.idNumberInput;
      final OMEditText idNumberInput = AppHelpers.findViewByIdRecursive(rootView, R.id.idNumberInput);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      final ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.payslipError;
      final TextView payslipError = AppHelpers.findViewByIdRecursive(rootView, R.id.payslipError);
      if (payslipError == null) {
        break missingId;
      }

      id = R.id.payslipHeading;
      final TextView payslipHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.payslipHeading);
      if (payslipHeading == null) {
        break missingId;
      }

      // The payslip radio buttons are checked in the same sequence as the constructor's
      // parameters, interleaved with their group. A missing payslipNo is therefore reported before
      // the group itself is checked.
      id = R.id.payslipNo;
      final OMRadioButton payslipNo = AppHelpers.findViewByIdRecursive(rootView, R.id.payslipNo);
      if (payslipNo == null) {
        break missingId;
      }

      id = R.id.payslipRadioGroup;
      final RadioGroup payslipRadioGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.payslipRadioGroup);
      if (payslipRadioGroup == null) {
        break missingId;
      }

      id = R.id.payslipYes;
      final OMRadioButton payslipYes = AppHelpers.findViewByIdRecursive(rootView, R.id.payslipYes);
      if (payslipYes == null) {
        break missingId;
      }

      id = R.id.personalInformationCheckbox;
      final SeparableCheckBox personalInformationCheckbox = AppHelpers.findViewByIdRecursive(rootView, R.id.personalInformationCheckbox);
      if (personalInformationCheckbox == null) {
        break missingId;
      }

      id = R.id.personalInformationError;
      final TextView personalInformationError = AppHelpers.findViewByIdRecursive(rootView, R.id.personalInformationError);
      if (personalInformationError == null) {
        break missingId;
      }

      // This cast is outside any null check, so a root that is not a ScrollView throws
      // ClassCastException here with id left unchanged. That happens after the lookups above pass
      // and before submitButton, surnameInput, unauthorizedInputsGroup and wageDropdown are
      // checked.
      final ScrollView scrollViewRoot = (ScrollView) rootView;

      id = R.id.submitButton;
      final GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      final OMEditText surnameInput = AppHelpers.findViewByIdRecursive(rootView, R.id.surnameInput);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.unauthorizedInputsGroup;
      final Group unauthorizedInputsGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.unauthorizedInputsGroup);
      if (unauthorizedInputsGroup == null) {
        break missingId;
      }

      // Last lookup: a form missing only wageDropdown reaches the throw with id set to
      // R.id.wageDropdown.
      id = R.id.wageDropdown;
      final OMDropDown wageDropdown = AppHelpers.findViewByIdRecursive(rootView, R.id.wageDropdown);
      if (wageDropdown == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as scrollViewRoot, so both constructor
      // arguments refer to the same ScrollView.
      return new FragmentOmfRenmelixLoansBinding((ScrollView) rootView, renmeLixHeading, cellphoneNumberInput, contentMarginEnd, contentMarginStart, creditCheckError, creditCheckPermissionCheckBox, employmentTypeDropdown, firstNameInput, idNumberInput, layoutRoot, payslipError, payslipHeading, payslipNo, payslipRadioGroup, payslipYes, personalInformationCheckbox, personalInformationError, scrollViewRoot, submitButton, surnameInput, unauthorizedInputsGroup, wageDropdown);
    }
    // For example, if firstNameInput is absent, the lookups before it pass and id is
    // R.id.firstNameInput at the break. The view's package:type/entry resource name then ends the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentOmfRenmelixLoansBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOmfRenmelixLoansBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation is always detached, so bind receives this layout's ScrollView root. Attaching
    // happens separately and needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_omf_renmelix_loans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

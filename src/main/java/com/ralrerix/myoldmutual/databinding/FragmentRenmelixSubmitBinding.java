/*
 * Gives typed access to the views of fragment_renmelix_submit, a form with name, surname, ID,
 * email and cellphone inputs, a time dropdown, check boxes for credit-check permission and terms,
 * an upload control and a submit button. inflate builds the tree and hands its root to bind. bind
 * walks sixteen ids in a fixed order and wraps the upload control in a nested
 * PartialDashedButtonBinding. It either returns the finished binding or throws, naming the first
 * id it could not find. rootView and scrollViewRoot hold the same ScrollView.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of fragment_renmelix_submit that callers use. Every field comes from a view
 * that bind has already found, so none is null once an instance exists.
 */
public final class FragmentRenmelixSubmitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView renmeLixHeading;

  @NonNull
  public final OMEditText cellphoneNumberInput;

  @NonNull
  public final SeparableCheckBox creditCheckPermissionCheckBox;

  @NonNull
  public final OMEditText emailInput;

  @NonNull
  public final OMEditText firstNameInput;

  @NonNull
  public final OMEditText idNumberInput;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final GradientButton submitButton;

  @NonNull
  public final OMEditText surnameInput;

  @NonNull
  public final SeparableCheckBox termsCheckBox;

  @NonNull
  public final OMDropDown timeDropdown;

  /**
   * This field holds a nested binding, not a view, so the upload control's inner views are reached
   * through it rather than directly from this class.
   */
  @NonNull
  public final PartialDashedButtonBinding uploadButton;

  @NonNull
  public final TextView uploadDescriptionText;

  /**
   * Every argument has already been found by bind. The guidelines and inputContainer are accepted
   * but have no field, so they are not stored.
   */
  public FragmentRenmelixSubmitBinding(@NonNull ScrollView rootView,
      @NonNull TextView renmeLixHeading, @NonNull OMEditText cellphoneNumberInput,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull SeparableCheckBox creditCheckPermissionCheckBox, @NonNull OMEditText emailInput,
      @NonNull OMEditText firstNameInput, @NonNull OMEditText idNumberInput,
      @NonNull LinearLayout inputContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull ScrollView scrollViewRoot, @NonNull GradientButton submitButton,
      @NonNull OMEditText surnameInput, @NonNull SeparableCheckBox termsCheckBox,
      @NonNull OMDropDown timeDropdown, @NonNull PartialDashedButtonBinding uploadButton,
      @NonNull TextView uploadDescriptionText) {
    this.rootView = rootView;
    this.renmeLixHeading = renmeLixHeading;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.creditCheckPermissionCheckBox = creditCheckPermissionCheckBox;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.idNumberInput = idNumberInput;
    this.layoutRoot = layoutRoot;
    this.scrollViewRoot = scrollViewRoot;
    this.submitButton = submitButton;
    this.surnameInput = surnameInput;
    this.termsCheckBox = termsCheckBox;
    this.timeDropdown = timeDropdown;
    this.uploadButton = uploadButton;
    this.uploadDescriptionText = uploadDescriptionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenmelixSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenmelixSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while keeping the
    // root unattached. The root is then added by addView if requested, so bind always works on the
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_renmelix_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenmelixSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. Lookups run
    // in this sequence: if both emailInput and surnameInput are absent, emailInput is reported
    // because it comes first.
    missingId: {
      id = R.id.renmeLixHeading;
      TextView renmeLixHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (renmeLixHeading == null) {
        break missingId;
      }

      id = R.id.cellphoneNumberInput;
      OMEditText cellphoneNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (cellphoneNumberInput == null) {
        break missingId;
      }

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

      id = R.id.creditCheckPermissionCheckBox;
      SeparableCheckBox creditCheckPermissionCheckBox = AppHelpers.findViewByIdRecursive(rootView, id);
      if (creditCheckPermissionCheckBox == null) {
        break missingId;
      }

      id = R.id.emailInput;
      OMEditText emailInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      OMEditText firstNameInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.idNumberInput;
      OMEditText idNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // scrollViewRoot is the root itself, cast without a lookup, and id is not updated. A root
      // that is not a ScrollView throws ClassCastException rather than the missing-view error.
      ScrollView scrollViewRoot = (ScrollView) rootView;

      id = R.id.submitButton;
      GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      OMEditText surnameInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      SeparableCheckBox termsCheckBox = AppHelpers.findViewByIdRecursive(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.timeDropdown;
      OMDropDown timeDropdown = AppHelpers.findViewByIdRecursive(rootView, id);
      if (timeDropdown == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      // The upload control is fetched as a plain View because it is only handed on to the nested
      // binding's bind.
      View uploadButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }
      // The nested bind runs before uploadDescriptionText is checked. Anything it throws is not
      // caught here and reaches the caller directly.
      PartialDashedButtonBinding binding_uploadButton = PartialDashedButtonBinding.bind(uploadButton);

      id = R.id.uploadDescriptionText;
      TextView uploadDescriptionText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (uploadDescriptionText == null) {
        break missingId;
      }

      // The binding is built only after all sixteen lookups and the nested bind have succeeded.
      // The upload argument is the nested binding, not the view that was found.
      return new FragmentRenmelixSubmitBinding((ScrollView) rootView, renmeLixHeading,
          cellphoneNumberInput, contentMarginLeft, contentMarginRight,
          creditCheckPermissionCheckBox, emailInput, firstNameInput, idNumberInput, inputContainer,
          layoutRoot, scrollViewRoot, submitButton, surnameInput, termsCheckBox, timeDropdown,
          binding_uploadButton, uploadDescriptionText);
    }
    // The message carries the full resource name of the missing id, for example
    // package:id/timeDropdown when the dropdown is not in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

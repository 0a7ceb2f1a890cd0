/*
 * Maps the views of the fragment_change_cellphone_number_validate layout to typed fields for a
 * screen with a country-code dropdown, current and new number inputs, and a submit button. inflate
 * builds the tree and passes its root to bind, while bind alone can wrap a tree made elsewhere. In
 * both cases an instance exists only once all eleven looked-up views were found. Two fields are
 * second names for views already held, so code using either name acts on the same object.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentChangeCellphoneNumberValidateBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the inflated root to NestedScrollView, so the
   * layout's outermost element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OMDropDown cellphoneCountryCodeDropdown;

  /** The same view as cellphoneCountryCodeDropdown, under the name the click dispatcher uses. */
  public final OMDropDown countryCodeDropdown;

  @NonNull
  public final OMEditText currentCellphoneNumberInput;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /** The same view as layoutRoot, under the name the click dispatcher uses. */
  public final ConstraintLayout focusTarget;

  @NonNull
  public final OMEditText newCellphoneNumberInput;

  @NonNull
  public final GradientButton submitButton;

  /**
   * bind passes every view it found. Arguments with no matching field, such as bottomPattern,
   * contactDetails, the guidelines and inputContainer, are not stored, so callers cannot reach
   * them through this binding.
   */
  public FragmentChangeCellphoneNumberValidateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull OMDropDown cellphoneCountryCodeDropdown,
      @NonNull TextView contactDetails, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull OMEditText currentCellphoneNumberInput,
      @NonNull TextView heading, @NonNull LinearLayout inputContainer,
      @NonNull ConstraintLayout layoutRoot, @NonNull OMEditText newCellphoneNumberInput,
      @NonNull GradientButton submitButton) {
    this.rootView = rootView;
    this.cellphoneCountryCodeDropdown = cellphoneCountryCodeDropdown;
    // Assigning the same reference means a listener set through countryCodeDropdown is the one
    // seen on cellphoneCountryCodeDropdown.
    this.countryCodeDropdown = cellphoneCountryCodeDropdown;
    this.currentCellphoneNumberInput = currentCellphoneNumberInput;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.focusTarget = layoutRoot;
    this.newCellphoneNumberInput = newCellphoneNumberInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCellphoneNumberValidateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCellphoneNumberValidateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, and is added to parent only when attachToParent
    // is true. Either way, bind is handed the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_change_cellphone_number_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCellphoneNumberValidateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found,
    // in this order. If submitButton and heading are both absent, heading is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cellphoneCountryCodeDropdown;
      OMDropDown cellphoneCountryCodeDropdown = AppHelpers.findViewByIdRecursive(rootView, id);
      if (cellphoneCountryCodeDropdown == null) {
        break missingId;
      }

      id = R.id.contactDetails;
      TextView contactDetails = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactDetails == null) {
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

      id = R.id.currentCellphoneNumberInput;
      OMEditText currentCellphoneNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (currentCellphoneNumberInput == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // Here layoutRoot is a child found by id inside the scroll view, not the root, so it goes
      // through the same null check as every other view.
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.newCellphoneNumberInput;
      OMEditText newCellphoneNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (newCellphoneNumberInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentChangeCellphoneNumberValidateBinding((NestedScrollView) rootView,
          bottomPattern, cellphoneCountryCodeDropdown, contactDetails, contentMarginLeft,
          contentMarginRight, currentCellphoneNumberInput, heading, inputContainer, layoutRoot,
          newCellphoneNumberInput, submitButton);
    }
    // The message carries the full resource name of the id that was not found, for example
    // package:id/newCellphoneNumberInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

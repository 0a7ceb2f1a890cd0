/*
 * Holds typed references to the views of the beneficiary details form, so callers can reach its
 * inputs, dropdowns and save button without looking them up by id. Both inflate methods end in
 * bind, and a caller that already has the view tree can call bind directly. bind looks up every
 * required id in a fixed order. It either builds the object or throws, naming the first id it
 * could not find. The fields are final and set once in the constructor, so they stay tied to the
 * tree that was passed to bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentFenvirioApplicationBeneficiaryDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the object is built by bind, this is the same object as scrollRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OMEditText cellphoneInput;

  @NonNull
  public final OMEditText dateOfBirthInput;

  @NonNull
  public final OMEditText emailInput;

  @NonNull
  public final OMDropDown existingMembersDropdown;

  @NonNull
  public final OMEditText firstNameInput;

  @NonNull
  public final TextView heading;

  @NonNull
  public final OMEditText lastNameInput;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final OMDropDown relationshipDropdown;

  @NonNull
  public final GradientButton saveButton;

  /**
   * Public alias of the root. bind fills it by casting the root instead of looking it up, so it
   * can never be reported as missing.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final OMDropDown titleDropdown;

  public FragmentFenvirioApplicationBeneficiaryDetailsBinding(
      @NonNull NestedScrollView rootView, @NonNull ImageView bottomPattern,
      @NonNull OMEditText cellphoneInput, @NonNull TextView contactInfoDescription,
      @NonNull TextView contactInfoHeading, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull OMEditText dateOfBirthInput,
      @NonNull OMEditText emailInput, @NonNull OMDropDown existingMembersDropdown,
      @NonNull OMEditText firstNameInput, @NonNull TextView heading,
      @NonNull OMEditText lastNameInput, @NonNull ConstraintLayout layoutRoot,
      @NonNull OMDropDown relationshipDropdown, @NonNull GradientButton saveButton,
      @NonNull NestedScrollView scrollRoot, @NonNull TextView stepCounter,
      @NonNull OMDropDown titleDropdown) {
    this.rootView = rootView;
    this.cellphoneInput = cellphoneInput;
    this.dateOfBirthInput = dateOfBirthInput;
    this.emailInput = emailInput;
    this.existingMembersDropdown = existingMembersDropdown;
    this.firstNameInput = firstNameInput;
    this.heading = heading;
    this.lastNameInput = lastNameInput;
    this.layoutRoot = layoutRoot;
    this.relationshipDropdown = relationshipDropdown;
    this.saveButton = saveButton;
    this.scrollRoot = scrollRoot;
    this.stepCounter = stepCounter;
    this.titleDropdown = titleDropdown;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentFenvirioApplicationBeneficiaryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiaryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that root is the layout's own top view, which
    // bind needs; the parent is still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_beneficiary_details, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiaryDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a failure reports exactly the view that was
      // absent; for example, if bottomPattern is found and cellphoneInput is not, id is
      // R.id.cellphoneInput when the block is left.
      id = R.id.bottomPattern;
      // A view with the right id but a different class throws ClassCastException here, not the
      // missing-view error below.
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cellphoneInput;
      OMEditText cellphoneInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cellphoneInput == null) {
        break missingId;
      }

      id = R.id.contactInfoDescription;
      TextView contactInfoDescription = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactInfoDescription == null) {
        break missingId;
      }

      id = R.id.contactInfoHeading;
      TextView contactInfoHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactInfoHeading == null) {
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

      id = R.id.dateOfBirthInput;
      OMEditText dateOfBirthInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      OMEditText emailInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.existingMembersDropdown;
      OMDropDown existingMembersDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (existingMembersDropdown == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      OMEditText firstNameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      OMEditText lastNameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.relationshipDropdown;
      OMDropDown relationshipDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (relationshipDropdown == null) {
        break missingId;
      }

      id = R.id.saveButton;
      GradientButton saveButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The scroll root is the root view itself, so no lookup is needed; the cast throws
      // ClassCastException if the layout's top view is not a NestedScrollView.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.titleDropdown;
      OMDropDown titleDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (titleDropdown == null) {
        break missingId;
      }

      // scrollRoot is passed twice, as rootView and as the field, so getRoot() and scrollRoot
      // return the same object.
      return new FragmentFenvirioApplicationBeneficiaryDetailsBinding(scrollRoot,
          bottomPattern, cellphoneInput, contactInfoDescription, contactInfoHeading,
          contentMarginLeft, contentMarginRight, dateOfBirthInput, emailInput,
          existingMembersDropdown, firstNameInput, heading, lastNameInput, layoutRoot,
          relationshipDropdown, saveButton, scrollRoot, stepCounter, titleDropdown);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry and throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; the message ends with the resource name found
    // above, so the log shows which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

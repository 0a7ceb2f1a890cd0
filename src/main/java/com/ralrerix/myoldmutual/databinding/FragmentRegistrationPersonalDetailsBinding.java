/*
 * Holds typed references to the views of the personal-details registration form, which has inputs
 * for name, surname, date of birth, gender, ID type, ID or passport number, country of issue, and
 * cellphone with its country code. inflate builds the layout and passes its root to bind. bind
 * looks up every required view by id, in alphabetical order of id name, and either builds the
 * binding through the constructor or throws an exception naming the first id that was not found.
 * The form has no alias fields; each public final field holds one view, set once.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRegistrationPersonalDetailsBinding implements ViewBinding {
  /**
   * Cast from the argument to bind and returned by getRoot. layoutRoot comes from a separate id
   * lookup, not from this field.
   */
  private final ConstraintLayout rootView;

  public final OMEditText cellphoneNumberInput;

  public final OMDropDown countryCodeDropdown;

  public final OMDropDown countryOfIssueDropdown;

  public final OMEditText dateOfBirthInput;

  public final OMEditText firstNameInput;

  /**
   * The male and female buttons are required by bind but have no fields of their own, so the
   * binding exposes gender only through this group.
   */
  public final RadioGroup genderRadioGroup;

  public final TextView heading;

  public final OMEditText idNumberInput;

  public final OMDropDown idTypeDropdown;

  public final ConstraintLayout layoutRoot;

  public final OMEditText passportInput;

  public final GradientButton submitButton;

  public final OMEditText surnameInput;

  /**
   * Takes every view bind found, in bind's lookup order, but stores only those that have public
   * fields. The guidelines, femaleButton, inputContainer and maleButton are dropped after bind has
   * confirmed they exist.
   */
  public FragmentRegistrationPersonalDetailsBinding(ConstraintLayout rootView,
      OMEditText cellphoneNumberInput, Guideline contentMarginLeft, Guideline contentMarginRight,
      OMDropDown countryCodeDropdown, OMDropDown countryOfIssueDropdown,
      OMEditText dateOfBirthInput, RadioButton femaleButton, OMEditText firstNameInput,
      RadioGroup genderRadioGroup, TextView heading, OMEditText idNumberInput,
      OMDropDown idTypeDropdown, LinearLayout inputContainer, ConstraintLayout layoutRoot,
      RadioButton maleButton, OMEditText passportInput, GradientButton submitButton,
      OMEditText surnameInput) {
    this.rootView = rootView;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.countryCodeDropdown = countryCodeDropdown;
    this.countryOfIssueDropdown = countryOfIssueDropdown;
    this.dateOfBirthInput = dateOfBirthInput;
    this.firstNameInput = firstNameInput;
    this.genderRadioGroup = genderRadioGroup;
    this.heading = heading;
    this.idNumberInput = idNumberInput;
    this.idTypeDropdown = idTypeDropdown;
    this.layoutRoot = layoutRoot;
    this.passportInput = passportInput;
    this.submitButton = submitButton;
    this.surnameInput = surnameInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is nested inside the previous null check, and id is reassigned just before it.
   * Suppose passportInput is absent while all earlier views exist: the chain stops at that lookup,
   * the break leaves the block with id equal to R.id.passportInput, and the exception text ends
   * with that id's resource name. A view found under the right id but with another class fails its
   * cast with a ClassCastException, which carries no id name.
   */
  public static FragmentRegistrationPersonalDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cellphoneNumberInput;
      OMEditText cellphoneNumberInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.cellphoneNumberInput);
      if (cellphoneNumberInput != null) {
        id = R.id.contentMarginLeft;
        Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
        if (contentMarginLeft != null) {
          id = R.id.contentMarginRight;
          Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
          if (contentMarginRight != null) {
            id = R.id.countryCodeDropdown;
            OMDropDown countryCodeDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, R.id.countryCodeDropdown);
            if (countryCodeDropdown != null) {
              id = R.id.countryOfIssueDropdown;
              OMDropDown countryOfIssueDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, R.id.countryOfIssueDropdown);
              if (countryOfIssueDropdown != null) {
                id = R.id.dateOfBirthInput;
                OMEditText dateOfBirthInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.dateOfBirthInput);
                if (dateOfBirthInput != null) {
                  id = R.id.femaleButton;
                  RadioButton femaleButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.femaleButton);
                  if (femaleButton != null) {
                    id = R.id.firstNameInput;
                    OMEditText firstNameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.firstNameInput);
                    if (firstNameInput != null) {
                      id = R.id.genderRadioGroup;
                      RadioGroup genderRadioGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, R.id.genderRadioGroup);
                      if (genderRadioGroup != null) {
                        id = R.id.heading;
                        TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
                        if (heading != null) {
                          id = R.id.idNumberInput;
                          OMEditText idNumberInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.idNumberInput);
                          if (idNumberInput != null) {
                            id = R.id.idTypeDropdown;
                            OMDropDown idTypeDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, R.id.idTypeDropdown);
                            if (idTypeDropdown != null) {
                              id = R.id.inputContainer;
                              LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.inputContainer);
                              if (inputContainer != null) {
                                id = R.id.layoutRoot;
                                ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.layoutRoot);
                                if (layoutRoot != null) {
                                  id = R.id.maleButton;
                                  RadioButton maleButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.maleButton);
                                  if (maleButton != null) {
                                    id = R.id.passportInput;
                                    OMEditText passportInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.passportInput);
                                    if (passportInput != null) {
                                      id = R.id.submitButton;
                                      GradientButton submitButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.submitButton);
                                      if (submitButton != null) {
                                        id = R.id.surnameInput;
                                        OMEditText surnameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, R.id.surnameInput);
                                        if (surnameInput != null) {
                                          // Reached only when every lookup succeeded. This is the
                                          // only cast of rootView, so a root that is not a
                                          // ConstraintLayout passes all the lookups and fails only
                                          // here.
                                          return new FragmentRegistrationPersonalDetailsBinding((ConstraintLayout) rootView, cellphoneNumberInput, contentMarginLeft, contentMarginRight, countryCodeDropdown, countryOfIssueDropdown, dateOfBirthInput, femaleButton, firstNameInput, genderRadioGroup, heading, idNumberInput, idTypeDropdown, inputContainer, layoutRoot, maleButton, passportInput, submitButton, surnameInput);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // If several views are missing, only the first in lookup order is reported, because the
      // chain stops at the first null.
      break missingId;
    }
    // getResourceName maps the integer id back to its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent and without attaching, so the caller must attach getRoot itself.
   */
  public static FragmentRegistrationPersonalDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegistrationPersonalDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attaching is wanted; the root is added with addView
    // instead. addView throws a NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_registration_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

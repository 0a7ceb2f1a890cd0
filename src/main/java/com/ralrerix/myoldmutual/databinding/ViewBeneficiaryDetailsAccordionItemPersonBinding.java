/*
 * Wraps the personal-details section of a beneficiary accordion item: title, names, gender,
 * relationship, date of birth, nationality, birth and issue countries, and an ID-type radio group
 * with ID-number and passport inputs. bind looks up seventeen views under the root and throws on
 * the first one it cannot find, then passes all of them to the constructor. The constructor keeps
 * thirteen of them as public fields. inflate adds the layout's views into a caller-supplied parent
 * and binds that parent as the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryDetailsAccordionItemPersonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OMDropDown countryOfBirthDropdown;

  @NonNull
  public final OMDropDown countryOfIssueDropdown;

  @NonNull
  public final OMDateInput dateOfBirthInput;

  @NonNull
  public final OMEditText firstNamesInput;

  @NonNull
  public final OMDropDown genderDropdown;

  @NonNull
  public final OMEditText idNumberInput;

  /**
   * The radio buttons nonSaIdRadio, passportRadio and saIdRadio have no fields of their own. A
   * caller reads ID-type state through this group or by looking up ids on the root.
   */
  @NonNull
  public final RadioGroup idTypeGroup;

  @NonNull
  public final TextView idTypeValidationText;

  @NonNull
  public final OMDropDown nationalityDropdown;

  @NonNull
  public final OMEditText passportInput;

  @NonNull
  public final OMDropDown relationshipDropDown;

  @NonNull
  public final OMEditText surnameInput;

  @NonNull
  public final OMDropDown titleDropdown;

  /**
   * Takes every view that bind resolved, including idTypeHeading and the three radio buttons, but
   * keeps only the root and the thirteen public views. Parameters follow alphabetical order of the
   * view ids, not the order of the field declarations.
   */
  public ViewBeneficiaryDetailsAccordionItemPersonBinding(@NonNull View rootView,
      @NonNull OMDropDown countryOfBirthDropdown, @NonNull OMDropDown countryOfIssueDropdown,
      @NonNull OMDateInput dateOfBirthInput, @NonNull OMEditText firstNamesInput,
      @NonNull OMDropDown genderDropdown, @NonNull OMEditText idNumberInput,
      @NonNull RadioGroup idTypeGroup, @NonNull TextView idTypeHeading,
      @NonNull TextView idTypeValidationText, @NonNull OMDropDown nationalityDropdown,
      @NonNull AppCompatRadioButton nonSaIdRadio, @NonNull OMEditText passportInput,
      @NonNull AppCompatRadioButton passportRadio, @NonNull OMDropDown relationshipDropDown,
      @NonNull AppCompatRadioButton saIdRadio, @NonNull OMEditText surnameInput,
      @NonNull OMDropDown titleDropdown) {

    this.rootView = rootView;
    this.countryOfBirthDropdown = countryOfBirthDropdown;
    this.countryOfIssueDropdown = countryOfIssueDropdown;
    this.dateOfBirthInput = dateOfBirthInput;
    this.firstNamesInput = firstNamesInput;
    this.genderDropdown = genderDropdown;
    this.idNumberInput = idNumberInput;
    this.idTypeGroup = idTypeGroup;
    this.idTypeValidationText = idTypeValidationText;
    this.nationalityDropdown = nationalityDropdown;
    this.passportInput = passportInput;
    this.relationshipDropDown = relationshipDropDown;
    this.surnameInput = surnameInput;
    this.titleDropdown = titleDropdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeneficiaryDetailsAccordionItemPersonBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of the labelled block. id is assigned before each lookup, so
    // after the break it names exactly the view that failed.
    missingId: {
      // Checks run alphabetically by id. If both countryOfBirthDropdown and titleDropdown were
      // absent, only countryOfBirthDropdown would appear in the message.
      id = R.id.countryOfBirthDropdown;
      OMDropDown countryOfBirthDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.countryOfBirthDropdown);
      if (countryOfBirthDropdown == null) {
        break missingId;
      }

      id = R.id.countryOfIssueDropdown;
      OMDropDown countryOfIssueDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.countryOfIssueDropdown);
      if (countryOfIssueDropdown == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInput;
      OMDateInput dateOfBirthInput = (OMDateInput) ViewBindings.findChildViewById(rootView, R.id.dateOfBirthInput);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.firstNamesInput;
      OMEditText firstNamesInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.firstNamesInput);
      if (firstNamesInput == null) {
        break missingId;
      }

      id = R.id.genderDropdown;
      OMDropDown genderDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.genderDropdown);
      if (genderDropdown == null) {
        break missingId;
      }

      id = R.id.idNumberInput;
      OMEditText idNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.idNumberInput);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.idTypeGroup;
      RadioGroup idTypeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.idTypeGroup);
      if (idTypeGroup == null) {
        break missingId;
      }

      // idTypeHeading is required even though no field keeps it. Taking it out of the layout, or
      // changing its id, makes bind throw.
      id = R.id.idTypeHeading;
      TextView idTypeHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.idTypeHeading);
      if (idTypeHeading == null) {
        break missingId;
      }

      id = R.id.idTypeValidationText;
      TextView idTypeValidationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.idTypeValidationText);
      if (idTypeValidationText == null) {
        break missingId;
      }

      id = R.id.nationalityDropdown;
      OMDropDown nationalityDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.nationalityDropdown);
      if (nationalityDropdown == null) {
        break missingId;
      }

      // The three radio buttons looked up here are required in the same way: the constructor
      // receives them but does not store them.
      id = R.id.nonSaIdRadio;
      AppCompatRadioButton nonSaIdRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, R.id.nonSaIdRadio);
      if (nonSaIdRadio == null) {
        break missingId;
      }

      id = R.id.passportInput;
      OMEditText passportInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.passportInput);
      if (passportInput == null) {
        break missingId;
      }

      id = R.id.passportRadio;
      AppCompatRadioButton passportRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, R.id.passportRadio);
      if (passportRadio == null) {
        break missingId;
      }

      id = R.id.relationshipDropDown;
      OMDropDown relationshipDropDown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.relationshipDropDown);
      if (relationshipDropDown == null) {
        break missingId;
      }

      id = R.id.saIdRadio;
      AppCompatRadioButton saIdRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, R.id.saIdRadio);
      if (saIdRadio == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      OMEditText surnameInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.surnameInput);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.titleDropdown;
      OMDropDown titleDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.titleDropdown);
      if (titleDropdown == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type; for example, countryOfBirthDropdown and
      // countryOfIssueDropdown are both OMDropDown. Swapping two of them would still compile but
      // would wire the wrong view to a field, so keep this list in the constructor's order.
      return new ViewBeneficiaryDetailsAccordionItemPersonBinding(rootView, countryOfBirthDropdown, countryOfIssueDropdown, dateOfBirthInput, firstNamesInput, genderDropdown, idNumberInput, idTypeGroup, idTypeHeading, idTypeValidationText, nationalityDropdown, nonSaIdRadio, passportInput, passportRadio, relationshipDropDown, saIdRadio, surnameInput, titleDropdown);
    }
    // Only reached through a break. The message is the fixed prefix followed by the resolved
    // resource name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBeneficiaryDetailsAccordionItemPersonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null parent attaches the content to parent. Binding parent afterwards
    // means lookups search the container that now holds these views.
    inflater.inflate(R.layout.view_beneficiary_details_accordion_item_person, parent);
    return bind(parent);
  }
}

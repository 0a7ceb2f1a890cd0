/*
 * Binds the address section of the beneficiary details accordion: residential and postal city,
 * complex name, country, postal code, street and suburb fields, a radio group, and the container
 * holding the postal fields. inflate attaches the layout into a non-null parent and binds the
 * parent, so the parent is the root. bind looks up seventeen IDs in alphabetical order of their
 * names, from noRadio to yesRadio. It stops with an NPE at the first one it cannot find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryDetailsAccordionItemAddressBinding implements ViewBinding {
  /**
   * This is the parent handed to inflate, or whatever view bind was called with; no
   * layout-specific type is assumed, so bind does no cast.
   */
  private final View rootView;

  public final LinearLayout postalAddressContainer;

  /**
   * The yes and no buttons are found by bind but not kept, so this group is the binding's only
   * handle on the radio choice.
   */
  public final RadioGroup postalAddressRadioGroup;

  public final OMEditText postalCityInput;

  public final OMEditText postalComplexNameInput;

  public final OMDropDown postalCountryDropdown;

  public final OMEditText postalPostalCodeInput;

  public final OMEditText postalStreetAddressInput;

  public final OMEditText postalSuburbInput;

  public final OMEditText residentialCityInput;

  public final OMEditText residentialComplexNameInput;

  public final OMDropDown residentialCountryDropdown;

  public final OMEditText residentialPostalCodeInput;

  public final OMEditText residentialStreetAddressInput;

  public final OMEditText residentialSuburbInput;

  /**
   * The arguments follow the same alphabetical order as the lookups in bind. Swapping two of the
   * many OMEditText parameters would still compile, so keep the two lists aligned.
   */
  public ViewBeneficiaryDetailsAccordionItemAddressBinding(View rootView,
      AppCompatRadioButton noRadio, LinearLayout postalAddressContainer,
      TextView postalAddressHeading, RadioGroup postalAddressRadioGroup,
      OMEditText postalCityInput, OMEditText postalComplexNameInput,
      OMDropDown postalCountryDropdown, OMEditText postalPostalCodeInput,
      OMEditText postalStreetAddressInput, OMEditText postalSuburbInput,
      OMEditText residentialCityInput, OMEditText residentialComplexNameInput,
      OMDropDown residentialCountryDropdown,
      OMEditText residentialPostalCodeInput,
      OMEditText residentialStreetAddressInput, OMEditText residentialSuburbInput,
      AppCompatRadioButton yesRadio) {

    this.rootView = rootView;
    this.postalAddressContainer = postalAddressContainer;
    this.postalAddressRadioGroup = postalAddressRadioGroup;
    this.postalCityInput = postalCityInput;
    this.postalComplexNameInput = postalComplexNameInput;
    this.postalCountryDropdown = postalCountryDropdown;
    this.postalPostalCodeInput = postalPostalCodeInput;
    this.postalStreetAddressInput = postalStreetAddressInput;
    this.postalSuburbInput = postalSuburbInput;
    this.residentialCityInput = residentialCityInput;
    this.residentialComplexNameInput = residentialComplexNameInput;
    this.residentialCountryDropdown = residentialCountryDropdown;
    this.residentialPostalCodeInput = residentialPostalCodeInput;
    this.residentialStreetAddressInput = residentialStreetAddressInput;
    this.residentialSuburbInput = residentialSuburbInput;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Seventeen lookups run in sequence and stop at the first null. For example, if only
   * postalSuburbInput and yesRadio are missing, the error names postalSuburbInput and the later
   * IDs are never looked up.
   */
  public static ViewBeneficiaryDetailsAccordionItemAddressBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it still holds the ID that just
    // failed.
    missingId: {
      id = R.id.noRadio;
      AppCompatRadioButton noRadio = ViewBindings.findChildViewById(rootView, id);
      if (noRadio == null) {
        break missingId;
      }

      id = R.id.postalAddressContainer;
      LinearLayout postalAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (postalAddressContainer == null) {
        break missingId;
      }

      id = R.id.postalAddressHeading;
      TextView postalAddressHeading = ViewBindings.findChildViewById(rootView, id);
      if (postalAddressHeading == null) {
        break missingId;
      }

      id = R.id.postalAddressRadioGroup;
      // findChildViewById casts to the declared type, so a view of another class under this ID
      // causes a ClassCastException at this assignment instead of the missing-view NPE.
      RadioGroup postalAddressRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (postalAddressRadioGroup == null) {
        break missingId;
      }

      id = R.id.postalCityInput;
      OMEditText postalCityInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCityInput == null) {
        break missingId;
      }

      id = R.id.postalComplexNameInput;
      OMEditText postalComplexNameInput = ViewBindings.findChildViewById(rootView, id);
      if (postalComplexNameInput == null) {
        break missingId;
      }

      id = R.id.postalCountryDropdown;
      // Both country pickers are OMDropDown, not OMEditText; a different view type under either ID
      // would fail at its assignment.
      OMDropDown postalCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (postalCountryDropdown == null) {
        break missingId;
      }

      id = R.id.postalPostalCodeInput;
      OMEditText postalPostalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalPostalCodeInput == null) {
        break missingId;
      }

      id = R.id.postalStreetAddressInput;
      OMEditText postalStreetAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (postalStreetAddressInput == null) {
        break missingId;
      }

      id = R.id.postalSuburbInput;
      OMEditText postalSuburbInput = ViewBindings.findChildViewById(rootView, id);
      if (postalSuburbInput == null) {
        break missingId;
      }

      id = R.id.residentialCityInput;
      OMEditText residentialCityInput = ViewBindings.findChildViewById(rootView, id);
      if (residentialCityInput == null) {
        break missingId;
      }

      id = R.id.residentialComplexNameInput;
      OMEditText residentialComplexNameInput = ViewBindings.findChildViewById(rootView, id);
      if (residentialComplexNameInput == null) {
        break missingId;
      }

      id = R.id.residentialCountryDropdown;
      OMDropDown residentialCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (residentialCountryDropdown == null) {
        break missingId;
      }

      id = R.id.residentialPostalCodeInput;
      OMEditText residentialPostalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (residentialPostalCodeInput == null) {
        break missingId;
      }

      id = R.id.residentialStreetAddressInput;
      OMEditText residentialStreetAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (residentialStreetAddressInput == null) {
        break missingId;
      }

      id = R.id.residentialSuburbInput;
      OMEditText residentialSuburbInput = ViewBindings.findChildViewById(rootView, id);
      if (residentialSuburbInput == null) {
        break missingId;
      }

      id = R.id.yesRadio;
      AppCompatRadioButton yesRadio = ViewBindings.findChildViewById(rootView, id);
      if (yesRadio == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found, so every field of the binding is
      // non-null.
      return new ViewBeneficiaryDetailsAccordionItemAddressBinding(rootView, noRadio,
          postalAddressContainer, postalAddressHeading, postalAddressRadioGroup, postalCityInput,
          postalComplexNameInput, postalCountryDropdown, postalPostalCodeInput,
          postalStreetAddressInput, postalSuburbInput, residentialCityInput,
          residentialComplexNameInput, residentialCountryDropdown, residentialPostalCodeInput,
          residentialStreetAddressInput, residentialSuburbInput, yesRadio);
    }
    // Builds a message such as "Missing required view with ID: <package>:id/noRadio" from the
    // resource name of the failed ID, and throws it as an NPE.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated directly into parent and the parent itself is bound, so parent must be
   * non-null and must contain all seventeen IDs after inflation.
   */
  public static ViewBeneficiaryDetailsAccordionItemAddressBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation when no parent is given.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_beneficiary_details_accordion_item_address, parent);
    return bind(parent);
  }
}

/*
 * Binds the company part of the beneficiary details accordion: company name and
 * registration-number text inputs, company-type and registration-country dropdowns, and a
 * registration date input. inflate adds the layout to a required parent and binds the parent. bind
 * looks up five IDs in order and returns a binding whose every field is a found view, or throws
 * naming the first missing one.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryDetailsAccordionItemCompanyBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's own parent, so getRoot returns that container
   * rather than a new view.
   */
  private final View rootView;

  public final OMEditText companyNameInput;

  public final OMDropDown companyTypeDropdown;

  public final OMDropDown registrationCountryDropdown;

  /**
   * The date field is an OMDateInput, the only view of that type in this binding.
   */
  public final OMDateInput registrationDateInput;

  public final OMEditText registrationNumberInput;

  public ViewBeneficiaryDetailsAccordionItemCompanyBinding(View rootView,
      OMEditText companyNameInput, OMDropDown companyTypeDropdown,
      OMDropDown registrationCountryDropdown,
      OMDateInput registrationDateInput,
      OMEditText registrationNumberInput) {

    this.rootView = rootView;
    this.companyNameInput = companyNameInput;
    this.companyTypeDropdown = companyTypeDropdown;
    this.registrationCountryDropdown = registrationCountryDropdown;
    this.registrationDateInput = registrationDateInput;
    this.registrationNumberInput = registrationNumberInput;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewBeneficiaryDetailsAccordionItemCompanyBinding bind(View rootView) {
    int id;
    // With all five views present, the block returns. The first null jumps past the return so that
    // id names that view in the error; for example, a missing registrationDateInput stops the
    // lookups before registrationNumberInput is tried.
    missingId: {
      id = R.id.companyNameInput;
      OMEditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.companyTypeDropdown;
      OMDropDown companyTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeDropdown == null) {
        break missingId;
      }

      id = R.id.registrationCountryDropdown;
      OMDropDown registrationCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (registrationCountryDropdown == null) {
        break missingId;
      }

      id = R.id.registrationDateInput;
      OMDateInput registrationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationDateInput == null) {
        break missingId;
      }

      id = R.id.registrationNumberInput;
      OMEditText registrationNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberInput == null) {
        break missingId;
      }

      return new ViewBeneficiaryDetailsAccordionItemCompanyBinding(rootView, companyNameInput,
          companyTypeDropdown, registrationCountryDropdown, registrationDateInput,
          registrationNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent throws before inflation. Otherwise, inflating into parent and then binding
   * parent means the lookups cover everything under the parent, not only this layout's views.
   */
  public static ViewBeneficiaryDetailsAccordionItemCompanyBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_beneficiary_details_accordion_item_company, parent);
    return bind(parent);
  }
}

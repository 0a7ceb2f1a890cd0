/*
 * Wraps the contact section of a beneficiary accordion item: a country-code dropdown, an email
 * input and a phone-number input. bind looks up each view under a root and either returns a
 * binding or throws, naming the first view it could not find. inflate adds the layout's views
 * straight into the caller's parent and then binds that parent, so the parent becomes the
 * binding's root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryDetailsAccordionItemContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OMDropDown countryCodeDropdown;

  @NonNull
  public final OMEditText emailInput;

  @NonNull
  public final OMEditText phoneNumberInput;

  public ViewBeneficiaryDetailsAccordionItemContactBinding(@NonNull View rootView,
      @NonNull OMDropDown countryCodeDropdown, @NonNull OMEditText emailInput,
      @NonNull OMEditText phoneNumberInput) {

    this.rootView = rootView;
    this.countryCodeDropdown = countryCodeDropdown;
    this.emailInput = emailInput;
    this.phoneNumberInput = phoneNumberInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeneficiaryDetailsAccordionItemContactBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the labelled block lets the code skip the constructor call. At that
    // point id still holds the id that was just tried, so the exception names the view that was
    // not found.
    missingId: {
      // Lookups run in this order, so if several views are absent only the earliest one is
      // reported.
      id = R.id.countryCodeDropdown;
      OMDropDown countryCodeDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.countryCodeDropdown);
      if (countryCodeDropdown == null) {
        break missingId;
      }

      id = R.id.emailInput;
      OMEditText emailInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.emailInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      OMEditText phoneNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.phoneNumberInput);
      if (phoneNumberInput == null) {
        break missingId;
      }

      return new ViewBeneficiaryDetailsAccordionItemContactBinding(rootView, countryCodeDropdown, emailInput, phoneNumberInput);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBeneficiaryDetailsAccordionItemContactBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this overload attaches the inflated views to parent. bind then
    // searches parent, so getRoot returns the caller's container, not a new view.
    inflater.inflate(R.layout.view_beneficiary_details_accordion_item_contact, parent);
    return bind(parent);
  }
}

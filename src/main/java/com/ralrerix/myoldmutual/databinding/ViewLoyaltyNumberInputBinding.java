/*
 * Binds a loyalty-number input layout, made of an edit field and a save button, to typed fields.
 * inflate adds the layout's views into a parent, and bind then finds both under that parent,
 * throwing if either ID is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewLoyaltyNumberInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OMEditText loyaltyNumberInput;

  @NonNull
  public final GradientButton saveButton;

  public ViewLoyaltyNumberInputBinding(@NonNull View rootView,
      @NonNull OMEditText loyaltyNumberInput, @NonNull GradientButton saveButton) {

    this.rootView = rootView;
    this.loyaltyNumberInput = loyaltyNumberInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // The save button is searched only after the input is found, and id always names the view
    // being searched, so a layout lacking both reports loyaltyNumberInput.
    missingId: {
      id = R.id.loyaltyNumberInput;
      OMEditText loyaltyNumberInput = AppHelpers.findViewByIdRecursive(rootView, R.id.loyaltyNumberInput);
      if (loyaltyNumberInput != null) {
        id = R.id.saveButton;
        GradientButton saveButton = AppHelpers.findViewByIdRecursive(rootView, R.id.saveButton);
        if (saveButton != null) {
          return new ViewLoyaltyNumberInputBinding(rootView, loyaltyNumberInput, saveButton);
        }
      }
      break missingId;
    }
    // Turns the ID into its qualified resource name so the exception states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLoyaltyNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching here means the parent, not a new root, holds the views and is passed to bind.
    inflater.inflate(R.layout.view_loyalty_number_input, parent);
    return bind(parent);
  }
}

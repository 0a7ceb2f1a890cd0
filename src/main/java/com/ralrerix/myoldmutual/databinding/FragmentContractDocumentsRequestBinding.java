/*
 * Binds the contract-documents request form's layout to typed view references. inflate creates the
 * tree and passes its root to bind, which checks every required id in sequence and either
 * constructs the binding or throws, naming the first missing id. Callers get the root
 * NestedScrollView, the continue button, the date and name inputs, the home and vehicle cover
 * radio groups with their heading TextViews, and the layout root. Views that are checked but not
 * kept still make bind fail when they are absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentContractDocumentsRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final OMDateInput dateInput;

  @NonNull
  public final TextView homeContentRadioGroupHeading;

  @NonNull
  public final RadioGroup homeCoverRadioGroup;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final OMEditText nameInput;

  @NonNull
  public final RadioGroup vehicleCoverRadioGroup;

  @NonNull
  public final TextView vehicleCoverRadioGroupHeading;

  /**
   * The bottom pattern, both margin guidelines, the screen heading and the separator are passed in
   * but discarded. A layout lacking any of them still cannot be bound, even though callers never
   * see them.
   */
  public FragmentContractDocumentsRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull GradientButton continueButton,
      @NonNull OMDateInput dateInput, @NonNull TextView homeContentRadioGroupHeading,
      @NonNull RadioGroup homeCoverRadioGroup, @NonNull ConstraintLayout layoutRoot,
      @NonNull OMEditText nameInput, @NonNull TextView screenHeading, @NonNull View separator,
      @NonNull RadioGroup vehicleCoverRadioGroup,
      @NonNull TextView vehicleCoverRadioGroupHeading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dateInput = dateInput;
    this.homeContentRadioGroupHeading = homeContentRadioGroupHeading;
    this.homeCoverRadioGroup = homeCoverRadioGroup;
    this.layoutRoot = layoutRoot;
    this.nameInput = nameInput;
    this.vehicleCoverRadioGroup = vehicleCoverRadioGroup;
    this.vehicleCoverRadioGroupHeading = vehicleCoverRadioGroupHeading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractDocumentsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is never dereferenced on this path, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractDocumentsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent, and
    // bind casts that root. Attaching happens only below, and then parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contract_documents_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractDocumentsRequestBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // When several views are missing, only the first in this sequence is reported, because the
    // first break leaves the block and skips the remaining lookups.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline)ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // If the continue button is absent, the lookup returns null. The break skips every later
      // lookup and the constructor, so id still holds R.id.continueButton when the error is built.
      GradientButton continueButton = (GradientButton)ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dateInput;
      OMDateInput dateInput = (OMDateInput)ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.homeContentRadioGroupHeading;
      TextView homeContentRadioGroupHeading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (homeContentRadioGroupHeading == null) {
        break missingId;
      }

      id = R.id.homeCoverRadioGroup;
      RadioGroup homeCoverRadioGroup = (RadioGroup)ViewBindings.findChildViewById(rootView, id);
      if (homeCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nameInput;
      OMEditText nameInput = (OMEditText)ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.vehicleCoverRadioGroup;
      RadioGroup vehicleCoverRadioGroup = (RadioGroup)ViewBindings.findChildViewById(rootView, id);
      if (vehicleCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.vehicleCoverRadioGroupHeading;
      TextView vehicleCoverRadioGroupHeading = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (vehicleCoverRadioGroupHeading == null) {
        break missingId;
      }

      // The root is cast without a type check, so a layout whose root is not a NestedScrollView
      // passes every lookup and then fails here with a ClassCastException.
      return new FragmentContractDocumentsRequestBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginEnd, contentMarginStart, continueButton, dateInput,
          homeContentRadioGroupHeading, homeCoverRadioGroup, layoutRoot, nameInput, screenHeading,
          separator, vehicleCoverRadioGroup, vehicleCoverRadioGroupHeading);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

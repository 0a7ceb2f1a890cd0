/*
 * Binds the claims-notification form layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child in a
 * fixed order and throws on the first one not found, so the constructor only ever receives a
 * complete set. The constructor keeps the inputs, dropdowns, groups, counter and button as public
 * fields. The pattern image, guidelines and heading are checked for presence but not kept.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureClaimsNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as layoutRoot, since
   * bind passes the cast rootView for both.
   */
  public final NestedScrollView rootScrollView;

  public final OMEditText cellphoneNumberInput;

  public final OMDropDown claimDropdown;

  public final GradientButton continueButton;

  public final OMDateInput dateOfLoss;

  public final OMEditText descriptionOfLoss;

  /**
   * Filled from the view with ID keysAndWindscreen; the field name adds a Group suffix that the ID
   * and constructor parameter lack.
   */
  public final Group keysAndWindscreenGroup;

  /**
   * Not a child lookup: bind casts the root view itself, so this references the same
   * NestedScrollView as rootScrollView.
   */
  public final NestedScrollView layoutRoot;

  public final TextView pagerCounter;

  public final OMDropDown vehicleClaimDropdown;

  public final Group vehicleDamageGroup;

  public final OMDropDown vehicleStateDropdown;

  public final OMDropDown vehicleStolenDropdown;

  public FragmentInsureClaimsNotificationBinding(NestedScrollView rootView,
      ImageView bottomPattern, OMEditText cellphoneNumberInput,
      OMDropDown claimDropdown, Guideline contentMarginEnd,
      Guideline contentMarginStart, GradientButton continueButton,
      OMDateInput dateOfLoss, OMEditText descriptionOfLoss,
      Group keysAndWindscreen, NestedScrollView layoutRoot,
      TextView pagerCounter, TextView screenHeading,
      OMDropDown vehicleClaimDropdown, Group vehicleDamageGroup,
      OMDropDown vehicleStateDropdown, OMDropDown vehicleStolenDropdown) {
    this.rootScrollView = rootView;
    this.cellphoneNumberInput = cellphoneNumberInput;
    this.claimDropdown = claimDropdown;
    this.continueButton = continueButton;
    this.dateOfLoss = dateOfLoss;
    this.descriptionOfLoss = descriptionOfLoss;
    this.keysAndWindscreenGroup = keysAndWindscreen;
    this.layoutRoot = layoutRoot;
    this.pagerCounter = pagerCounter;
    this.vehicleClaimDropdown = vehicleClaimDropdown;
    this.vehicleDamageGroup = vehicleDamageGroup;
    this.vehicleStateDropdown = vehicleStateDropdown;
    this.vehicleStolenDropdown = vehicleStolenDropdown;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  public static FragmentInsureClaimsNotificationBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  public static FragmentInsureClaimsNotificationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving attachment to the branch below, so the root is added at most once.
    android.view.View root = inflater.inflate(R.layout.fragment_insure_claims_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInsureClaimsNotificationBinding bind(android.view.View rootView) {
    // Each lookup stores its ID here first, so when a lookup fails and breaks out of the block, id
    // still names the view that was missing.
    int id;
    // Breaking out of this labeled block is the only failure path; a successful run never reaches
    // its end because the block finishes with a return.
    missingId: {
      id = R.id.bottomPattern;
      // findChildViewById searches the root's children rather than the root itself and yields null
      // when nothing matches; the cast then fixes the expected type, so a view of another class
      // under this ID fails with ClassCastException instead of the null check.
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cellphoneNumberInput;
      OMEditText cellphoneNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.cellphoneNumberInput);
      if (cellphoneNumberInput == null) {
        break missingId;
      }

      id = R.id.claimDropdown;
      OMDropDown claimDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.claimDropdown);
      if (claimDropdown == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginEnd);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginStart);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dateOfLoss;
      OMDateInput dateOfLoss = (OMDateInput) ViewBindings.findChildViewById(rootView, R.id.dateOfLoss);
      if (dateOfLoss == null) {
        break missingId;
      }

      id = R.id.descriptionOfLoss;
      OMEditText descriptionOfLoss = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.descriptionOfLoss);
      if (descriptionOfLoss == null) {
        break missingId;
      }

      id = R.id.keysAndWindscreen;
      Group keysAndWindscreen = (Group) ViewBindings.findChildViewById(rootView, R.id.keysAndWindscreen);
      if (keysAndWindscreen == null) {
        break missingId;
      }

      // The root is cast directly because a child search cannot find it; a root that is not a
      // NestedScrollView throws ClassCastException here, before the remaining lookups run.
      NestedScrollView layoutRoot = (NestedScrollView) rootView;

      id = R.id.pagerCounter;
      TextView pagerCounter = (TextView) ViewBindings.findChildViewById(rootView, R.id.pagerCounter);
      if (pagerCounter == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.screenHeading);
      if (screenHeading == null) {
        break missingId;
      }

      id = R.id.vehicleClaimDropdown;
      OMDropDown vehicleClaimDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.vehicleClaimDropdown);
      if (vehicleClaimDropdown == null) {
        break missingId;
      }

      id = R.id.vehicleDamageGroup;
      Group vehicleDamageGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.vehicleDamageGroup);
      if (vehicleDamageGroup == null) {
        break missingId;
      }

      id = R.id.vehicleStateDropdown;
      OMDropDown vehicleStateDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.vehicleStateDropdown);
      if (vehicleStateDropdown == null) {
        break missingId;
      }

      id = R.id.vehicleStolenDropdown;
      OMDropDown vehicleStolenDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.vehicleStolenDropdown);
      if (vehicleStolenDropdown == null) {
        break missingId;
      }

      return new FragmentInsureClaimsNotificationBinding((NestedScrollView) rootView, bottomPattern,
          cellphoneNumberInput, claimDropdown, contentMarginEnd, contentMarginStart, continueButton,
          dateOfLoss, descriptionOfLoss, keysAndWindscreen, layoutRoot, pagerCounter, screenHeading,
          vehicleClaimDropdown, vehicleDamageGroup, vehicleStateDropdown, vehicleStolenDropdown);
    }
    // Example: if claimDropdown is absent, id holds R.id.claimDropdown at the break, and the
    // message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

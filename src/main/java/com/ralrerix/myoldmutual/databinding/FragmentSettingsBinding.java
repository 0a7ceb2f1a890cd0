/*
 * Binds the views of the fragment_settings layout, whose root is a FrameLayout holding four
 * ButtonSettingsItem views and one SwitchSettingsItem, to public fields. inflate builds the tree
 * and passes its root to bind. bind looks up the five items by id in alphabetical order and throws
 * naming the first one absent. Every view bind finds becomes a field, so a layout change that
 * drops any item breaks binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.settings.views.ButtonSettingsItem;
import com.ralrerix.myoldmutual.settings.views.SwitchSettingsItem;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the view passed to bind must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonSettingsItem changeCellphoneNumberButton;

  @NonNull
  public final ButtonSettingsItem changePasswordButton;

  @NonNull
  public final ButtonSettingsItem externalAccountsButton;

  @NonNull
  public final ButtonSettingsItem manageLinkedDevicesButton;

  @NonNull
  public final SwitchSettingsItem toggleBiometricsAuthSwitch;

  /**
   * Unlike the other bindings, every parameter here is stored, so each view bind requires is
   * reachable through a field.
   */
  public FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonSettingsItem changeCellphoneNumberButton,
      @NonNull ButtonSettingsItem changePasswordButton,
      @NonNull ButtonSettingsItem externalAccountsButton,
      @NonNull ButtonSettingsItem manageLinkedDevicesButton,
      @NonNull SwitchSettingsItem toggleBiometricsAuthSwitch) {

    this.rootView = rootView;
    this.changeCellphoneNumberButton = changeCellphoneNumberButton;

    this.changePasswordButton = changePasswordButton;

    this.externalAccountsButton = externalAccountsButton;

    this.manageLinkedDevicesButton = manageLinkedDevicesButton;

    this.toggleBiometricsAuthSwitch = toggleBiometricsAuthSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // If changePasswordButton is absent, id is still R.id.changePasswordButton when the break
    // fires, and the three later items are never looked up.
    missingId: {
      id = R.id.changeCellphoneNumberButton;
      ButtonSettingsItem changeCellphoneNumberButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (changeCellphoneNumberButton == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      ButtonSettingsItem changePasswordButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.externalAccountsButton;
      ButtonSettingsItem externalAccountsButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (externalAccountsButton == null) {
        break missingId;
      }

      id = R.id.manageLinkedDevicesButton;
      ButtonSettingsItem manageLinkedDevicesButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (manageLinkedDevicesButton == null) {
        break missingId;
      }

      id = R.id.toggleBiometricsAuthSwitch;
      SwitchSettingsItem toggleBiometricsAuthSwitch = AppHelpers.findViewByIdRecursive(rootView, id);
      if (toggleBiometricsAuthSwitch == null) {
        break missingId;
      }

      // The cast happens only after all five items are found, so a root of another type fails here
      // with ClassCastException instead of the missing-view exception.
      return new FragmentSettingsBinding((FrameLayout) rootView, changeCellphoneNumberButton,
          changePasswordButton, externalAccountsButton, manageLinkedDevicesButton,
          toggleBiometricsAuthSwitch);
    }
    // getResourceName builds the message from the saved id, and throws Resources.NotFoundException
    // if these resources do not contain that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching.
    // Attaching is done by hand after that, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds typed references to the views of the enable-biometric-authentication layout, so a screen
 * can reach them without repeated lookups. inflate builds the layout and hands its root to bind.
 * bind looks up each required view by id and stops at the first one that is absent; if all are
 * found, it passes them to the constructor. Only the root, the heading and the two buttons become
 * fields; the other views are required but not stored.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentEnableBiometricAuthenticationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final GradientButton yesButton;

  /**
   * Receives every view that bind demands but assigns only the four fields below; the container,
   * guidelines and icon are dropped once the call returns.
   */
  public FragmentEnableBiometricAuthenticationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ImageView fingerPrintIcon,
      @NonNull TextView heading, @NonNull TextView noButton, @NonNull GradientButton yesButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnableBiometricAuthenticationBinding bind(@NonNull View rootView) {
    // id is written just before each lookup, so when a lookup returns null and the break leaves
    // the labeled block, the code after it can name the exact view that was absent.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonContainer == null) {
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

      // Example: if the layout lacks fingerPrintIcon, the three earlier lookups succeed, id is
      // left at R.id.fingerPrintIcon, and the exception message ends with that id's resource name.
      id = R.id.fingerPrintIcon;
      ImageView fingerPrintIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.noButton;
      TextView noButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      GradientButton yesButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, even when
      // every child was found.
      return new FragmentEnableBiometricAuthenticationBinding((NestedScrollView) rootView,
          buttonContainer, contentMarginLeft, contentMarginRight, fingerPrintIcon, heading,
          noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEnableBiometricAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnableBiometricAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attachment is always off here.
    // Attaching is done by hand below, so bind still receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_enable_biometric_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the document request screen, a NestedScrollView holding views with ids such as nameInput,
 * dateInput, two cover radio groups with their headings, a separator and a continue button.
 * inflate creates the tree from the layout and hands it to bind. bind resolves thirteen child
 * views by id before building the binding, and the first view not found aborts with an exception
 * that names its id. The resulting object exposes only the root, through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code fragment_request_documents} layout.
 */
public final class FragmentRequestDocumentsBinding implements ViewBinding {
  /**
   * The sole field: the binding holds the root and no child references, so getRoot is its only
   * accessor.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Parameters follow the order bind passes them, which is alphabetical by id name. Every argument
   * is non-null when called from bind, because each lookup is checked before construction.
   */
  public FragmentRequestDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientButton continueButton,
      @NonNull EditText dateInput, @NonNull TextView homeContentRadioGroupHeading,
      @NonNull RadioGroup homeCoverRadioGroup, @NonNull ConstraintLayout layoutRoot,
      @NonNull OMEditText nameInput, @NonNull TextView screenHeading, @NonNull View separator,
      @NonNull RadioGroup vehicleCoverRadioGroup,
      @NonNull TextView vehicleCoverRadioGroupHeading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is built without parent layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root itself; attaching, when asked for,
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_request_documents, parent, false);
    // attachToParent true with a null parent throws NullPointerException on this call, so a parent
    // is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDocumentsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Views are searched in the order below, so if both dateInput and separator are missing, the
    // exception names dateInput, the earlier one.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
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

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dateInput;
      EditText dateInput = (EditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.homeContentRadioGroupHeading;
      TextView homeContentRadioGroupHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (homeContentRadioGroupHeading == null) {
        break missingId;
      }

      id = R.id.homeCoverRadioGroup;
      RadioGroup homeCoverRadioGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
      if (homeCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nameInput;
      OMEditText nameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up as a plain View with no cast, so any view class under this id satisfies the
      // check.
      View separator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.vehicleCoverRadioGroup;
      RadioGroup vehicleCoverRadioGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
      if (vehicleCoverRadioGroup == null) {
        break missingId;
      }

      id = R.id.vehicleCoverRadioGroupHeading;
      TextView vehicleCoverRadioGroupHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (vehicleCoverRadioGroupHeading == null) {
        break missingId;
      }

      // The cast to NestedScrollView is not guarded. A layout whose root is another class fails
      // here with ClassCastException, after all lookups have passed.
      return new FragmentRequestDocumentsBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginLeft, contentMarginRight, continueButton, dateInput,
          homeContentRadioGroupHeading, homeCoverRadioGroup, layoutRoot, nameInput, screenHeading,
          separator, vehicleCoverRadioGroup, vehicleCoverRadioGroupHeading);
    }
    // id still holds the value from the failed step, and getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

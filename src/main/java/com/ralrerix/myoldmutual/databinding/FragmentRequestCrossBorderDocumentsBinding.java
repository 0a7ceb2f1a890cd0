/*
 * Wraps an inflated cross-border document request screen whose root is a NestedScrollView, giving
 * callers typed access to the continue button, the country spinner and the start and end date
 * inputs. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and stops at the first one that is absent, so a binding is created only for
 * a tree that holds all of them. Once built, the binding holds fixed references and no other
 * state, and getRoot returns the same root object on every call.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code fragment_request_cross_border_documents} layout.
 */
public final class FragmentRequestCrossBorderDocumentsBinding implements ViewBinding {
  /**
   * The tree's outermost view. bind casts the given root to this type, so a layout whose top
   * element is another class fails with ClassCastException before any binding is constructed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final OMDateInput endDate;

  @NonNull
  public final OMDateInput startDate;

  /**
   * Receives every view that bind resolved, in alphabetical order of the id names; only the root
   * and four children are kept as fields.
   */
  public FragmentRequestCrossBorderDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull GradientButton continueButton,
      @NonNull Spinner countrySpinner, @NonNull TextView dropdownHeading,
      @NonNull OMDateInput endDate, @NonNull LinearLayout inputContainer,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView screenHeading,
      @NonNull NestedScrollView scrollRoot, @NonNull OMDateInput startDate) {

    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countrySpinner = countrySpinner;
    this.endDate = endDate;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestCrossBorderDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestCrossBorderDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout parameters
    // suited to the parent. Attaching is done separately below, so the returned root is the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_request_cross_border_documents, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, so callers must
    // supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCrossBorderDocumentsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order and the first absent view ends the search, so when several
    // views are missing only the earliest one in this sequence is reported.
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

      id = R.id.countrySpinner;
      Spinner countrySpinner = (Spinner) AppHelpers.findViewByIdRecursive(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.dropdownHeading;
      TextView dropdownHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (dropdownHeading == null) {
        break missingId;
      }

      id = R.id.endDate;
      OMDateInput endDate = (OMDateInput) AppHelpers.findViewByIdRecursive(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.screenHeading;
      TextView screenHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      // No lookup is needed here because the scroll root is the root view itself, so it can never
      // be reported as missing.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.startDate;
      OMDateInput startDate = (OMDateInput) AppHelpers.findViewByIdRecursive(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      return new FragmentRequestCrossBorderDocumentsBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginLeft, contentMarginRight, continueButton, countrySpinner,
          dropdownHeading, endDate, inputContainer, layoutRoot, screenHeading, scrollRoot,
          startDate);
    }
    // Reached only through a break. If startDate is absent, for example, id still holds that
    // view's id, and the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

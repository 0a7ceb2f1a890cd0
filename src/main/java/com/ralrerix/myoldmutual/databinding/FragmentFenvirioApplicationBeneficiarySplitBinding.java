/*
 * Gives typed access to the views of the beneficiary split screen: a LinearLayout container, a
 * continue button, a checkbox, a heading, the inner ConstraintLayout, and the percentage total and
 * error texts. inflate creates the layout and hands it to bind. bind finds each required id in
 * turn and fails on the first absent one, putting its resource name in the exception message.
 * Separators, guidelines and some headings must also be present for bind to succeed, but they get
 * no field of their own.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationBeneficiarySplitBinding implements ViewBinding {
  /**
   * Unlike the two details bindings, this one has no public scrollRoot field, so callers reach the
   * scroll view only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout beneficiariesContainer;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final CheckBox evenSplitCheckbox;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView percentageTotal;

  @NonNull
  public final TextView percentageTotalError;

  /**
   * Stores the views without checking them; bind calls it only once every lookup has returned
   * non-null.
   */
  public FragmentFenvirioApplicationBeneficiarySplitBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout beneficiariesContainer, @NonNull ImageView bottomPattern,
      @NonNull View bottomSeparator, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull GradientButton continueButton,
      @NonNull CheckBox evenSplitCheckbox, @NonNull TextView fullNameHeading,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView percentageHeading, @NonNull TextView percentageTotal,
      @NonNull TextView percentageTotalError, @NonNull TextView stepCounter,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.beneficiariesContainer = beneficiariesContainer;
    this.continueButton = continueButton;
    this.evenSplitCheckbox = evenSplitCheckbox;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.percentageTotal = percentageTotal;
    this.percentageTotalError = percentageTotalError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiarySplitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiarySplitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so root is the layout's top view rather
    // than the parent, and bind receives the right tree.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_beneficiary_split, parent, false);
    // Attaching by hand keeps the return value the same in both cases; a true flag with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioApplicationBeneficiarySplitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; if, say, evenSplitCheckbox is absent, every earlier
      // lookup has passed and id holds R.id.evenSplitCheckbox at the break.
      id = R.id.beneficiariesContainer;
      LinearLayout beneficiariesContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (beneficiariesContainer == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      // Held as a plain View with no cast, so a view of any class with this id passes; only its
      // presence is checked.
      View bottomSeparator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.continueButton;
      GradientButton continueButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.evenSplitCheckbox;
      // A view with this id that is not a CheckBox throws ClassCastException here, before the
      // missing-view path can run.
      CheckBox evenSplitCheckbox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (evenSplitCheckbox == null) {
        break missingId;
      }

      id = R.id.fullNameHeading;
      TextView fullNameHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (fullNameHeading == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.percentageHeading;
      TextView percentageHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (percentageHeading == null) {
        break missingId;
      }

      id = R.id.percentageTotal;
      TextView percentageTotal = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (percentageTotal == null) {
        break missingId;
      }

      id = R.id.percentageTotalError;
      TextView percentageTotalError = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (percentageTotalError == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      // Last lookup; when it passes, control falls through to the return and the throw below is
      // skipped.
      View topSeparator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast only here, so a top view that is not a NestedScrollView throws
      // ClassCastException after all the lookups have passed.
      return new FragmentFenvirioApplicationBeneficiarySplitBinding((NestedScrollView) rootView,
          beneficiariesContainer, bottomPattern, bottomSeparator, contentMarginEnd,
          contentMarginStart, continueButton, evenSplitCheckbox, fullNameHeading, heading,
          layoutRoot, percentageHeading, percentageTotal, percentageTotalError, stepCounter,
          topSeparator);
    }
    // Runs only after a break; id still holds the last id tried, which getResourceName turns into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a layout missing a required view, with the resource name
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

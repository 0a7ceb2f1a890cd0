/*
 * Gives typed access to the life details form. The form holds name, surname and date-of-birth
 * inputs, a title dropdown, a VariableStepSlider, a MoneyCardView, a NoteCard and a save button,
 * all inside a NestedScrollView root. Both inflate methods hand the inflated tree to bind. bind
 * checks every required id in a fixed order and throws on the first absent one. As in the
 * beneficiary details binding, the root also fills the public scrollRoot field, so getRoot and
 * scrollRoot refer to one view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView;
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider;
import com.ralrerix.myoldmutual.view.NoteCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationLifeDetailsBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as scrollRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OMEditText dateOfBirthInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final VariableStepSlider fenviRioSlider;

  @NonNull
  public final OMEditText firstNamesInput;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final MoneyCardView moneyCard;

  @NonNull
  public final GradientButton saveButton;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final OMEditText surnameInput;

  @NonNull
  public final OMDropDown titleDropdown;

  @NonNull
  public final NoteCard updateCoverAmountNotice;

  /**
   * Performs no checks; bind calls it only after every lookup has passed, and callers using it
   * directly must supply non-null views themselves.
   */
  public FragmentFenvirioApplicationLifeDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull TextView coverAmountHeading,
      @NonNull OMEditText dateOfBirthInput, @NonNull TextView description,
      @NonNull VariableStepSlider fenviRioSlider, @NonNull OMEditText firstNamesInput,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull MoneyCardView moneyCard, @NonNull GradientButton saveButton,
      @NonNull NestedScrollView scrollRoot, @NonNull TextView stepCounter,
      @NonNull OMEditText surnameInput, @NonNull OMDropDown titleDropdown,
      @NonNull NoteCard updateCoverAmountNotice) {
    this.rootView = rootView;
    this.dateOfBirthInput = dateOfBirthInput;
    this.description = description;
    this.fenviRioSlider = fenviRioSlider;
    this.firstNamesInput = firstNamesInput;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.moneyCard = moneyCard;
    this.saveButton = saveButton;
    this.scrollRoot = scrollRoot;
    this.surnameInput = surnameInput;
    this.titleDropdown = titleDropdown;
    this.updateCoverAmountNotice = updateCoverAmountNotice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioApplicationLifeDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied to any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvirioApplicationLifeDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout's top view; passing parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_life_details, parent, false);
    // A true flag requires a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioApplicationLifeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the exception names the first missing view; for
      // example, with coverAmountHeading absent, id is R.id.coverAmountHeading at the break, and
      // later views are never searched.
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

      id = R.id.coverAmountHeading;
      TextView coverAmountHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountHeading == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInput;
      OMEditText dateOfBirthInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fenviRioSlider;
      // Custom view classes are cast like platform ones; if the layout declares another class
      // under this id, the cast throws ClassCastException rather than the missing-view error.
      VariableStepSlider fenviRioSlider = (VariableStepSlider) AppHelpers.findViewByIdRecursive(rootView, id);
      if (fenviRioSlider == null) {
        break missingId;
      }

      id = R.id.firstNamesInput;
      OMEditText firstNamesInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (firstNamesInput == null) {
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

      id = R.id.moneyCard;
      MoneyCardView moneyCard = (MoneyCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (moneyCard == null) {
        break missingId;
      }

      id = R.id.saveButton;
      GradientButton saveButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing id; a top view that
      // is not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      OMEditText surnameInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.titleDropdown;
      OMDropDown titleDropdown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (titleDropdown == null) {
        break missingId;
      }

      id = R.id.updateCoverAmountNotice;
      // Last required lookup; when it passes, the block returns and the throw below never runs.
      NoteCard updateCoverAmountNotice = (NoteCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (updateCoverAmountNotice == null) {
        break missingId;
      }

      // scrollRoot fills both the rootView and scrollRoot arguments, which is why getRoot() and
      // scrollRoot return the same object.
      return new FragmentFenvirioApplicationLifeDetailsBinding(scrollRoot,
          bottomPattern, contentMarginLeft, contentMarginRight, coverAmountHeading, dateOfBirthInput,
          description, fenviRioSlider, firstNamesInput, heading, layoutRoot, moneyCard, saveButton,
          scrollRoot, stepCounter, surnameInput, titleDropdown, updateCoverAmountNotice);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if the id does
    // not name a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout lacking a required view, with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

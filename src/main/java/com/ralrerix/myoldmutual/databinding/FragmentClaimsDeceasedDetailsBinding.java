/*
 * Binds the deceased-details claim screen. inflate builds the layout's view tree and passes it to
 * bind. bind looks up every required child by id and throws a NullPointerException naming the
 * first id it cannot find; otherwise it builds an immutable holder. Callers reach the name,
 * ID-number, date and reason inputs, the death-cause radio group, the person group and the primary
 * button through public final fields, and call getRoot for the scroll view to display. Each bind
 * call searches the given tree afresh, and instances share no state.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDateInput;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Every reference is fixed in the constructor and never reassigned, so callers reach these views
 * without repeating id lookups.
 */
public final class FragmentClaimsDeceasedDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind also passes the same view as scrollRoot, so
   * both names refer to one object.
   */
  private final NestedScrollView rootView;

  /**
   * As a RadioGroup it allows at most one of the radio buttons inside it to be checked at a time.
   */
  public final RadioGroup deathCauseGroup;

  public final OMDateInput deathDateInput;

  public final OMDateInput funeralDateInput;

  public final OMEditText idNumberInput;

  public final ConstraintLayout layoutRoot;

  public final OMEditText nameInput;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to all views it references at
   * once.
   */
  public final Group personGroup;

  public final GradientButton primaryButton;

  public final NestedScrollView scrollRoot;

  public final OMDropDown unnaturalDeathReasonDropdown;

  public final OMEditText unnaturalDeathReasonInput;

  /**
   * Receives every view that bind verified, including the guidelines, dividers, heading,
   * description and both radio buttons, but keeps only eleven of them in fields besides the root.
   */
  public FragmentClaimsDeceasedDetailsBinding(NestedScrollView rootView,
      View backgroundWhite, Guideline contentMarginEnd,
      Guideline contentMarginStart, RadioGroup deathCauseGroup,
      OMDateInput deathDateInput, TextView description,
      View dividerBottom, View dividerTop,
      OMDateInput funeralDateInput, TextView heading,
      OMEditText idNumberInput, ConstraintLayout layoutRoot,
      OMEditText nameInput, OMRadioButton naturalDeathRadio,
      Group personGroup, GradientButton primaryButton,
      NestedScrollView scrollRoot, OMRadioButton unnaturalDeathRadio,
      OMDropDown unnaturalDeathReasonDropdown,
      OMEditText unnaturalDeathReasonInput) {
    this.rootView = rootView;
    this.deathCauseGroup = deathCauseGroup;
    this.deathDateInput = deathDateInput;
    this.funeralDateInput = funeralDateInput;
    this.idNumberInput = idNumberInput;
    this.layoutRoot = layoutRoot;
    this.nameInput = nameInput;
    this.personGroup = personGroup;
    this.primaryButton = primaryButton;
    this.scrollRoot = scrollRoot;
    this.unnaturalDeathReasonDropdown = unnaturalDeathReasonDropdown;
    this.unnaturalDeathReasonInput = unnaturalDeathReasonInput;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout parameters from a container
   * until a caller adds it somewhere.
   */
  public static FragmentClaimsDeceasedDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentClaimsDeceasedDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the inflated root itself rather
    // than the parent; the parent only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_claims_deceased_details, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains all twenty required ids. Another root type,
   * or a found view of another type, makes a cast throw ClassCastException, and an absent id
   * throws NullPointerException.
   */
  public static FragmentClaimsDeceasedDetailsBinding bind(View rootView) {
    // Declared outside the labelled block so that the id of the last attempted lookup is still
    // readable when building the error message after a break.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are absent only the
      // first in that order is reported.
      id = R.id.backgroundWhite;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, R.id.backgroundWhite);
      if (backgroundWhite == null) {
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

      id = R.id.deathCauseGroup;
      RadioGroup deathCauseGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.deathCauseGroup);
      if (deathCauseGroup == null) {
        break missingId;
      }

      id = R.id.deathDateInput;
      OMDateInput deathDateInput = (OMDateInput) ViewBindings.findChildViewById(rootView, R.id.deathDateInput);
      if (deathDateInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.funeralDateInput;
      OMDateInput funeralDateInput = (OMDateInput) ViewBindings.findChildViewById(rootView, R.id.funeralDateInput);
      if (funeralDateInput == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
      if (heading == null) {
        break missingId;
      }

      id = R.id.idNumberInput;
      OMEditText idNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.idNumberInput);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nameInput;
      OMEditText nameInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.nameInput);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.naturalDeathRadio;
      OMRadioButton naturalDeathRadio = (OMRadioButton) ViewBindings.findChildViewById(rootView, R.id.naturalDeathRadio);
      if (naturalDeathRadio == null) {
        break missingId;
      }

      id = R.id.personGroup;
      Group personGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.personGroup);
      if (personGroup == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = (GradientButton) ViewBindings.findChildViewById(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      // Not looked up: the scroll root is the bound view itself. id keeps its previous value here,
      // and only a failed cast can stop this step.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.unnaturalDeathRadio;
      OMRadioButton unnaturalDeathRadio = (OMRadioButton) ViewBindings.findChildViewById(rootView, R.id.unnaturalDeathRadio);
      if (unnaturalDeathRadio == null) {
        break missingId;
      }

      id = R.id.unnaturalDeathReasonDropdown;
      OMDropDown unnaturalDeathReasonDropdown = (OMDropDown) ViewBindings.findChildViewById(rootView, R.id.unnaturalDeathReasonDropdown);
      if (unnaturalDeathReasonDropdown == null) {
        break missingId;
      }

      id = R.id.unnaturalDeathReasonInput;
      OMEditText unnaturalDeathReasonInput = (OMEditText) ViewBindings.findChildViewById(rootView, R.id.unnaturalDeathReasonInput);
      if (unnaturalDeathReasonInput == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The order of arguments must match the
      // constructor's parameter order, because several neighbouring parameters share a type.
      return new FragmentClaimsDeceasedDetailsBinding((NestedScrollView) rootView,
          backgroundWhite, contentMarginEnd, contentMarginStart, deathCauseGroup, deathDateInput,
          description, dividerBottom, dividerTop, funeralDateInput, heading, idNumberInput,
          layoutRoot, nameInput, naturalDeathRadio, personGroup, primaryButton, scrollRoot,
          unnaturalDeathRadio, unnaturalDeathReasonDropdown, unnaturalDeathReasonInput);
    }
    // Turns the numeric id into its full resource name. For example, if the description view is
    // absent, id is R.id.description and the message reads "Missing required view with ID:
    // <package>:id/description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

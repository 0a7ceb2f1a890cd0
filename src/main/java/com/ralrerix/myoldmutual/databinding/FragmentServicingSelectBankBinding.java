/*
 * Binds the views of the fragment_servicing_select_bank layout to typed public fields. The layout
 * scrolls and holds buttons, a selectable group, an error frame, a note card and heading texts.
 * inflate builds the tree and hands its root to bind, which looks up fourteen required views by id
 * in alphabetical order and throws naming the first absent one. The root is cast to
 * NestedScrollView only when the binding is constructed, and getRoot returns it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.RadioSelectableGroup;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.NoteCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentServicingSelectBankBinding implements ViewBinding {
  /**
   * Comes from casting bind's argument in its final return, so that argument must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The binding keeps eight of the fourteen required children as fields, each found by id anywhere
   * below the root.
   */
  @NonNull
  public final SolidButton addBankAccountButton;

  @NonNull
  public final RadioSelectableGroup bankAccountSelectionContainer;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final FrameLayout fetchError;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final TextView topSectionText;

  @NonNull
  public final NoteCard warningNote;

  /**
   * Parameters follow bind's alphabetical lookup order. The guidelines, errorMessage,
   * existingDetailsHeading, headingSection and primaryButton must be passed but get no field, so
   * callers have to look them up again from the root.
   */
  public FragmentServicingSelectBankBinding(@NonNull NestedScrollView rootView,
      @NonNull SolidButton addBankAccountButton,
      @NonNull RadioSelectableGroup bankAccountSelectionContainer,
      @NonNull LinearLayout bottomSection, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull TextView errorMessage,
      @NonNull TextView existingDetailsHeading, @NonNull FrameLayout fetchError,
      @NonNull TextView heading, @NonNull LinearLayout headingSection,
      @NonNull GradientButton primaryButton, @NonNull TextView stepCounter,
      @NonNull TextView topSectionText, @NonNull NoteCard warningNote) {
    this.rootView = rootView;
    this.addBankAccountButton = addBankAccountButton;

    this.bankAccountSelectionContainer = bankAccountSelectionContainer;

    this.bottomSection = bottomSection;

    this.fetchError = fetchError;

    this.heading = heading;

    this.stepCounter = stepCounter;

    this.topSectionText = topSectionText;

    this.warningNote = warningNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicingSelectBankBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Each step sets id before its lookup. A null result breaks out to the throw below with id
    // still naming that view, and only the return inside the block avoids the throw.
    missingId: {
      id = R.id.addBankAccountButton;
      SolidButton addBankAccountButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (addBankAccountButton == null) {
        break missingId;
      }

      id = R.id.bankAccountSelectionContainer;
      RadioSelectableGroup bankAccountSelectionContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bankAccountSelectionContainer == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      LinearLayout bottomSection = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      // The guidelines are required for binding to succeed even though no field keeps them, so
      // removing one from the layout makes every bind of this screen throw.
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.existingDetailsHeading;
      TextView existingDetailsHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (existingDetailsHeading == null) {
        break missingId;
      }

      id = R.id.fetchError;
      FrameLayout fetchError = AppHelpers.findViewByIdRecursive(rootView, id);
      if (fetchError == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingSection;
      LinearLayout headingSection = AppHelpers.findViewByIdRecursive(rootView, id);
      if (headingSection == null) {
        break missingId;
      }

      // primaryButton is required but not stored. A layout without it fails here even though none
      // of this class's fields refer to it.
      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.topSectionText;
      TextView topSectionText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topSectionText == null) {
        break missingId;
      }

      id = R.id.warningNote;
      NoteCard warningNote = AppHelpers.findViewByIdRecursive(rootView, id);
      if (warningNote == null) {
        break missingId;
      }

      // This is the only point where the root is cast. A root of another type throws
      // ClassCastException only after all fourteen lookups have succeeded, not at a lookup step.
      return new FragmentServicingSelectBankBinding((NestedScrollView) rootView,
          addBankAccountButton, bankAccountSelectionContainer, bottomSection, contentMarginLeft,
          contentMarginRight, errorMessage, existingDetailsHeading, fetchError, heading,
          headingSection, primaryButton, stepCounter, topSectionText, warningNote);
    }
    // For example, if bottomSection is absent, the first two lookups pass, the third breaks, and
    // the message ends with bottomSection's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentServicingSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived from one and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicingSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes the layout params. Attaching happens by
    // hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_servicing_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

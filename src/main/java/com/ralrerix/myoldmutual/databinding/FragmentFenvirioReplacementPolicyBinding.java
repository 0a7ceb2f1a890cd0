/*
 * Binds the views of the replacement policy layout, which holds a radio group with yes and no
 * buttons and a continue button, to typed fields. inflate builds the layout and passes its root to
 * bind, which looks up each required ID under the root in order. bind throws on the first absent
 * ID, naming it, and otherwise builds the binding. The no button, product details container,
 * guidelines, layout root, bottom pattern and step counter are required but not kept, while the
 * yes button, card, heading and message are stored.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioReplacementPolicyBinding implements ViewBinding {
  /**
   * Root returned by getRoot; replacementPolicyScrollView refers to the same object, because bind
   * sets both from the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SolidButton renmeLixButton;

  @NonNull
  public final GradientButton continueButton;

  @NonNull
  public final TextView promptMessage;

  /**
   * The no button is found by bind but not stored, so it cannot be reached through this binding's
   * fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView replacementPolicyHeading;

  @NonNull
  public final NestedScrollView replacementPolicyScrollView;

  @NonNull
  public final RadioButton yesButton;

  @NonNull
  public final MaterialCardView yesCard;

  @NonNull
  public final TextView yesHeading;

  @NonNull
  public final TextView yesMessage;

  /**
   * Takes the root plus all seventeen looked-up views but stores only ten; the rest are discarded
   * once construction ends.
   */
  public FragmentFenvirioReplacementPolicyBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull SolidButton renmeLixButton,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull GradientButton continueButton, @NonNull ConstraintLayout layoutRoot,
      @NonNull RadioButton noButton,
      @NonNull ConstraintLayout productDetailsContainer, @NonNull TextView promptMessage,
      @NonNull RadioGroup radioGroup, @NonNull TextView replacementPolicyHeading,
      @NonNull NestedScrollView replacementPolicyScrollView, @NonNull TextView stepCounter,
      @NonNull RadioButton yesButton, @NonNull MaterialCardView yesCard,
      @NonNull TextView yesHeading, @NonNull TextView yesMessage) {
    this.rootView = rootView;
    this.renmeLixButton = renmeLixButton;
    this.continueButton = continueButton;
    this.promptMessage = promptMessage;
    this.radioGroup = radioGroup;
    this.replacementPolicyHeading = replacementPolicyHeading;
    this.replacementPolicyScrollView = replacementPolicyScrollView;
    this.yesButton = yesButton;
    this.yesCard = yesCard;
    this.yesHeading = yesHeading;
    this.yesMessage = yesMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioReplacementPolicyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentFenvirioReplacementPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; any attaching is
    // done by the next step.
    View root = inflater.inflate(R.layout.fragment_fenvirio_replacement_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView at the layout root; otherwise the cast below and the
   * constructor call fail with a ClassCastException.
   */
  @NonNull
  public static FragmentFenvirioReplacementPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so a break lands on the throw with the ID that came back null;
    // for example, a layout without noButton stops at that lookup and the message names noButton.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.renmeLixButton;
      SolidButton renmeLixButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (renmeLixButton == null) {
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

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.noButton;
      RadioButton noButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.productDetailsContainer;
      ConstraintLayout productDetailsContainer = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productDetailsContainer == null) {
        break missingId;
      }

      id = R.id.promptMessage;
      TextView promptMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.replacementPolicyHeading;
      TextView replacementPolicyHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (replacementPolicyHeading == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it needs no lookup and has no missing-ID case.
      NestedScrollView replacementPolicyScrollView = (NestedScrollView) rootView;

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.yesCard;
      MaterialCardView yesCard = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesCard == null) {
        break missingId;
      }

      id = R.id.yesHeading;
      TextView yesHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesHeading == null) {
        break missingId;
      }

      id = R.id.yesMessage;
      TextView yesMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesMessage == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups by ID succeed.
      return new FragmentFenvirioReplacementPolicyBinding((NestedScrollView) rootView, bottomPattern,
          renmeLixButton, contentMarginLeft, contentMarginRight, continueButton, layoutRoot,
          noButton, productDetailsContainer, promptMessage, radioGroup, replacementPolicyHeading,
          replacementPolicyScrollView, stepCounter, yesButton, yesCard, yesHeading, yesMessage);
    }
    // Turns the numeric ID into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind need no catch; a missing view
    // stops binding at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

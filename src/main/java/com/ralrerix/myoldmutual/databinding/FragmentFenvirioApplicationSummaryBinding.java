/*
 * Wraps the application summary layout, exposing the declaration checkbox, card container,
 * heading, premium value text and submit button as typed fields. The inflate methods build the
 * layout and pass its root to bind. bind requires every listed view under that root and throws on
 * the first one it cannot find. getRoot returns the scroll view at the top.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationSummaryBinding implements ViewBinding {
  /**
   * This field is the only reference to the root. scrollRoot is passed to the constructor but not
   * stored, so getRoot is the way back to it.
   */
  private final NestedScrollView rootView;


  /**
   * The pattern image, guidelines, divider, premium card background and title are required by bind
   * but dropped by the constructor.
   */
  public final SeparableCheckBox acceptDeclarationCheckbox;
  public final LinearLayout cardContainer;
  public final TextView heading;
  public final ConstraintLayout layoutRoot;
  public final TextView premiumCardValue;
  public final GradientButton submitButton;

  /**
   * Keeps the root and six of the thirteen views passed in, matched by position. Several TextView
   * arguments sit side by side, so reordering them would compile and bind the wrong text.
   */
  public FragmentFenvirioApplicationSummaryBinding(NestedScrollView rootView,
      SeparableCheckBox acceptDeclarationCheckbox, ImageView bottomPattern,
      LinearLayout cardContainer, Guideline contentMarginLeft,
      Guideline contentMarginRight, View divider, TextView heading,
      ConstraintLayout layoutRoot, MaterialCardView premiumCardBackground,
      TextView premiumCardTitle, TextView premiumCardValue,
      NestedScrollView scrollRoot, GradientButton submitButton) {
    this.rootView = rootView;
    this.acceptDeclarationCheckbox = acceptDeclarationCheckbox;
    this.cardContainer = cardContainer;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.premiumCardValue = premiumCardValue;
    this.submitButton = submitButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its search, so when a search returns null the break leaves id naming
   * that view. For example, if premiumCardTitle is missing, the ten lookups before it succeed and
   * the break skips premiumCardValue, the cast and submitButton. The message then names
   * premiumCardTitle. This layout has no step counter, so none is checked.
   */
  public static FragmentFenvirioApplicationSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.acceptDeclarationCheckbox;
      SeparableCheckBox acceptDeclarationCheckbox = (SeparableCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (acceptDeclarationCheckbox == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is not cast, so any View with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.premiumCardBackground;
      MaterialCardView premiumCardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (premiumCardBackground == null) {
        break missingId;
      }

      id = R.id.premiumCardTitle;
      TextView premiumCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumCardTitle == null) {
        break missingId;
      }

      id = R.id.premiumCardValue;
      TextView premiumCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumCardValue == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If it is not a NestedScrollView, this throws
      // ClassCastException before submitButton is checked.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentFenvirioApplicationSummaryBinding((NestedScrollView) rootView,
          acceptDeclarationCheckbox, bottomPattern, cardContainer, contentMarginLeft,
          contentMarginRight, divider, heading, layoutRoot, premiumCardBackground, premiumCardTitle,
          premiumCardValue, scrollRoot, submitButton);
    }
    // Reached only by a break, with id holding the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentFenvirioApplicationSummaryBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFenvirioApplicationSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout's root for bind. The parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_summary, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here. A root attached here stays
      // attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }
}

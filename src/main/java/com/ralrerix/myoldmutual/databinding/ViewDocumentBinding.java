/*
 * Binds the document card layout, which is inflated straight into a caller-supplied parent, to
 * typed fields for its inner layout, error accent bar, error icon, error message, success marker
 * and upload icon. inflate adds the layout's views to parent and then runs bind on parent. The
 * binding's root is therefore the parent itself rather than a view from the layout. bind requires
 * fourteen children, and it throws a NullPointerException naming the first absent one before any
 * binding exists.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewDocumentBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, so it is typed
   * View and never cast.
   */
  private final View rootView;

  public final ConstraintLayout cardRootLayout;

  public final View errorAccentBar;

  public final ImageView errorIcon;

  public final TextView errorMessage;

  public final RadioButton successIcon;

  public final ImageView uploadIcon;

  public ViewDocumentBinding(View rootView, MaterialCardView card,
      ConstraintLayout cardRootLayout, CheckBox checkbox, Guideline contentMarginEnd,
      Guideline contentMarginStart, TextView description, View errorAccentBar, ImageView errorIcon,
      TextView errorMessage, Barrier rightIconBarrier, RadioButton successIcon, TextView title,
      ImageView uploadIcon, TextView value) {

    this.rootView = rootView;
    this.cardRootLayout = cardRootLayout;
    this.errorAccentBar = errorAccentBar;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.successIcon = successIcon;
    this.uploadIcon = uploadIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Fourteen lookups run in the order written, and each overwrites id before searching. A null
   * result jumps past the constructor call, leaving id set to that child. Lookups after the
   * failure never run. For example, with description and title both absent, only description
   * appears in the message. A child of the wrong class throws ClassCastException instead of the
   * NullPointerException.
   */
  public static ViewDocumentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardRootLayout;
      ConstraintLayout cardRootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardRootLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Guidelines are invisible ConstraintLayout helpers, yet they are views with ids and must be
      // present like the rest.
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

      id = R.id.description;
      TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorAccentBar;
      // No cast, so any view class with this id satisfies the check.
      View errorAccentBar = AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorAccentBar == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.rightIconBarrier;
      Barrier rightIconBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (rightIconBarrier == null) {
        break missingId;
      }

      id = R.id.successIcon;
      // successIcon must be a RadioButton in the layout. Any other widget class fails this cast.
      RadioButton successIcon = (RadioButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      ImageView uploadIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView is passed without a cast, so the root may be any view type.
      return new ViewDocumentBinding(rootView, card, cardRootLayout, checkbox,
          contentMarginEnd, contentMarginStart, description, errorAccentBar, errorIcon,
          errorMessage, rightIconBarrier, successIcon, title, uploadIcon, value);
    }
    // Converts the numeric id kept in id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent because the views are placed directly into it.
   */
  public static ViewDocumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the inflated views to parent and
    // returns parent.
    inflater.inflate(R.layout.view_document, parent);
    // bind searches all of parent, so children that parent already held are part of the searched
    // tree too.
    return bind(parent);
  }
}

/*
 * Binds the expandable card layout to typed view references. inflate builds
 * R.layout.view_expandable_card, optionally adds it to a parent, and hands the new root to bind.
 * bind looks up each required ID in a fixed order and either constructs the binding or throws,
 * naming the first ID it could not find. The result holds the root ConstraintLayout and nine final
 * view fields, all set once in the constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewExpandableCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView buttonArrow;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout toggleButtonContainer;

  @NonNull
  public final ImageView toggleChevron;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final View topDivider;

  /**
   * Sixteen views follow the root, and nine of them are kept as fields. The barrier, the four
   * guidelines, footer and subheading are not kept, so callers cannot reach them through this
   * binding.
   */
  public ViewExpandableCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomButtonBarrier, @NonNull View bottomDivider,
      @NonNull ImageView buttonArrow, @NonNull LinearLayout cardContent,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull Guideline contentMarginTop,
      @NonNull TextView footer, @NonNull TextView heading, @NonNull ImageView icon,
      @NonNull TextView subheading, @NonNull ConstraintLayout toggleButtonContainer,
      @NonNull ImageView toggleChevron, @NonNull TextView toggleText, @NonNull View topDivider) {

    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonArrow = buttonArrow;
    this.cardContent = cardContent;
    this.heading = heading;
    this.icon = icon;
    this.toggleButtonContainer = toggleButtonContainer;
    this.toggleChevron = toggleChevron;
    this.toggleText = toggleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card. With no parent, the inflater has none to derive the root's layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root. The
    // attach flag here is the literal false, and any attachment happens separately below.
    View root = inflater.inflate(R.layout.view_expandable_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required ID is missing, the inflated view stays in
    // the parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ViewExpandableCardBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labeled block to the error path after it. A
    // view of an unexpected class fails earlier, with ClassCastException at its cast.
    missingId: {
      // Only the first missing ID in this order is reported. For example, if both footer and icon
      // were absent, the message would name footer.
      id = R.id.bottomButtonBarrier;
      Barrier bottomButtonBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomButtonBarrier == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonArrow;
      ImageView buttonArrow = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (buttonArrow == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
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

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.toggleButtonContainer;
      ConstraintLayout toggleButtonContainer =
          (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (toggleButtonContainer == null) {
        break missingId;
      }

      id = R.id.toggleChevron;
      ImageView toggleChevron = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (toggleChevron == null) {
        break missingId;
      }

      id = R.id.toggleText;
      TextView toggleText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups succeed. The root is then cast to
      // ConstraintLayout, so a root of another class throws ClassCastException here even though
      // every child was found.
      return new ViewExpandableCardBinding((ConstraintLayout) rootView, bottomButtonBarrier,
          bottomDivider, buttonArrow, cardContent, contentMarginBottom, contentMarginLeft,
          contentMarginRight, contentMarginTop, footer, heading, icon, subheading,
          toggleButtonContainer, toggleChevron, toggleText, topDivider);
    }
    // id still holds the ID whose lookup failed, because every break follows its own assignment.
    // getResourceName turns that ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, as an unchecked NullPointerException rather than
    // later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

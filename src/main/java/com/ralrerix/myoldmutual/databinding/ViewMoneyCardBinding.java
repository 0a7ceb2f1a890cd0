/*
 * Binds a money card that shows a primary description and value, and a secondary description and
 * value, split by a separator and placed between left and right Guidelines inside a
 * ConstraintLayout. inflate adds the layout into the caller's parent and binds the parent. Because
 * of that, the card's ConstraintLayout is found by id instead of serving as the root. bind
 * resolves nine ids and stops at the first one missing. Only the root, the secondary-text Group
 * and the separator are kept as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewMoneyCardBinding implements ViewBinding {
  /**
   * The View passed to bind, kept without a cast; through inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * shows or hides those views together.
   */
  @NonNull
  public final Group secondaryTextGroup;

  /**
   * A plain View with no cast, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View separator;

  public ViewMoneyCardBinding(@NonNull View rootView, @NonNull ConstraintLayout cardRootLayout,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView primaryDescriptionTextView, @NonNull TextView primaryValueTextView,
      @NonNull TextView secondaryDescriptionTextView, @NonNull Group secondaryTextGroup,
      @NonNull TextView secondaryValueTextView, @NonNull View separator) {

    this.rootView = rootView;
    this.secondaryTextGroup = secondaryTextGroup;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the name "parent" rather than later, during inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaches the views to parent; cardRootLayout then becomes one of parent's descendants rather
    // than the root.
    inflater.inflate(R.layout.view_money_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMoneyCardBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order from cardRootLayout to separator, and the first null exits with
    // its id kept. Example: a layout that lacks both secondaryTextGroup and separator is reported
    // as missing secondaryTextGroup, the seventh check, and separator is never looked up.
    missingId: {
      id = R.id.cardRootLayout;
      // Unlike the wide drill-down card, this card's ConstraintLayout is looked up by id, because
      // the root here is the caller's parent.
      ConstraintLayout cardRootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardRootLayout == null) {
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

      id = R.id.primaryDescriptionTextView;
      TextView primaryDescriptionTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.primaryValueTextView;
      TextView primaryValueTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryValueTextView == null) {
        break missingId;
      }

      id = R.id.secondaryDescriptionTextView;
      TextView secondaryDescriptionTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextGroup;
      Group secondaryTextGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryTextGroup == null) {
        break missingId;
      }

      id = R.id.secondaryValueTextView;
      TextView secondaryValueTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryValueTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root is passed on as given.
      return new ViewMoneyCardBinding(rootView, cardRootLayout, contentMarginLeft,
          contentMarginRight, primaryDescriptionTextView, primaryValueTextView,
          secondaryDescriptionTextView, secondaryTextGroup, secondaryValueTextView, separator);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

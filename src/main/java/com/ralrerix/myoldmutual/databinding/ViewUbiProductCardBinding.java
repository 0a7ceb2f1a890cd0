/*
 * Binds a product card layout with a ConstraintLayout root, checking for content and heading text
 * views, two guidelines, an icon and a primary button. Only the root, the icon and the button are
 * kept as fields. inflate builds the card detached and can add it to a parent; both paths go
 * through bind, which checks six ids in order, casts the root and throws naming the first id with
 * no view.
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

import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewUbiProductCardBinding implements ViewBinding {
  /**
   * The root field is private here, unlike some sibling bindings; callers reach the root through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SolidButton primaryButton;

  public ViewUbiProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardContent, @NonNull TextView cardHeading,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ImageView icon, @NonNull SolidButton primaryButton) {

    this.rootView = rootView;
    this.icon = icon;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUbiProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, returning a card the caller must add to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUbiProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attach false with an explicit addView means the root is attached exactly once; when
    // attachToParent is true parent must not be null.
    View root = inflater.inflate(R.layout.view_ubi_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUbiProductCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the failure path names the first missing view; the two
    // guidelines come before the icon and button, so a missing guideline is reported even if the
    // button is missing too.
    missingId: {
      id = R.id.cardContent;
      TextView cardContent = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContent);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.cardHeading;
      TextView cardHeading = AppHelpers.findViewByIdRecursive(rootView, R.id.cardHeading);
      if (cardHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = AppHelpers.findViewByIdRecursive(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      SolidButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
      if (primaryButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast to ConstraintLayout throws
      // ClassCastException if the layout's root has another type.
      return new ViewUbiProductCardBinding((ConstraintLayout) rootView, cardContent, cardHeading,
          contentMarginLeft, contentMarginRight, icon, primaryButton);
    }
    // getResourceName converts the stored id into its package:id/name string for the
    // NullPointerException message, for example <package>:id/primaryButton when the button is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Checks a two-cell table row whose ConstraintLayout root holds left and right cell containers
 * plus four divider views, and exposes the root and both cells as public fields. inflate builds
 * the row detached, optionally adds it to a parent, and calls bind. bind confirms all six child
 * views in a fixed order, casts the root to ConstraintLayout and throws naming the first missing
 * id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTwoCellTableRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftCell;

  @NonNull
  public final LinearLayout rightCell;

  public ViewTwoCellTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View centerDivider, @NonNull LinearLayout leftCell,
      @NonNull View leftDivider, @NonNull LinearLayout rightCell, @NonNull View rightDivider) {
    this.rootView = rootView;
    this.leftCell = leftCell;
    this.rightCell = rightCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoCellTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the row is returned standalone, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoCellTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; attaching is left to addView below, so
    // attachToParent true with a null parent cannot be satisfied.
    View root = inflater.inflate(R.layout.view_two_cell_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoCellTableRowBinding bind(@NonNull View rootView) {
    int id;
    // The four dividers are checked alongside the cells even though the binding exposes only the
    // cells; id is set before each lookup so a break names the first view not found.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.centerDivider;
      View centerDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.centerDivider);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.leftCell;
      LinearLayout leftCell = AppHelpers.findViewByIdRecursive(rootView, R.id.leftCell);
      if (leftCell == null) {
        break missingId;
      }

      id = R.id.leftDivider;
      View leftDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.leftDivider);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.rightCell;
      LinearLayout rightCell = AppHelpers.findViewByIdRecursive(rootView, R.id.rightCell);
      if (rightCell == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.rightDivider);
      if (rightDivider == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewTwoCellTableRowBinding((ConstraintLayout) rootView, bottomDivider,
          centerDivider, leftCell, leftDivider, rightCell, rightDivider);
    }
    // For example, a row with no centre divider reports Missing required view with ID:
    // <package>:id/centerDivider, and the cells after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Checks that a table row layout, inflated straight into a caller's container, holds a bottom
 * divider, two description/value pairs of text views and a barrier. inflate adds the layout's
 * views to parent and then binds parent itself, so getRoot returns the caller's container, not a
 * new view. bind looks the six views up in a fixed order, stops at the first one not found, and
 * reports it by resource name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTableRowEndDominantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewTableRowEndDominantBinding(@NonNull View rootView,
      @NonNull View bottomDivider, @NonNull AppCompatTextView columnOneDescTextView,
      @NonNull AppCompatTextView columnOneValueTextView,
      @NonNull AppCompatTextView columnTwoDescTextView,
      @NonNull AppCompatTextView columnTwoValueTextView, @NonNull Barrier textBarrier) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableRowEndDominantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This variant has no detached mode, so parent is required; the check gives a null parent an
    // error that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches, so the row's views become direct
    // children of parent, and parent is what gets bound.
    inflater.inflate(R.layout.view_table_row_end_dominant, parent);
    return ViewTableRowEndDominantBinding.bind(parent);
  }

  @NonNull
  public static ViewTableRowEndDominantBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // the first missing view; the views after it are never looked up.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.columnOneDescTextView;
      AppCompatTextView columnOneDescTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.columnOneDescTextView);
      if (columnOneDescTextView == null) {
        break missingId;
      }

      id = R.id.columnOneValueTextView;
      AppCompatTextView columnOneValueTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.columnOneValueTextView);
      if (columnOneValueTextView == null) {
        break missingId;
      }

      id = R.id.columnTwoDescTextView;
      AppCompatTextView columnTwoDescTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.columnTwoDescTextView);
      if (columnTwoDescTextView == null) {
        break missingId;
      }

      id = R.id.columnTwoValueTextView;
      AppCompatTextView columnTwoValueTextView = AppHelpers.findViewByIdRecursive(rootView, R.id.columnTwoValueTextView);
      if (columnTwoValueTextView == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = AppHelpers.findViewByIdRecursive(rootView, R.id.textBarrier);
      if (textBarrier == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned non-null views.
      return new ViewTableRowEndDominantBinding(rootView, bottomDivider,
          columnOneDescTextView, columnOneValueTextView, columnTwoDescTextView,
          columnTwoValueTextView, textBarrier);
    }
    // getResourceName returns the package:type/entry form, so a missing barrier is reported as
    // Missing required view with ID: <package>:id/textBarrier; an id unknown to the resources
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Checks a table row layout with a bottom divider, a description and a value text view in each of
 * two columns, and a barrier, all inflated into a caller's container. inflate adds the views to
 * parent and binds parent, so the binding's root is that container. bind tries six ids in a fixed
 * order and throws on the first that yields no view.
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

public final class ViewTableRowStartDominantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewTableRowStartDominantBinding(@NonNull View rootView,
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
  public static ViewTableRowStartDominantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is added straight into parent; a null parent gets an error
    // naming it before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflation: the row's views are added under parent, and bind below searches from
    // parent rather than from a new root.
    inflater.inflate(R.layout.view_table_row_start_dominant, parent);
    return ViewTableRowStartDominantBinding.bind(parent);
  }

  @NonNull
  public static ViewTableRowStartDominantBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup is what lets a single error path after the block report
    // whichever view was missing, for example R.id.columnTwoDescTextView if the first three are
    // present but that one is not.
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

      // Only reached when every lookup succeeded; a failure at any step skips construction
      // entirely.
      return new ViewTableRowStartDominantBinding(rootView, bottomDivider,
          columnOneDescTextView, columnOneValueTextView, columnTwoDescTextView,
          columnTwoValueTextView, textBarrier);
    }
    // The message carries the full resource name of the first missing id, which is more useful in
    // a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

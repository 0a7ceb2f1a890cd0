/*
 * Checks a table row layout that has the same divider, two description/value text pairs and
 * barrier as the other row bindings, plus a guideline marking where values start. inflate puts the
 * layout's views directly into the given container and binds that container, which getRoot then
 * returns. bind walks seven ids in order and, at the first view not found, throws with that id's
 * resource name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewTableRowRatioBasedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewTableRowRatioBasedBinding(@NonNull View rootView,
      @NonNull View bottomDivider, @NonNull AppCompatTextView columnOneDesc,
      @NonNull AppCompatTextView columnOneValue, @NonNull AppCompatTextView columnTwoDesc,
      @NonNull AppCompatTextView columnTwoValue, @NonNull Barrier textBarrier,
      @NonNull Guideline valueStartGuide) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableRowRatioBasedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout is always inflated into an existing
    // container here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null this call attaches, so the inflated views join parent's children
    // and no separate root is created.
    inflater.inflate(R.layout.view_table_row_ratio_based, parent);
    return ViewTableRowRatioBasedBinding.bind(parent);
  }

  @NonNull
  public static ViewTableRowRatioBasedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being sought at the moment of a break, so the code after the block
    // can name exactly which lookup failed, and earlier successes are discarded.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      // The local names are shorter than the ids they hold: columnOneDesc is found under
      // R.id.columnOneDescTextView, and the same goes for the other three text views.
      id = R.id.columnOneDescTextView;
      AppCompatTextView columnOneDesc = AppHelpers.findViewByIdRecursive(rootView, R.id.columnOneDescTextView);
      if (columnOneDesc == null) {
        break missingId;
      }

      id = R.id.columnOneValueTextView;
      AppCompatTextView columnOneValue = AppHelpers.findViewByIdRecursive(rootView, R.id.columnOneValueTextView);
      if (columnOneValue == null) {
        break missingId;
      }

      id = R.id.columnTwoDescTextView;
      AppCompatTextView columnTwoDesc = AppHelpers.findViewByIdRecursive(rootView, R.id.columnTwoDescTextView);
      if (columnTwoDesc == null) {
        break missingId;
      }

      id = R.id.columnTwoValueTextView;
      AppCompatTextView columnTwoValue = AppHelpers.findViewByIdRecursive(rootView, R.id.columnTwoValueTextView);
      if (columnTwoValue == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = AppHelpers.findViewByIdRecursive(rootView, R.id.textBarrier);
      if (textBarrier == null) {
        break missingId;
      }

      // The guideline is checked last, so a layout missing both the barrier and the guideline
      // reports only the barrier.
      id = R.id.valueStartGuide;
      Guideline valueStartGuide = AppHelpers.findViewByIdRecursive(rootView, R.id.valueStartGuide);
      if (valueStartGuide == null) {
        break missingId;
      }

      return new ViewTableRowRatioBasedBinding(rootView, bottomDivider,
          columnOneDesc, columnOneValue, columnTwoDesc, columnTwoValue, textBarrier,
          valueStartGuide);
    }
    // The label's break lands here with id set, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

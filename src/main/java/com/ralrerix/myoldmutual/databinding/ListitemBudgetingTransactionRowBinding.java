/*
 * Binds the transaction row layout: a ConstraintLayout root whose guidelines, barriers, initials
 * view, divider and two text views must all be present. bind checks each required view in a fixed
 * order and builds the binding only when all ten are found. The first one missing ends the search
 * and is reported by name. inflate creates the layout, optionally adds it to a parent, then calls
 * bind, so both entry points share the same checks.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.InitialsView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemBudgetingTransactionRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public ListitemBudgetingTransactionRowBinding(ConstraintLayout rootView,
      Guideline contentMarginBottom, Guideline contentMarginEnd, Guideline contentMarginStart,
      Guideline contentMarginTop, Barrier endContentBarrier, InitialsView initialsView,
      View listItemDivider, Barrier startContentBarrier,
      AppCompatTextView transactionDescriptionText, AppCompatTextView transactionValueText) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListitemBudgetingTransactionRowBinding bind(View rootView) {
    // i holds the ID of the view currently being looked up and is reassigned before each lookup.
    // When a lookup returns null and control falls out of the nested ifs, i names exactly the view
    // that was missing. For example, if the initials view is absent, i was last set to
    // R.id.initialsView, and the guidelines and barrier checked before it had passed.
    int i = R.id.contentMarginBottom;
    Guideline guideline = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
    if (guideline != null) {
      i = R.id.contentMarginEnd;
      Guideline guideline1 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
      if (guideline1 != null) {
        i = R.id.contentMarginStart;
        Guideline guideline2 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
        if (guideline2 != null) {
          i = R.id.contentMarginTop;
          Guideline guideline3 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
          if (guideline3 != null) {
            i = R.id.endContentBarrier;
            Barrier barrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.endContentBarrier);
            if (barrier != null) {
              i = R.id.initialsView;
              InitialsView view = (InitialsView) AppHelpers.findViewByIdRecursive(rootView, R.id.initialsView);
              if (view != null) {
                i = R.id.listItemDivider;
                View view1 = AppHelpers.findViewByIdRecursive(rootView, R.id.listItemDivider);
                if (view1 != null) {
                  i = R.id.startContentBarrier;
                  Barrier barrier1 = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.startContentBarrier);
                  if (barrier1 != null) {
                    i = R.id.transactionDescriptionText;
                    AppCompatTextView view2 = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.transactionDescriptionText);
                    if (view2 != null) {
                      i = R.id.transactionValueText;
                      AppCompatTextView view3 = (AppCompatTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.transactionValueText);
                      if (view3 != null) {
                        // All ten lookups succeeded at this point. The root is cast to
                        // ConstraintLayout here, so a root of another type throws
                        // ClassCastException even when every child exists.
                        return new ListitemBudgetingTransactionRowBinding((ConstraintLayout) rootView, guideline, guideline1, guideline2, guideline3, barrier, view, view1, barrier1, view2, view3);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup, and the message is built from the resource name of i. For
    // example, a layout missing its divider produces "Missing required view with ID: " followed by
    // the listItemDivider resource name.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListitemBudgetingTransactionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemBudgetingTransactionRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since parent.addView is called
    // directly. The no-parent overload passes false, so it never reaches that call.
    View view = inflater.inflate(R.layout.listitem_budgeting_transaction_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

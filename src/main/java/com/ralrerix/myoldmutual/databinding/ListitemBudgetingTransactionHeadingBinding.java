/*
 * Wraps a list-item layout whose root view is itself the TextView, so no child lookup is needed.
 * bind only null-checks and casts the given view, and inflate creates the layout and routes it
 * through the same bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ListitemBudgetingTransactionHeadingBinding implements ViewBinding {
  private final TextView rootView;

  public ListitemBudgetingTransactionHeadingBinding(TextView rootView,
      TextView headingListItemText) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListitemBudgetingTransactionHeadingBinding bind(View rootView) {
    // A null root fails here with a NullPointerException carrying "rootView", before the cast. A
    // root that is not a TextView fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView view = (TextView) rootView;
    return new ListitemBudgetingTransactionHeadingBinding(view, view);
  }

  public static ListitemBudgetingTransactionHeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemBudgetingTransactionHeadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.listitem_budgeting_transaction_heading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

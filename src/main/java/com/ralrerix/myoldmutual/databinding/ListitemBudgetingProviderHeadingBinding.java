/*
 * Binds a list-item view whose root is a LinearLayout holding one required TextView. You can
 * either inflate the layout and bind it, or bind a view that already exists. Both paths end in
 * bind, which finds the text view and fails at once if it is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemBudgetingProviderHeadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView listItemText;

  public ListitemBudgetingProviderHeadingBinding(LinearLayout rootView, TextView listItemText) {

    this.rootView = rootView;
    this.listItemText = listItemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemBudgetingProviderHeadingBinding bind(View rootView) {
    TextView view = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.listItemText);
    // A missing text view stops binding here with a NullPointerException naming the ID. A layout
    // edit that drops or renames the view therefore shows up on first use rather than later.
    if (view == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.listItemText);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ListitemBudgetingProviderHeadingBinding((LinearLayout) rootView, view);
  }

  public static ListitemBudgetingProviderHeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemBudgetingProviderHeadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The explicit addView below keeps the returned view as the
    // item root rather than the parent.
    View view = inflater.inflate(R.layout.listitem_budgeting_provider_heading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

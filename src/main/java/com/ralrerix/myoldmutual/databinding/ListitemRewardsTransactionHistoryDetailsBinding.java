/*
 * Binds the rewards transaction detail row, a ConstraintLayout with amount, date and title text
 * views laid out against four guidelines. Callers either inflate the layout here or hand an
 * existing view to bind. bind walks the required ids in a fixed order, builds the binding when
 * every one resolves, and otherwise throws with the resource name of the first missing id. Only
 * the three text views and the root are kept as fields for callers to fill in.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are immutable holders; each public view reference is fixed for the binding's life, so
 * rebinding a recycled row view means calling bind again.
 */
public final class ListitemRewardsTransactionHistoryDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView amount;

  public final TextView date;

  public final TextView title;

  /**
   * Argument order mirrors the lookup order in bind, and the guideline arguments let bind hand
   * over everything it verified in one call.
   */
  public ListitemRewardsTransactionHistoryDetailsBinding(ConstraintLayout rootView,
      TextView amount, Guideline contentMarginBottom, Guideline contentMarginEnd,
      Guideline contentMarginStart, Guideline contentMarginTop, TextView date, TextView title) {

    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run amount, the four margin guidelines, date, then title; the first null stops the
   * chain. For example, if both date and title were absent, id would still hold R.id.date at the
   * break, so the message names date only.
   */
  public static ListitemRewardsTransactionHistoryDetailsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The guidelines count as required views here, so a layout variant that drops any margin
      // guideline fails binding even when all three text views exist.
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root; any other root
      // type fails here with a ClassCastException rather than the missing-view message.
      return new ListitemRewardsTransactionHistoryDetailsBinding((ConstraintLayout) rootView, amount,
          contentMarginBottom, contentMarginEnd, contentMarginStart, contentMarginTop, date, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListitemRewardsTransactionHistoryDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemRewardsTransactionHistoryDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the row root itself; addView attaches it only on request.
    View root = inflater.inflate(R.layout.listitem_rewards_transaction_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

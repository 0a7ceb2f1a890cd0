/*
 * Binds the rewards transaction history section title, a LinearLayout holding one required title
 * text view. inflate loads the layout and defers to bind, which either returns the binding or
 * throws naming the missing id.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListitemRewardsTransactionHistoryTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  /**
   * Both references are stored as given; bind only calls this once title has been found.
   */
  public ListitemRewardsTransactionHistoryTitleBinding(LinearLayout rootView, TextView title) {

    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, id can only hold R.id.title when the block is left, so any thrown
   * message names title.
   */
  public static ListitemRewardsTransactionHistoryTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException instead.
      return new ListitemRewardsTransactionHistoryTitleBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListitemRewardsTransactionHistoryTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemRewardsTransactionHistoryTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout params only, and attachment happens through addView
    // below.
    View root = inflater.inflate(R.layout.listitem_rewards_transaction_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

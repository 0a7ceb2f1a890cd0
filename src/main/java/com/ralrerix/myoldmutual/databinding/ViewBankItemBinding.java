/*
 * Gives typed access to one bank-list item laid out in a ConstraintLayout, exposing its icon, its
 * radio button and the group of extra account details. inflate builds the item, adds it to a
 * parent only when asked, and hands the new root to bind. bind checks eight IDs in order and casts
 * the root to ConstraintLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewBankItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return that type without callers casting.
   */
  private final ConstraintLayout rootView;

  /**
   * A constraint-layout Group, so changing its visibility applies to all the views it references
   * together.
   */
  public final Group additionalInfo;

  public final ImageView icon;

  public final RadioButton radio;

  public ViewBankItemBinding(ConstraintLayout rootView,
      TextView accountNumberTextView, TextView accountTypeTextView,
      Group additionalInfo, Flow bankInfoFlow,
      TextView bankNameTextView, ImageView icon, RadioButton radio,
      TextView separator) {

    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.icon = icon;
    this.radio = radio;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout: once all lookups succeed, the cast in the return throws
   * ClassCastException otherwise. If any ID is missing, the cast is never reached and an NPE names
   * that ID instead.
   */
  public static ViewBankItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountNumberTextView;
      TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTextView == null) {
        break missingId;
      }

      id = R.id.accountTypeTextView;
      TextView accountTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTextView == null) {
        break missingId;
      }

      id = R.id.additionalInfo;
      Group additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.bankInfoFlow;
      Flow bankInfoFlow = ViewBindings.findChildViewById(rootView, id);
      if (bankInfoFlow == null) {
        break missingId;
      }

      id = R.id.bankNameTextView;
      TextView bankNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewBankItemBinding((ConstraintLayout) rootView, accountNumberTextView,
          accountTypeTextView, additionalInfo, bankInfoFlow, bankNameTextView, icon, radio,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a detached item: there is no parent, so no layout params are taken from one and nothing
   * is attached.
   */
  public static ViewBankItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBankItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while leaving attachment to the explicit addView below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

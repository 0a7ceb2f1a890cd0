/*
 * Binds the wallet voucher row: a ConstraintLayout with a chevron image, a description and a
 * title. bind requires all three children in that order, builds the binding, or throws with the
 * first missing id's resource name. The inflate overloads produce the row and route it through
 * bind. Callers get the root and the two text views.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * The text view references are final and public, so an adapter can set text on them directly after
 * a single bind.
 */
public final class ListitemWalletVoucherBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final TextView title;

  /**
   * The argument order, chevron then description then title, matches the lookup order in bind.
   */
  public ListitemWalletVoucherBinding(ConstraintLayout rootView, ImageView chevron,
      TextView description, TextView title) {

    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListitemWalletVoucherBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The chevron is checked first, so a row without it fails with that id even when both text
      // views are present.
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all three lookups return non-null, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ListitemWalletVoucherBinding((ConstraintLayout) rootView, chevron, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListitemWalletVoucherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemWalletVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the row root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.listitem_wallet_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps an inflated legal-text paragraph layout whose root is a ConstraintLayout, exposing it
 * through the ViewBinding contract. Both inflate overloads load the layout unattached, optionally
 * add it to a parent, and then pass it to bind. bind checks that each required child id is present
 * and returns a binding, or throws an exception naming the first id it could not find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListitemLegalTextParagraphFinalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind calls this only after both children were found, so the non-null annotations hold for
   * values coming from that path.
   */
  public ListitemLegalTextParagraphFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomPattern, @NonNull TextView listItemText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLegalTextParagraphFinalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.listItemText;
      TextView listItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      return new ListitemLegalTextParagraphFinalBinding((ConstraintLayout) rootView, bottomPattern,
          listItemText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name such as package:id/listItemText rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListitemLegalTextParagraphFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLegalTextParagraphFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.listitem_legal_text_paragraph_final, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the one-argument
    // overload passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds an accordion header row inside a ConstraintLayout root: a chevron, header and helper texts
 * arranged by a Flow, and a bottom divider. inflate makes the row and attaches it only when asked.
 * bind verifies five IDs in order and returns a binding that exposes the divider, chevron and
 * helper text.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewBeneficiaryDetailsAccordionHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a view of any type with this ID passes the lookup.
   */
  public final View bottomDivider;

  public final ImageView chevron;

  public final TextView helperTextView;

  public ViewBeneficiaryDetailsAccordionHeaderBinding(ConstraintLayout rootView,
      View bottomDivider, ImageView chevron, TextView header,
      TextView helperTextView, Flow textFlow) {

    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.chevron = chevron;
    this.helperTextView = helperTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing header or flow still makes bind throw, even though neither becomes a field of the
   * result.
   */
  public static ViewBeneficiaryDetailsAccordionHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helperTextView;
      TextView helperTextView = ViewBindings.findChildViewById(rootView, id);
      if (helperTextView == null) {
        break missingId;
      }

      id = R.id.textFlow;
      Flow textFlow = ViewBindings.findChildViewById(rootView, id);
      if (textFlow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, which getRoot relies on to return
      // that type.
      return new ViewBeneficiaryDetailsAccordionHeaderBinding((ConstraintLayout) rootView,
          bottomDivider, chevron, header, helperTextView, textFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewBeneficiaryDetailsAccordionHeaderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static ViewBeneficiaryDetailsAccordionHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_beneficiary_details_accordion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the banking disclaimer modal: a ConstraintLayout holding a heading, content text and an OK
 * button, positioned by two guidelines. inflate creates the root, adds it to a parent only when
 * asked, and passes it to bind. bind requires all six IDs to be present and the root to be a
 * ConstraintLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewBankingDisclaimerModalBinding implements ViewBinding {
  /**
   * Exposed directly as well as through getRoot; both give the same object.
   */
  public final ConstraintLayout rootView;

  public final TextView content;

  public final TextView heading;

  public final Button okButton;

  public ViewBankingDisclaimerModalBinding(ConstraintLayout rootView,
      TextView content, LinearLayout contentContainer,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      TextView heading, Button okButton) {
    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.okButton = okButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which ID the error names when several are missing. For example, with
   * both guidelines absent, contentMarginLeft is reported, because the block exits at the first
   * failure.
   */
  public static ViewBankingDisclaimerModalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup has passed, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view NPE.
      return new ViewBankingDisclaimerModalBinding((ConstraintLayout) rootView, content,
          contentContainer, contentMarginLeft, contentMarginRight, heading, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewBankingDisclaimerModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBankingDisclaimerModalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root comes from the layout itself, not from the parent, so bind searches the modal's own
    // tree.
    View root = inflater.inflate(R.layout.view_banking_disclaimer_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

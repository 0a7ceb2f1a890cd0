/*
 * Binds the document section header, a ConstraintLayout with top and bottom guidelines and a label
 * that must all be present. bind checks them in the order bottom guideline, top guideline, label.
 * It either returns the binding or throws naming the first missing one, and inflate creates the
 * layout and delegates to bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemDocumentHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public ListitemDocumentHeaderBinding(ConstraintLayout rootView, Guideline contentMarginBottom,
      Guideline contentMarginTop, TextView label) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListitemDocumentHeaderBinding bind(View rootView) {
    // i tracks the lookup in progress. A null result at any step exits the nested checks with i
    // still naming that view, so the error below reports it.
    int i = R.id.contentMarginBottom;
    Guideline guideline = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
    if (guideline != null) {
      i = R.id.contentMarginTop;
      Guideline guideline1 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
      if (guideline1 != null) {
        i = R.id.label;
        TextView view = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.label);
        if (view != null) {
          return new ListitemDocumentHeaderBinding((ConstraintLayout) rootView, guideline, guideline1, view);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListitemDocumentHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemDocumentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with the parent only for layout params and is never attached by the
    // inflater, so attachToParent alone decides whether addView runs. It needs a non-null parent
    // when true.
    View view = inflater.inflate(R.layout.listitem_document_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

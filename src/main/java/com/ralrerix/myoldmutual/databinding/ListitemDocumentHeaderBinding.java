package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import binding.ViewBinding;

/**
 * Binding for the document list header: a ConstraintLayout root with bottom and top margin
 * guidelines and a label TextView, all required.
 */
public final class ListitemDocumentHeaderBinding implements ViewBinding {
  public ListitemDocumentHeaderBinding(ConstraintLayout rootView, Guideline contentMarginBottom,
      Guideline contentMarginTop, TextView label) {
  }

  public static ListitemDocumentHeaderBinding bind(View rootView) {
    // Lookups run bottom guideline, then top guideline, then label. i holds the current ID, so the
    // exception names whichever came back null first.
    int i = R.ViewIds.contentMarginBottom;
    Guideline guideline = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.ViewIds.contentMarginBottom);
    if (guideline != null) {
      i = R.ViewIds.contentMarginTop;
      Guideline guideline1 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.ViewIds.contentMarginTop);
      if (guideline1 != null) {
        i = R.ViewIds.label;
        TextView view = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.ViewIds.label);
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
    View view = inflater.inflate(R.layout.listitem_document_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

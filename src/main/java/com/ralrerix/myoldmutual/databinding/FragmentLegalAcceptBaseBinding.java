/*
 * Binds the legal-acceptance layout, which is rooted in a ConstraintLayout. bind first checks that
 * the accept button, bottom pattern and content RecyclerView are present. The binding exposes only
 * the root through getRoot. Lookups run in a fixed order, and the first missing view raises an
 * exception naming its ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;

public final class FragmentLegalAcceptBaseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public FragmentLegalAcceptBaseBinding(ConstraintLayout rootView,
      GradientButton acceptButton, ImageView bottomPattern, RecyclerView contentRecyclerView, ConstraintLayout rootLayout) {
    this.rootView = rootView;

  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLegalAcceptBaseBinding bind(View rootView) {
    // Every required view must be present; otherwise the missing ID is reported below.
    int id;
    missingId: {
      id = R.id.acceptButton;
      GradientButton acceptButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (acceptButton != null) {
        id = R.id.bottomPattern;
        ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
        if (bottomPattern != null) {
          id = R.id.contentRecyclerView;
          RecyclerView contentRecyclerView = AppHelpers.findViewByIdRecursive(rootView, id);
          if (contentRecyclerView != null) {
            // rootLayout is the same object as rootView, cast again, so the constructor receives
            // the root under two parameters.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Both casts require a ConstraintLayout root. Otherwise ClassCastException is thrown
            // before any binding exists.
            return new FragmentLegalAcceptBaseBinding((ConstraintLayout) rootView, acceptButton, bottomPattern, contentRecyclerView, rootLayout);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentLegalAcceptBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLegalAcceptBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_legal_accept_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the declaration layout, whose one required child is a RecyclerView, and keeps only the
 * ConstraintLayout root. inflate always goes through bind, which throws if the RecyclerView id is
 * not found.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioApplicationDeclarationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @SuppressWarnings("unused")
  public FragmentFenvirioApplicationDeclarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView declarationContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioApplicationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenvirioApplicationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fenvirio_application_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenvirioApplicationDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so at the break id is always R.id.declarationContent.
    missingId: {
      id = R.id.declarationContent;
      RecyclerView declarationContent = (RecyclerView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (declarationContent == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentFenvirioApplicationDeclarationBinding((ConstraintLayout) rootView,
          declarationContent);
    }
    // Turns the failed id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

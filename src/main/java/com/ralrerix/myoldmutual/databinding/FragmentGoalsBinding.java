/*
 * Binds the goals layout, whose root is a CoordinatorLayout holding a NestedScrollView and a
 * LinearLayout of sections. bind requires the scroll view and the sections layout and throws a
 * NullPointerException naming the first missing id. The root itself needs no lookup.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set in bind to the root view itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final CoordinatorLayout goalsFragmentContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * sectionsLinearLayout is accepted but not stored, so callers reach it only through the view
   * tree.
   */
  public FragmentGoalsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout goalsFragmentContainer,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout sectionsLinearLayout) {

    this.rootView = rootView;
    this.goalsFragmentContainer = goalsFragmentContainer;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id check is made for the container: the root is cast directly, and a root that is not a
      // CoordinatorLayout throws ClassCastException here, before any lookup.
      CoordinatorLayout goalsFragmentContainer = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sectionsLinearLayout;
      LinearLayout sectionsLinearLayout = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (sectionsLinearLayout == null) {
        break missingId;
      }

      return new FragmentGoalsBinding((CoordinatorLayout) rootView, goalsFragmentContainer,
          nestedScrollView, sectionsLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

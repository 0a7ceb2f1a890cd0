/*
 * Binds the main activity layout: a ConstraintLayout root with a toolbar, bottom navigation, a
 * side drawer, a step indicator, loaders and a fragment host. bind looks up nine IDs in a fixed
 * order and aborts on the first missing one with a NullPointerException that names it. One of
 * these views is the root of an included layout, which is bound through PartialLoaderBinding and
 * exposed as a nested binding. navHost and toolbarContainer must be present, but the binding
 * exposes no fields for them.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.util.AppHelpers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.FlowStepIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the main activity layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  @NonNull
  public final ProgressBar indeterminateLoader;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DrawerLayout sideDrawerLayout;

  @NonNull
  public final PartialLoaderBinding spinnerBinding;

  @NonNull
  public final FlowStepIndicator stepIndicator;

  /**
   * rootLayout is whatever view the lookup returns for R.id.rootLayout, and it is stored apart
   * from root, which is the view passed to bind.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationBar,
      @NonNull ProgressBar indeterminateLoader, @NonNull MaterialToolbar materialToolbar,
      @NonNull FragmentContainerView navHost, @NonNull ConstraintLayout rootLayout,
      @NonNull DrawerLayout sideDrawerLayout, @NonNull PartialLoaderBinding spinnerBinding,
      @NonNull FlowStepIndicator stepIndicator, @NonNull AppBarLayout toolbarContainer) {
    this.root = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.indeterminateLoader = indeterminateLoader;
    this.materialToolbar = materialToolbar;
    this.rootLayout = rootLayout;
    this.sideDrawerLayout = sideDrawerLayout;
    this.spinnerBinding = spinnerBinding;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure message names the first ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.bottomNavigationBar;
      BottomNavigationView bottomNavigationBar = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomNavigationBar);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.indeterminateLoader;
      ProgressBar indeterminateLoader = AppHelpers.findViewByIdRecursive(rootView, R.id.indeterminateLoader);
      if (indeterminateLoader == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = AppHelpers.findViewByIdRecursive(rootView, R.id.materialToolbar);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = AppHelpers.findViewByIdRecursive(rootView, R.id.navHost);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = AppHelpers.findViewByIdRecursive(rootView, R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sideDrawerLayout;
      DrawerLayout sideDrawerLayout = AppHelpers.findViewByIdRecursive(rootView, R.id.sideDrawerLayout);
      if (sideDrawerLayout == null) {
        break missingId;
      }

      // spinnerBinding names the root view of the included layout; a null here is reported like
      // any other missing ID.
      id = R.id.spinnerBinding;
      View spinnerBinding = AppHelpers.findViewByIdRecursive(rootView, R.id.spinnerBinding);
      if (spinnerBinding == null) {
        break missingId;
      }
      // Any exception thrown by PartialLoaderBinding.bind for its own views propagates out of this
      // method as is, not as this method's missing-ID message.
      PartialLoaderBinding binding_spinnerBinding = PartialLoaderBinding.bind(spinnerBinding);

      // These last lookups run only after the nested bind has succeeded, so a missing
      // stepIndicator or toolbarContainer is reported only when the included layout binds.
      id = R.id.stepIndicator;
      FlowStepIndicator stepIndicator = AppHelpers.findViewByIdRecursive(rootView, R.id.stepIndicator);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationBar,
          indeterminateLoader, materialToolbar, navHost, rootLayout, sideDrawerLayout,
          binding_spinnerBinding, stepIndicator, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

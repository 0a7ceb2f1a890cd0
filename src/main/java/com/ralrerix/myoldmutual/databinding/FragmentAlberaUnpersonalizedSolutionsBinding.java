/*
 * Binds the solutions screen, a LinearLayout containing a TabLayout and a ViewPager2, so code can
 * pair tabs with pages through typed fields. inflate passes the new root to bind, which requires
 * both children and reports the first missing one by resource name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrerix.myoldmutual.R;

public final class FragmentAlberaUnpersonalizedSolutionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout solutionsTabLayout;

  /** The tab layout under the name the click listener uses. */
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentAlberaUnpersonalizedSolutionsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout solutionsTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.solutionsTabLayout = solutionsTabLayout;
    // Both tab fields hold the same TabLayout instance, so a listener or tab added through
    // tabLayout also shows up on solutionsTabLayout.
    this.tabLayout = solutionsTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens just below and only on request,
    // and with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.fragment_albera_unpersonalized_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlberaUnpersonalizedSolutionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // solutionsTabLayout is checked before viewPager, so a layout missing both reports
    // solutionsTabLayout.
    missingId: {
      id = R.id.solutionsTabLayout;
      TabLayout solutionsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAlberaUnpersonalizedSolutionsBinding((LinearLayout) rootView,
          solutionsTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

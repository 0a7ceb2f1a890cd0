/*
 * Binds the tabbed savings-insights container and exposes its TabLayout and ViewPager2 as fields.
 * bind requires both views, checking the TabLayout first, and throws a NullPointerException naming
 * whichever one is missing first. The root must be a ConstraintLayout or the final cast fails.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGeneralSavingsInsightsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout contentTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The root and both children are stored as passed. The constructor makes no checks of its own,
   * so building a binding with it directly skips the missing-view check in bind.
   */
  public FragmentGeneralSavingsInsightsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout contentTab, @NonNull ViewPager2 viewPager) {

    this.rootView = rootView;
    this.contentTab = contentTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTab;
      TabLayout contentTab = (TabLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentTab == null) {
        break missingId;
      }

      // Reached only when contentTab was found, so if both views are absent the error names
      // contentTab, not viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGeneralSavingsInsightsContainerBinding((ConstraintLayout) rootView,
          contentTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The separate addView call
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_general_savings_insights_container, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

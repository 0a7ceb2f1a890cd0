/*
 * Binds the promotions layout, a LinearLayout root holding a TabLayout and a ViewPager2, and
 * throws if either is absent. Inflate creates the tree and hands the root to bind, which checks
 * the tab layout first and the pager second.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppHelpers;

import com.google.android.material.tabs.TabLayout;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout promotionsTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentRewardsPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout promotionsTabLayout, @NonNull ViewPager2 viewPager) {

    this.rootView = rootView;
    this.promotionsTabLayout = promotionsTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach false so it returns the LinearLayout itself; if attachToParent
    // is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_rewards_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsPromotionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, only promotionsTabLayout is named, because its check comes
      // first.
      id = R.id.promotionsTabLayout;
      TabLayout promotionsTabLayout = AppHelpers.findViewByIdRecursive(rootView, id);
      if (promotionsTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a root of another type
      // fails with ClassCastException.
      return new FragmentRewardsPromotionsBinding((LinearLayout) rootView, promotionsTabLayout,
          viewPager);
    }
    // The resource name makes the message readable, for example ending in ":id/viewPager" when
    // only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

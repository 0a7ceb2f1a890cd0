/*
 * Binds the terms-and-conditions container: a ConstraintLayout with a TabLayout and a ViewPager
 * from the older androidx.viewpager package, not ViewPager2. inflate hands the root to bind, which
 * requires both views and reports the first missing id by resource name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrerix.myoldmutual.R;

public final class FragmentTermsConditionsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout contentTab;

  @NonNull
  public final ViewPager termsAndConditionsPager;

  public FragmentTermsConditionsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout contentTab, @NonNull ViewPager termsAndConditionsPager) {
    this.rootView = rootView;
    this.contentTab = contentTab;
    this.termsAndConditionsPager = termsAndConditionsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_conditions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // contentTab is checked before termsAndConditionsPager, so if both are absent the message
    // names contentTab.
    missingId: {
      id = R.id.contentTab;
      TabLayout contentTab = ViewBindings.findChildViewById(rootView, id);
      if (contentTab == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsPager;
      ViewPager termsAndConditionsPager = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsPager == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new FragmentTermsConditionsViewBinding((ConstraintLayout) rootView, contentTab,
          termsAndConditionsPager);
    }
    // Reached only via break; the id is converted to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

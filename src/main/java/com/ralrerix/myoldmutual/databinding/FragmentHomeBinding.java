/*
 * Binds the home layout, whose only required view is its CoordinatorLayout root. bind does no
 * child lookups: it checks for null and casts. inflate inflates the layout, optionally attaches it
 * to a parent, and then binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * When built by bind, homeFragmentContainer is the root itself; it is not stored.
   */
  public FragmentHomeBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout homeFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull final View rootView) {
    // With no child lookup to fail, null is caught here. The cast below throws ClassCastException
    // for any root that is not a CoordinatorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout homeFragmentContainer = (CoordinatorLayout) rootView;

    return new FragmentHomeBinding((CoordinatorLayout) rootView, homeFragmentContainer);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

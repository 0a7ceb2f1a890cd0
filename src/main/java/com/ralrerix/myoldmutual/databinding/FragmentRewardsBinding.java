/*
 * Binding for the rewards screen, whose layout is a single CoordinatorLayout that serves both as
 * the root and as the container field. bind does no id lookups, so unlike the other bindings it
 * cannot fail on a missing child. It only rejects a null view or a root of another type.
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

/**
 * View binding for the {@code fragment_rewards} layout.
 */
public final class FragmentRewardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind passes the root in for both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout rewardsFragmentContainer;

  public FragmentRewardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rewardsFragmentContainer) {

    this.rootView = rootView;
    this.rewardsFragmentContainer = rewardsFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    // An explicit guard despite the @NonNull annotation, which is not enforced at run time. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
    CoordinatorLayout rewardsFragmentContainer = (CoordinatorLayout) rootView;

    return new FragmentRewardsBinding((CoordinatorLayout) rootView, rewardsFragmentContainer);
  }
}

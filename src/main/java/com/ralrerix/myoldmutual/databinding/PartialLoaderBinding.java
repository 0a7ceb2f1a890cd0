/*
 * Binds the partial_loader layout. Its FrameLayout root is exposed twice: privately as the root
 * and publicly as omSpinnerContainer. Next to it sits the omSpinner LottieAnimationView, the only
 * child bind looks up. If the spinner is absent, bind throws a NullPointerException naming its ID.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class PartialLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView omSpinner;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout omSpinnerContainer;

  public PartialLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView omSpinner, @NonNull FrameLayout omSpinnerContainer) {

    this.rootView = rootView;
    this.omSpinner = omSpinner;
    this.omSpinnerContainer = omSpinnerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; a null parent is accepted unless
    // attachToParent is true, when addView below would throw.
    View root = inflater.inflate(R.layout.partial_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLoaderBinding bind(@NonNull View rootView) {
    int id;
    // A break here can only come from the spinner lookup, so id still holds omSpinner's ID when
    // the message is built.
    missingId: {
      id = R.id.omSpinner;
      LottieAnimationView omSpinner = AppHelpers.findViewByIdRecursive(rootView, id);
      if (omSpinner == null) {
        break missingId;
      }

      // Both casts yield one FrameLayout; a root of another type throws ClassCastException.
      return new PartialLoaderBinding((FrameLayout) rootView, omSpinner, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the partial_prelogin_background layout, whose FrameLayout root is the whole binding. bind
 * looks up no children; it only rejects a null root and casts it. inflate therefore fails only on
 * inflation itself, on a null parent when attaching, or on a root that is not a FrameLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class PartialPreloginBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public PartialPreloginBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundPatternContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPreloginBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPreloginBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_prelogin_background, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPreloginBackgroundBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null succeeds. Without this check a null
    // root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the background pattern container, so both constructor arguments refer to
    // the same view.
    FrameLayout backgroundPatternContainer = (FrameLayout) rootView;

    return new PartialPreloginBackgroundBinding((FrameLayout) rootView,
        backgroundPatternContainer);
  }
}

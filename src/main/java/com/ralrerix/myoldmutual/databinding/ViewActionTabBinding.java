/*
 * Wraps a layout whose root is itself a TextView, so there are no child lookups and bind only
 * casts the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerix.myoldmutual.R;

public final class ViewActionTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ViewActionTabBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_action_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check turns a null root into a NullPointerException naming rootView; any
   * non-TextView root throws ClassCastException at the cast instead.
   */
  @NonNull
  public static ViewActionTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view and the root are the same object, both taken from this one cast.
    TextView textView = (TextView) rootView;

    return new ViewActionTabBinding((TextView) rootView, textView);
  }
}

/*
 * Binds a layout whose root is itself a TextView, so the label and the root are the same view
 * object and there are no children to look up. inflate builds the tree without attaching it, adds
 * it to a parent when asked, and hands the root to bind, whose result getRoot returns.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSpinnerFilterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ViewSpinnerFilterItemBinding(@NonNull TextView rootView, @NonNull TextView itemLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that container
    // without attaching; the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerFilterItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a message naming rootView, not later inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the label itself, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView itemLabel = (TextView) rootView;

    return new ViewSpinnerFilterItemBinding((TextView) rootView, itemLabel);
  }
}

/*
 * Wraps the horizontal snap scroll layout, whose root is itself the only bound view: rootLayout
 * and getRoot both refer to the same LinearLayout. The inflate overloads create the layout
 * detached and, when asked, add it to parent before binding.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalsnapscrollviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout rootLayout;

  public ViewHorizontalsnapscrollviewBinding(LinearLayout rootView,
      LinearLayout rootLayout) {

    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No child lookup happens here. bind only rejects null and casts, so a root that is not a
   * LinearLayout fails with ClassCastException.
   */
  public static ViewHorizontalsnapscrollviewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ViewHorizontalsnapscrollviewBinding((LinearLayout) rootView, rootLayout);
  }

  public static ViewHorizontalsnapscrollviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHorizontalsnapscrollviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_horizontalsnapscrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

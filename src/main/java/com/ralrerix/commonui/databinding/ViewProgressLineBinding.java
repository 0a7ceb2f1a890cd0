/*
 * Wraps the progress line layout, whose RelativeLayout root is the only bound view and is exposed
 * both as rootLayout and through getRoot. The inflate overloads inflate it detached and, when
 * asked, add it to parent before bind casts it.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class ViewProgressLineBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * the root view of the progress line widget
   */
  public final RelativeLayout rootLayout;

  public ViewProgressLineBinding(RelativeLayout rootView,
      RelativeLayout rootLayout) {

    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * bind looks up no children. It rejects a null root and casts, so any root that is not a
   * RelativeLayout fails with ClassCastException.
   */
  public static ViewProgressLineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new ViewProgressLineBinding((RelativeLayout) rootView, rootLayout);
  }

  public static ViewProgressLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProgressLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_line, parent, false);
    // Attaching is done by addView after inflation, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the Solritro layout, a LinearLayout root holding an icon ImageView and a TextView. bind
 * casts the root first, then looks up both ids and throws a NullPointerException naming the first
 * one missing. The inflate overloads inflate the layout detached and, when asked, add it to parent
 * before binding.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewSolritroBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The button icon
   */
  public final ImageView icon;

  /**
   * The button text
   */
  public final TextView textView;

  public ViewSolritroBinding(LinearLayout rootView, LinearLayout rootLayout,
      ImageView icon, TextView textView) {

    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSolritroBinding bind(View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when both ids are present. rootLayout is the same object as
    // rootView.
    LinearLayout rootLayout = (LinearLayout) rootView;

    // Breaks out with the id of the first view that is missing
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewSolritroBinding((LinearLayout) rootView, rootLayout, icon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewSolritroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSolritroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_solritro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

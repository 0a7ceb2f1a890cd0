/*
 * Binds the search layout's leading icon, editable text field and trailing IconButton so callers
 * can reach them. bind looks up the three ids under rootView, throws a NullPointerException naming
 * the first one missing, and casts the root to ConstraintLayout. The inflate overloads inflate the
 * layout detached and, when asked, add it to parent before binding.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewOmsearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Leading icon of the search view
   */
  public final ImageView leadingIcon;

  /**
   * The search view edit
   */
  public final AppCompatEditText searchViewEdit;

  /**
   * Trailing icon of the search view
   */
  public final IconButton trailingIcon;

  public ViewOmsearchBinding(ConstraintLayout rootView, ImageView leadingIcon,
      AppCompatEditText searchViewEdit, IconButton trailingIcon) {

    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.searchViewEdit = searchViewEdit;
    this.trailingIcon = trailingIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewOmsearchBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    // The cast of rootView to ConstraintLayout happens only on the success path. A missing id is
    // therefore reported before a wrong root type would be, and a non-ConstraintLayout root with
    // all ids present fails with ClassCastException at the return.
    missingId: {
      id = R.id.leadingIcon;
      ImageView leadingIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.searchViewEdit;
      AppCompatEditText searchViewEdit = (AppCompatEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (searchViewEdit == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      IconButton trailingIcon = (IconButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ViewOmsearchBinding((ConstraintLayout) rootView, leadingIcon, searchViewEdit,
          trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a binding whose root has no parent, leaving it to the caller to add getRoot to a view
   * hierarchy.
   */
  public static ViewOmsearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewOmsearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own ConstraintLayout. When parent
    // is given, it only supplies layout parameters. It must be non-null if attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_omsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the column icon layout's title, description and icon views so callers can fill them in.
 * bind looks up the three ids under rootView in the order description, icon, title, and throws a
 * NullPointerException naming the first one absent. inflate attaches the layout to a required
 * parent and binds against that parent, so getRoot returns the parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewColumnIconBinding implements ViewBinding {
  private final View rootView;

  /**
   * The description
   */
  public final TextView description;

  /**
   * The icon
   */
  public final ImageView icon;

  /**
   * The title
   */
  public final TextView title;

  public ViewColumnIconBinding(View rootView, TextView description,
      ImageView icon, TextView title) {

    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id the error reports: with icon and title both absent,
   * id is R.id.icon when the block is left.
   */
  public static ViewColumnIconBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewColumnIconBinding((View) rootView, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewColumnIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is refused before inflating, since the views would have nowhere to be attached
    // and bind would have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_column_icon, parent);
    return bind(parent);
  }
}

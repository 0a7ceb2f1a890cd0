/*
 * Binds the icon button layout's single ImageView, iconImageView. With only one required view,
 * bind checks it directly rather than through a labelled block and throws a NullPointerException
 * that names the id. inflate attaches the layout to a required parent and binds against that
 * parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewIconButtonBinding implements ViewBinding {
  private final View rootView;

  /**
   * The icon of the button
   */
  public final ImageView iconImageView;

  public ViewIconButtonBinding(View rootView, ImageView iconImageView) {

    this.rootView = rootView;
    this.iconImageView = iconImageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewIconButtonBinding bind(View rootView) {
    int id = R.id.iconImageView;
    ImageView iconImageView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
    if (iconImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewIconButtonBinding((View) rootView, iconImageView);
  }

  public static ViewIconButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as the root argument, the views are attached to parent and bind searches parent,
    // so getRoot returns parent.
    inflater.inflate(R.layout.view_icon_button, parent);
    return bind(parent);
  }
}

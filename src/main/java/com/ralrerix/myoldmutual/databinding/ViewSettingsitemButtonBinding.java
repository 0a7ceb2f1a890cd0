/*
 * Binds a settings row holding a MaterialButton and an icon. inflate adds the layout's views into
 * a required parent and binds from that parent. bind looks up itemButton then itemIcon, returning
 * the binding only when both exist.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSettingsitemButtonBinding implements ViewBinding {
  private final View rootView;

  public final MaterialButton itemButton;

  public final ImageView itemIcon;

  public ViewSettingsitemButtonBinding(View rootView,
      MaterialButton itemButton, ImageView itemIcon) {

    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemIcon = itemIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsitemButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws here with message parent, before inflation, since the parent receives
    // the views and becomes getRoot().
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_settingsitem_button, parent);
    return bind(parent);
  }

  public static ViewSettingsitemButtonBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.itemButton;
      MaterialButton itemButton = AppHelpers.findViewByIdRecursive(rootView, R.id.itemButton);

      if (itemButton != null) {
        id = R.id.itemIcon;
        ImageView itemIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.itemIcon);

        if (itemIcon != null) {
          return new ViewSettingsitemButtonBinding(rootView, itemButton, itemIcon);
        }
      }
      // If itemButton is missing, itemIcon is never looked up and id still names itemButton; if
      // only itemIcon is missing, itemIcon is named.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

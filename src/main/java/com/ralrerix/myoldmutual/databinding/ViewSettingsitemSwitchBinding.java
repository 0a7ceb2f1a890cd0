/*
 * Binds a settings row with an icon and a SwitchCompat. inflate puts the layout's views into a
 * required parent and binds from the parent, which getRoot then returns. bind resolves itemIcon
 * before itemSwitch and throws for the first one absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSettingsitemSwitchBinding implements ViewBinding {
  private final View rootView;

  public final ImageView itemIcon;

  public final SwitchCompat itemSwitch;

  public ViewSettingsitemSwitchBinding(View rootView, ImageView itemIcon,
      SwitchCompat itemSwitch) {

    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemSwitch = itemSwitch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSettingsitemSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejecting null here keeps inflate from running without a container, since the parent is both
    // the attach target and the root handed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_settingsitem_switch, parent);
    return bind(parent);
  }

  public static ViewSettingsitemSwitchBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.itemIcon);

      if (itemIcon != null) {
        id = R.id.itemSwitch;
        SwitchCompat itemSwitch = AppHelpers.findViewByIdRecursive(rootView, R.id.itemSwitch);

        if (itemSwitch != null) {
          return new ViewSettingsitemSwitchBinding(rootView, itemIcon, itemSwitch);
        }
      }
      // id names the view whose lookup returned null: itemIcon when the icon is absent, otherwise
      // itemSwitch. getResourceName turns it into the readable name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

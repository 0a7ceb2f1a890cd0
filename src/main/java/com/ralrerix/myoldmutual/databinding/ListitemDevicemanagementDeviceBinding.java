/*
 * Binds the device-management list item, a ConstraintLayout holding a required icon button and a
 * value/description view that callers reach through the public fields. bind looks up the button
 * first, then the content view, and throws naming whichever is missing. inflate feeds a freshly
 * inflated layout through the same bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemDevicemanagementDeviceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IconButton button;

  public final ValueDescriptionTextView deviceContent;

  public ListitemDevicemanagementDeviceBinding(ConstraintLayout rootView, IconButton button,
      ValueDescriptionTextView deviceContent) {

    this.rootView = rootView;
    this.button = button;
    this.deviceContent = deviceContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListitemDevicemanagementDeviceBinding bind(View rootView) {
    // Set to the button's ID before its lookup and moved to deviceContent only after the button is
    // found. The error below therefore names the first view that was absent; if both are missing,
    // the button is reported.
    int i = R.id.button;
    IconButton button = (IconButton) AppHelpers.findViewByIdRecursive(rootView, R.id.button);
    if (button != null) {
      i = R.id.deviceContent;
      ValueDescriptionTextView view = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.deviceContent);
      if (view != null) {
        return new ListitemDevicemanagementDeviceBinding((ConstraintLayout) rootView, button, view);
      }
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListitemDevicemanagementDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, so parent may be null only when
   * it is false.
   */
  public static ListitemDevicemanagementDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.listitem_devicemanagement_device, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

/*
 * Binds the bullet layout's bulletPoint and bulletText TextViews so callers can set them directly.
 * bind requires both ids under rootView and throws a NullPointerException naming the first missing
 * one. inflate attaches the layout to a non-null parent and binds against that parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewBulletBinding implements ViewBinding {
  private final View rootView;

  public final TextView bulletPoint;

  public final TextView bulletText;

  public ViewBulletBinding(View rootView, TextView bulletPoint,
      TextView bulletText) {

    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.bulletText = bulletText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when both views are absent the error names bulletPoint, not
   * bulletText.
   */
  public static ViewBulletBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    missingId: {
      id = R.id.bulletPoint;
      TextView bulletPoint = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.bulletText;
      TextView bulletText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      return new ViewBulletBinding((View) rootView, bulletPoint, bulletText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewBulletBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is given, the inflater attaches the views to parent and bind searches parent
    // itself, which makes getRoot return parent.
    inflater.inflate(R.layout.view_bullet, parent);
    return bind(parent);
  }
}

/*
 * Binds the banner layout's views by id and exposes the icon, the message text and three buttons
 * as fields for callers to configure. bind looks up nine ids under rootView in a fixed order and
 * fails fast with a NullPointerException naming the first id it cannot find. inflate adds the
 * layout to a required parent and binds against that parent.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewBannerBinding implements ViewBinding {
  private final View rootView;

  public final ImageView icon;

  public final MaterialButton inlineButton;

  public final TextView message;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public ViewBannerBinding(View rootView, Guideline contentMarginBottom,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      Guideline contentMarginTop, ImageView icon,
      MaterialButton inlineButton, TextView message,
      MaterialButton primaryButton, MaterialButton secondaryButton) {

    this.rootView = rootView;
    this.icon = icon;
    this.inlineButton = inlineButton;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed before an instance is built. The four Guideline lookups count toward
   * that check just as the other views do, so a layout without any one of them fails to bind.
   */
  public static ViewBannerBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, which skips the return. Example: if contentMarginBottom and contentMarginLeft are
    // found but contentMarginRight is not, the break leaves id as R.id.contentMarginRight and the
    // exception below names that resource.
    missingId: {
      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.inlineButton;
      MaterialButton inlineButton = (MaterialButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (inlineButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ViewBannerBinding((View) rootView, contentMarginBottom, contentMarginLeft,
          contentMarginRight, contentMarginTop, icon, inlineButton, message, primaryButton,
          secondaryButton);
    }
    // getResourceName turns the numeric id into its package:type/name form so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a non-null root, LayoutInflater.inflate attaches the layout's views to parent and returns
   * parent, so bind runs against parent and getRoot returns parent rather than a newly created
   * view. A null parent is rejected up front because there would be nothing to attach to or
   * search.
   */
  public static ViewBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_banner, parent);
    return bind(parent);
  }
}

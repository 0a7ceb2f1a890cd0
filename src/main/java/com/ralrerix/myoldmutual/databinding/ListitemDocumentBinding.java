/*
 * Binds the document list item, a MaterialCardView holding a checkbox, a content view, four margin
 * guidelines, an icon, an overflow image and a separator. bind checks all nine children in a fixed
 * order. It exposes the checkbox, content, icon and overflow image as public fields. inflate
 * builds the layout and runs the same bind, so a layout that lacks any required child fails at
 * creation time.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemDocumentBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final CheckBox checkbox;

  public final ValueDescriptionTextView content;

  public final ImageView iconImageView;

  public final ImageView kebabMenu;

  public ListitemDocumentBinding(MaterialCardView rootView, CheckBox checkbox,
      ValueDescriptionTextView content, Guideline contentMarginBottom,
      Guideline contentMarginLeft, Guideline contentMarginRight, Guideline contentMarginTop,
      ImageView iconImageView, ImageView kebabMenu, View separator) {

    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
    this.iconImageView = iconImageView;
    this.kebabMenu = kebabMenu;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListitemDocumentBinding bind(View rootView) {
    // Each lookup first sets i to the ID it is about to search for, and the nested ifs stop at the
    // first null, leaving i on that ID. For example, a card whose kebabMenu view was removed
    // passes the seven earlier checks and reports kebabMenu. In that case separator is never
    // looked up.
    int i = R.id.checkbox;
    CheckBox box = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.checkbox);
    if (box != null) {
      i = R.id.content;
      ValueDescriptionTextView view = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.content);
      if (view != null) {
        i = R.id.contentMarginBottom;
        Guideline guideline = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
        if (guideline != null) {
          i = R.id.contentMarginLeft;
          Guideline guideline1 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
          if (guideline1 != null) {
            i = R.id.contentMarginRight;
            Guideline guideline2 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
            if (guideline2 != null) {
              i = R.id.contentMarginTop;
              Guideline guideline3 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
              if (guideline3 != null) {
                i = R.id.iconImageView;
                ImageView view1 = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.iconImageView);
                if (view1 != null) {
                  i = R.id.kebabMenu;
                  ImageView view2 = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.kebabMenu);
                  if (view2 != null) {
                    i = R.id.separator;
                    View view3 = AppHelpers.findViewByIdRecursive(rootView, R.id.separator);
                    if (view3 != null) {
                      // The root must be a MaterialCardView. Any other root type throws
                      // ClassCastException here, after all children were found.
                      return new ListitemDocumentBinding((MaterialCardView) rootView, box, view, guideline, guideline1, guideline2, guideline3, view1, view2, view3);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Resources.getResourceName turns the failing ID into its full resource name for the message.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListitemDocumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater create layout params from
    // parent. The view becomes a child only through the explicit addView below.
    View view = inflater.inflate(R.layout.listitem_document, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

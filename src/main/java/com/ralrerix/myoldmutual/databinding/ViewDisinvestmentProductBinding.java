/*
 * Binds the disinvestment product row layout, a ConstraintLayout with a checkbox, a description, a
 * drill-down icon and a value text. The inflate overloads create the row and pass it to bind. bind
 * verifies five children in order before building the binding, and reports the first missing id
 * through a NullPointerException. Only the root, the checkbox, the description and the icon are
 * kept as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewDisinvestmentProductBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkboxBox;

  public final TextView descriptionTextView;

  public final ImageView drilldownIcon;

  public ViewDisinvestmentProductBinding(ConstraintLayout rootView, CheckBox checkboxBox,
      TextView descriptionTextView, ImageView drilldownIcon, Barrier endContentBarrier,
      TextView valueTextView) {

    this.rootView = rootView;
    this.checkboxBox = checkboxBox;
    this.descriptionTextView = descriptionTextView;
    this.drilldownIcon = drilldownIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run checkboxBox, descriptionTextView, drilldownIcon, endContentBarrier, valueTextView.
   * id always names the lookup in progress, so the message after the block identifies the failing
   * child.
   */
  public static ViewDisinvestmentProductBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxBox;
      CheckBox checkboxBox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (checkboxBox == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.drilldownIcon;
      ImageView drilldownIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (drilldownIcon == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper that draws nothing, but it is still a view with an
      // id. It is looked up and required like the visible children, so removing it from the layout
      // makes bind throw.
      id = R.id.endContentBarrier;
      Barrier endContentBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (endContentBarrier == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ViewDisinvestmentProductBinding((ConstraintLayout) rootView, checkboxBox,
          descriptionTextView, drilldownIcon, endContentBarrier, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the row is built without parent layout params and left
   * detached.
   */
  public static ViewDisinvestmentProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDisinvestmentProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the row and not parent.
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_disinvestment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

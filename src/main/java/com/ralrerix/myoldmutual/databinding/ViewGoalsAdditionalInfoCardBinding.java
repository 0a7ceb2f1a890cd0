/*
 * Binds the additional info card layout, a constraint layout holding a heading, content text, an
 * image, a text view used as a button and four margin guidelines. inflate loads the layout as a
 * standalone view, optionally attaches it, and passes the root to bind; bind also works on a view
 * inflated by other means. bind requires all eight children in the order the constructor lists
 * them and stops at the first absent one, throwing with its resource name. Callers reach only the
 * root, the button and the image through the instance.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewGoalsAdditionalInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView image;

  /**
   * The constructor takes every checked child, but only the root, button and image are kept in
   * fields.
   */
  public ViewGoalsAdditionalInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull TextView content,
      @NonNull Guideline contentMarginBottom, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull Guideline contentMarginTop,
      @NonNull TextView heading, @NonNull ImageView image) {

    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalsAdditionalInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalsAdditionalInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params that match its
    // own type.
    View root = inflater.inflate(R.layout.view_goals_additional_info_card, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalsAdditionalInfoCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button;
      // The button is typed as a TextView, so any TextView subclass under this id passes the cast;
      // a view of an unrelated type throws ClassCastException.
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws before the binding is
      // built.
      return new ViewGoalsAdditionalInfoCardBinding((ConstraintLayout) rootView, button, content,
          contentMarginBottom, contentMarginLeft, contentMarginRight, contentMarginTop, heading,
          image);
    }
    // The resource name is package:type/entry, e.g. com.ralrerix.myoldmutual:id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

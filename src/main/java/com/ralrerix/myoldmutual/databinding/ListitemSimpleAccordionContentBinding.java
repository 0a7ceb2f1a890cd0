/*
 * Binds the simple accordion content item, a ConstraintLayout with a content text view and a
 * divider. bind requires both children, then exposes them together with the root as public fields,
 * or throws naming whichever id was missing first. inflate loads the layout, optionally attaches
 * it, and binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike several sibling bindings, the root is a public field as well as being returned by
 * getRoot, so callers can reach it either way.
 */
public final class ListitemSimpleAccordionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * The divider is typed as a plain View, so the layout can use any view class for it without
   * changing this binding.
   */
  @NonNull
  public final View divider;

  public ListitemSimpleAccordionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View divider) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSimpleAccordionContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      // Content is checked first, so a layout lacking both children reports content in the error.
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // There is no cast here because the field type is View, so any view carrying this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root type throws ClassCastException
      // before the binding exists.
      return new ListitemSimpleAccordionContentBinding((ConstraintLayout) rootView, content,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListitemSimpleAccordionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSimpleAccordionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, and attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.listitem_simple_accordion_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

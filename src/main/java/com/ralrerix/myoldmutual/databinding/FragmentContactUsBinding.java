/*
 * Binds the contact-us screen, whose only exposed child is the accordion view. bind checks four
 * required ids, and getRoot returns the scroll view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.accordion.AccordionView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentContactUsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final AccordionView accordion;

  /**
   * Stores only the accordion besides the root; the bottom pattern and both guidelines are checked
   * by bind but not kept.
   */
  public FragmentContactUsBinding(NestedScrollView rootView,
      AccordionView accordion, ImageView bottomPattern,
      Guideline contentMarginLeft, Guideline contentMarginRight) {
    this.rootView = rootView;
    this.accordion = accordion;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is returned. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id among accordion, bottomPattern,
   * contentMarginLeft and contentMarginRight, checked in that order. A root that is not a
   * NestedScrollView throws ClassCastException at the final cast.
   */
  public static FragmentContactUsBinding bind(View rootView) {
    // Lives outside the labelled block so the failed id is still in scope for the message.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = (AccordionView) ViewBindings.findChildViewById(rootView, R.id.accordion);
      if (accordion == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomPattern);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((NestedScrollView) rootView, accordion, bottomPattern,
          contentMarginLeft, contentMarginRight);
    }
    // For example, if only the bottom pattern is absent, the accordion lookup passes, id becomes
    // R.id.bottomPattern, and the message names "<package>:id/bottomPattern".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

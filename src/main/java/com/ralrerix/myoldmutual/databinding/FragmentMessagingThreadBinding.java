/*
 * Binds the message thread layout, whose root is a FrameLayout, to a typed reference. inflate
 * builds the tree and passes its root to bind, which requires four child views, then keeps the
 * root and the message view in fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.messaging.view.MessageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMessagingThreadBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MessageView messageView;

  /**
   * Receives the background image and the two guidelines as well, but stores only the root and
   * messageView.
   */
  public FragmentMessagingThreadBinding(FrameLayout rootView,
      ImageView backgroundPattern, Guideline contentMarginBottom,
      Guideline contentMarginTop, MessageView messageView) {

    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMessagingThreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView; the inflater is told not to attach
   * so it returns the layout root, and parent only shapes its layout params.
   */
  public static FragmentMessagingThreadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messaging_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessagingThreadBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.backgroundPattern;
      ImageView backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginBottom;
      Guideline contentMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginBottom == null) {
        break missingId;
      }

      id = R.id.contentMarginTop;
      Guideline contentMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginTop == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new FragmentMessagingThreadBinding((FrameLayout) rootView, backgroundPattern,
          contentMarginBottom, contentMarginTop, messageView);
    }
    // id still holds the last ID assigned, the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

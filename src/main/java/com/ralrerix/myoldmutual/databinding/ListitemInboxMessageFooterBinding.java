/*
 * Wraps the inbox footer layout, whose root is a single ImageView with no children to look up.
 * bind null-checks and casts the view. inflate creates the layout, optionally adds it to parent,
 * and binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ListitemInboxMessageFooterBinding implements ViewBinding {
  private final ImageView rootView;

  public ListitemInboxMessageFooterBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ListitemInboxMessageFooterBinding bind(View rootView) {
    // A null view fails here with a "rootView" message. A root that is not an ImageView fails at
    // the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new ListitemInboxMessageFooterBinding((ImageView) rootView);
  }

  public static ListitemInboxMessageFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemInboxMessageFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.listitem_inbox_message_footer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

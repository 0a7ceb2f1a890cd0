/*
 * Wraps the inbox section header layout, whose root is itself a TextView, so bind needs no child
 * lookup. It passes that same view as both root and label, and inflate creates the layout and
 * reuses bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ListitemInboxMessageHeaderBinding implements ViewBinding {
  private final TextView rootView;

  public ListitemInboxMessageHeaderBinding(TextView rootView, TextView label) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListitemInboxMessageHeaderBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // requireNonNull above guarantees the cast sees a real view. If the layout root stops being a
    // TextView, this cast throws ClassCastException.
    TextView view = (TextView) rootView;
    return new ListitemInboxMessageHeaderBinding(view, view);
  }

  public static ListitemInboxMessageHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemInboxMessageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.listitem_inbox_message_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

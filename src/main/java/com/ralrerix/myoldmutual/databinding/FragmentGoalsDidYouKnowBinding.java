/*
 * Wraps the fragment_goals_did_you_know layout, whose root must be a NestedScrollView, and exposes
 * its heading, subheading and content text views as fields. inflate builds the view tree and
 * passes the root to bind. bind looks up each required id in a fixed order and either constructs
 * the binding or throws, naming the first id it could not find. Callers then reach the views
 * through the public fields and getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGoalsDidYouKnowBinding implements ViewBinding {
  /**
   * getRoot returns this object; bind passes the same root both here and as the scrollView
   * argument.
   */
  private final NestedScrollView rootView;

  public final TextView content;

  public final TextView heading;

  public final TextView subheading;

  /**
   * Only rootView and the three text fields are kept. bottomPattern and scrollView are accepted so
   * that bind's presence checks and this call line up.
   */
  public FragmentGoalsDidYouKnowBinding(NestedScrollView rootView, ImageView bottomPattern,
      TextView content, TextView heading, NestedScrollView scrollView, TextView subheading) {

    this.rootView = rootView;
    this.content = content;
    this.heading = heading;
    this.subheading = subheading;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentGoalsDidYouKnowBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the failed view. For
    // example, if content is null, id stays R.id.content and the exception carries that resource's
    // name.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root itself serves as scrollView, with no lookup or null check. The cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.subheading;
      TextView subheading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      return new FragmentGoalsDidYouKnowBinding((NestedScrollView) rootView, bottomPattern, content,
          heading, scrollView, subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentGoalsDidYouKnowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGoalsDidYouKnowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_goals_did_you_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the instant-rewards layout and exposes its heading, inner ConstraintLayout and rewards
 * container through typed fields, with a NestedScrollView as root. bind looks up six ids in a
 * fixed order under the root and throws, naming the id, at the first one missing. inflate inflates
 * the layout, optionally adds it to a parent and passes it to bind. All kept views are final and
 * set once.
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
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.CascadingFlow;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInstantRewardsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CascadingFlow rewardsContainer;

  /**
   * Stores the root and three views; the pattern image and the two guidelines are received but not
   * kept.
   */
  public FragmentInstantRewardsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView bottomPattern, @NonNull final Guideline contentMarginEnd,
      @NonNull final Guideline contentMarginStart, @NonNull final TextView heading,
      @NonNull final ConstraintLayout layoutRoot,
      @NonNull final CascadingFlow rewardsContainer) {

    this.rootView = rootView;
    this.heading = heading;
    this.layoutRoot = layoutRoot;
    this.rewardsContainer = rewardsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantRewardsBinding bind(@NonNull final View rootView) {
    int id = R.id.bottomPattern;
    ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (bottomPattern != null) {
      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd != null) {
        id = R.id.contentMarginStart;
        Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (contentMarginStart != null) {
          id = R.id.heading;
          TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (heading != null) {
            id = R.id.layoutRoot;
            ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot != null) {
              id = R.id.rewardsContainer;
              CascadingFlow rewardsContainer = (CascadingFlow) ViewBindings.findChildViewById(rootView, id);
              if (rewardsContainer != null) {
                // Reached only when all six views exist. The root cast throws ClassCastException
                // if the root is not a NestedScrollView.
                return new FragmentInstantRewardsBinding((NestedScrollView) rootView, bottomPattern,
                    contentMarginEnd, contentMarginStart, heading, layoutRoot, rewardsContainer);
              }
            }
          }
        }
      }
    }
    // Converts the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInstantRewardsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantRewardsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instant_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

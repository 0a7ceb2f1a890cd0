/*
 * Wraps the lives-covered layout so callers can reach its cost-info button, cost-info text and
 * container through typed fields. The layout's root is a NestedScrollView. bind looks up nine ids
 * under the root in a fixed order and throws on the first one missing. inflate inflates the
 * layout, optionally attaches it to a parent, then delegates to bind. Only the root and three
 * views are kept, all in final fields set once at construction.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.google.android.material.button.MaterialButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGoalsLivesCoveredBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton costInfoButton;

  @NonNull
  public final TextView costInfoText;

  @NonNull
  public final LinearLayout livesCoveredContainer;

  /**
   * scrollView and rootView are the same object whenever bind builds the binding. Neither
   * scrollView nor the background, barrier, icon, guideline and pattern views are stored; only the
   * three public fields and the root survive construction.
   */
  public FragmentGoalsLivesCoveredBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView bottomPattern, @NonNull final Guideline contentMarginLeft,
      @NonNull final Guideline contentMarginRight, @NonNull final View costInfoBackground,
      @NonNull final Barrier costInfoBarrier, @NonNull final MaterialButton costInfoButton,
      @NonNull final ImageView costInfoIcon, @NonNull final TextView costInfoText,
      @NonNull final LinearLayout livesCoveredContainer,
      @NonNull final NestedScrollView scrollView) {
    this.rootView = rootView;
    this.costInfoButton = costInfoButton;
    this.costInfoText = costInfoText;
    this.livesCoveredContainer = livesCoveredContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsLivesCoveredBinding bind(@NonNull final View rootView) {
    int id = R.id.bottomPattern;
    ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (bottomPattern != null) {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (contentMarginRight != null) {
          id = R.id.costInfoBackground;
          View costInfoBackground = ViewBindings.findChildViewById(rootView, id);
          if (costInfoBackground != null) {
            id = R.id.costInfoBarrier;
            Barrier costInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (costInfoBarrier != null) {
              id = R.id.costInfoButton;
              MaterialButton costInfoButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
              if (costInfoButton != null) {
                id = R.id.costInfoIcon;
                ImageView costInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (costInfoIcon != null) {
                  id = R.id.costInfoText;
                  TextView costInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (costInfoText != null) {
                    id = R.id.livesCoveredContainer;
                    LinearLayout livesCoveredContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (livesCoveredContainer != null) {
                      // rootView is passed twice, as root and as scrollView, because the layout's
                      // scroll view is the root itself and needs no lookup. Both casts throw
                      // ClassCastException if the root is not a NestedScrollView.
                      return new FragmentGoalsLivesCoveredBinding((NestedScrollView) rootView,
                          bottomPattern, contentMarginLeft, contentMarginRight, costInfoBackground,
                          costInfoBarrier, costInfoButton, costInfoIcon, costInfoText,
                          livesCoveredContainer, (NestedScrollView) rootView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup. The message carries the readable resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGoalsLivesCoveredBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsLivesCoveredBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals_lives_covered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

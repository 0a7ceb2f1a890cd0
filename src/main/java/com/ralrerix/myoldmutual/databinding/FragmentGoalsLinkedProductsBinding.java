/*
 * Wraps the linked-products layout, whose root is a NestedScrollView, so callers reach its views
 * through typed fields instead of repeated id lookups. A binding is created by bind, which looks
 * up ten ids under the given root in a fixed order and throws if any is absent. It can also be
 * created by inflate, which inflates the layout, optionally adds it to a parent and then hands the
 * result to bind. The root and the exposed views are final and set once, so a binding always
 * refers to the one tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.HomeSnapshotView;
import com.ralrerix.myoldmutual.view.NudgeCard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGoalsLinkedProductsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linkedProductsContainer;

  @NonNull
  public final NudgeCard nudgeCard;

  @NonNull
  public final TextView productsPreface;

  @NonNull
  public final HomeSnapshotView snapshot;

  /**
   * Takes every view that bind found but stores only the root and four of them. The guidelines,
   * patterns and heading are passed in but not kept.
   */
  public FragmentGoalsLinkedProductsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView bottomPattern, @NonNull final Guideline contentMarginLeft,
      @NonNull final Guideline contentMarginRight, @NonNull final TextView heading,
      @NonNull final LinearLayout linkedProductsContainer, @NonNull final NudgeCard nudgeCard,
      @NonNull final TextView productsPreface, @NonNull final HomeSnapshotView snapshot,
      @NonNull final ImageView topPattern, @NonNull final View topPatternBottomGuide) {
    this.rootView = rootView;
    this.linkedProductsContainer = linkedProductsContainer;
    this.nudgeCard = nudgeCard;
    this.productsPreface = productsPreface;
    this.snapshot = snapshot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsLinkedProductsBinding bind(@NonNull final View rootView) {
    int id = R.id.bottomPattern;
    ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (bottomPattern != null) {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft != null) {
        id = R.id.contentMarginRight;
        Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (contentMarginRight != null) {
          id = R.id.heading;
          TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (heading != null) {
            id = R.id.linkedProductsContainer;
            LinearLayout linkedProductsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linkedProductsContainer != null) {
              id = R.id.nudgeCard;
              NudgeCard nudgeCard = (NudgeCard) ViewBindings.findChildViewById(rootView, id);
              if (nudgeCard != null) {
                id = R.id.productsPreface;
                TextView productsPreface = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (productsPreface != null) {
                  id = R.id.snapshot;
                  HomeSnapshotView snapshot = (HomeSnapshotView) ViewBindings.findChildViewById(rootView, id);
                  if (snapshot != null) {
                    id = R.id.topPattern;
                    ImageView topPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (topPattern != null) {
                      id = R.id.topPatternBottomGuide;
                      View topPatternBottomGuide = ViewBindings.findChildViewById(rootView, id);
                      if (topPatternBottomGuide != null) {
                        // Reached only when all ten lookups returned a view. The cast throws
                        // ClassCastException if the given root is not a NestedScrollView.
                        return new FragmentGoalsLinkedProductsBinding((NestedScrollView) rootView,
                            bottomPattern, contentMarginLeft, contentMarginRight, heading,
                            linkedProductsContainer, nudgeCard, productsPreface, snapshot,
                            topPattern, topPatternBottomGuide);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the id in package:type/entry form, so the crash message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGoalsLinkedProductsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsLinkedProductsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals_linked_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

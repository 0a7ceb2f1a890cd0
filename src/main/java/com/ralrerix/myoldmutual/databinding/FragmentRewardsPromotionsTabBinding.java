/*
 * Binds the promotions tab layout, checking eight views and exposing five: two ConstraintLayout
 * groups, emptyHeading, emptyDescription and the promotions container. Inflate builds the tree and
 * passes its root to bind. Bind looks up each id in a fixed order and either constructs the
 * binding or throws, naming the first missing id. The root must be a NestedScrollView, and every
 * stored reference is final.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsPromotionsTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyHeading;

  @NonNull
  public final LinearLayout promotionsContainer;

  /**
   * The two pattern images and bottomSpace are required by bind but not stored here.
   */
  public FragmentRewardsPromotionsTabBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Space bottomSpace, @NonNull Group contentGroup,
      @NonNull TextView emptyDescription, @NonNull Group emptyGroup, @NonNull TextView emptyHeading,
      @NonNull ImageView noContentPattern, @NonNull LinearLayout promotionsContainer) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.emptyDescription = emptyDescription;
    this.emptyGroup = emptyGroup;
    this.emptyHeading = emptyHeading;
    this.promotionsContainer = promotionsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsPromotionsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsPromotionsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the NestedScrollView itself rather than the parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewards_promotions_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsPromotionsTabBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so a layout missing both noContentPattern and
      // promotionsContainer is reported as missing noContentPattern, the seventh check.
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      // The Group is assigned from the helper's result like any other view, so this id must belong
      // to a Group in the layout or the assignment throws ClassCastException.
      Group contentGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.emptyDescription;
      TextView emptyDescription = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyHeading;
      TextView emptyHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (emptyHeading == null) {
        break missingId;
      }

      id = R.id.noContentPattern;
      ImageView noContentPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noContentPattern == null) {
        break missingId;
      }

      id = R.id.promotionsContainer;
      LinearLayout promotionsContainer = AppHelpers.findViewByIdRecursive(rootView, id);
      if (promotionsContainer == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast fails with ClassCastException if bind
      // was given a root other than a NestedScrollView.
      return new FragmentRewardsPromotionsTabBinding((NestedScrollView) rootView, bottomPattern,
          bottomSpace, contentGroup, emptyDescription, emptyGroup, emptyHeading, noContentPattern,
          promotionsContainer);
    }
    // The id of the first missing view is turned into a resource name, such as one ending in
    // ":id/emptyGroup", and put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

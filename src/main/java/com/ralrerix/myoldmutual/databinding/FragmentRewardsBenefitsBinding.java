/*
 * Typed access to the rewards benefits screen, whose root ConstraintLayout hosts a horizontal
 * snap-scrolling view and decorative pattern images. Both inflate methods funnel into bind. bind
 * checks four children by id, reuses the root itself as layoutRoot, and only then constructs the
 * binding. The root is reachable twice, through getRoot and through the layoutRoot field, and both
 * hold the same object.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code fragment_rewards_benefits} layout.
 */
public final class FragmentRewardsBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it rather than searching for it by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final HorizontalSnapScrollView snapscroll;

  public FragmentRewardsBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGuideMiddle, @NonNull ImageView bottomPattern,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView middlePattern,
      @NonNull HorizontalSnapScrollView snapscroll) {

    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.snapscroll = snapscroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment, if requested, is a separate
    // addView, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.fragment_rewards_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBenefitsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.backgroundGuideMiddle;
      // Fetched without a cast, so this id only has to exist, whatever the view's class.
      View backgroundGuideMiddle = AppHelpers.findViewByIdRecursive(rootView, id);
      if (backgroundGuideMiddle == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, before middlePattern and
      // snapscroll are even looked up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.middlePattern;
      ImageView middlePattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (middlePattern == null) {
        break missingId;
      }

      id = R.id.snapscroll;
      HorizontalSnapScrollView snapscroll = (HorizontalSnapScrollView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (snapscroll == null) {
        break missingId;
      }

      return new FragmentRewardsBenefitsBinding((ConstraintLayout) rootView,
          backgroundGuideMiddle, bottomPattern, layoutRoot, middlePattern, snapscroll);
    }
    // id still holds the failed lookup's id, for example that of snapscroll if it alone is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_rewards_tier_information layout, whose root is a NestedScrollView, to typed
 * fields for a heading TextView and two InformationCard views. Both inflate variants lead into
 * bind, which confirms that each required view exists before building the binding. At the first
 * absent view, bind throws instead, naming that view's resource.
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

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.views.InformationCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsTierInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final InformationCard needsCard;

  @NonNull
  public final InformationCard tierCard;

  /**
   * Receives everything bind gathered but keeps only heading, needsCard, tierCard and the root.
   * layoutRoot, the Guidelines, bottomPattern and scrollview get no field, so code holding this
   * binding reaches them only by searching under getRoot.
   */
  public FragmentRewardsTierInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart, @NonNull TextView heading,
      @NonNull ConstraintLayout layoutRoot, @NonNull InformationCard needsCard,
      @NonNull NestedScrollView scrollview, @NonNull InformationCard tierCard) {
    this.rootView = rootView;
    this.heading = heading;
    this.needsCard = needsCard;
    this.tierCard = tierCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsTierInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsTierInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewards_tier_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsTierInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its identifier in id first, so a break leaves id naming the first absent
    // view in the order bottomPattern, contentMarginEnd, contentMarginStart, heading, layoutRoot,
    // needsCard, tierCard.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.needsCard;
      InformationCard needsCard = AppHelpers.findViewByIdRecursive(rootView, id);
      if (needsCard == null) {
        break missingId;
      }

      // scrollview is the root itself. The cast throws ClassCastException for a root of any other
      // type, and it is reached only after the six lookups above succeed.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.tierCard;
      InformationCard tierCard = AppHelpers.findViewByIdRecursive(rootView, id);
      if (tierCard == null) {
        break missingId;
      }

      return new FragmentRewardsTierInformationBinding((NestedScrollView) rootView, bottomPattern,
          contentMarginEnd, contentMarginStart, heading, layoutRoot, needsCard, scrollview,
          tierCard);
    }
    // For a missing tierCard, the message reads "Missing required view with ID: " followed by
    // <package>:id/tierCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

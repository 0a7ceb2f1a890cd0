/*
 * Binds the section_rewards_activity layout, whose root must be a ConstraintLayout. inflate builds
 * the tree, and bind confirms that the activity container and section heading exist under the root
 * before it constructs the binding. getRoot returns the inflated root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.IndentedLinearLayout;
import com.ralrerix.myoldmutual.R;

public final class SectionRewardsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public SectionRewardsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndentedLinearLayout activityContainer, @NonNull AppCompatTextView sectionHeading,
      @NonNull ConstraintLayout sectionRoot) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionRewardsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, because the view is added with
   * parent.addView after inflation with attachToRoot false.
   */
  @NonNull
  public static SectionRewardsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_rewards_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * activityContainer is checked before sectionHeading, so the exception names whichever required
   * id is absent first, and later ids are not checked.
   */
  @NonNull
  public static SectionRewardsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityContainer;
      IndentedLinearLayout activityContainer = (IndentedLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.sectionHeading;
      AppCompatTextView sectionHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeading == null) {
        break missingId;
      }

      // The section root is the root view cast rather than looked up, since child searches skip
      // the root itself.
      ConstraintLayout sectionRoot = (ConstraintLayout) rootView;

      return new SectionRewardsActivityBinding((ConstraintLayout) rootView, activityContainer,
          sectionHeading, sectionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

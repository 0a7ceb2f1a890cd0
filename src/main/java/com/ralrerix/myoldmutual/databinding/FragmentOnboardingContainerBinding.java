/*
 * Gives typed access to the views of the onboarding container screen: inflate builds the view tree
 * from R.layout.fragment_onboarding_container and passes its root to bind. bind looks up eight
 * required children by id in a fixed order and then calls the constructor. The constructor keeps
 * the root plus the footer, footer group, dots indicator and pager as fields. If any required id
 * is absent, bind throws a NullPointerException naming that id, so it never returns a partly
 * filled binding.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrerix.commonui.view.ClickableTextView;
import com.ralrerix.myoldmutual.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.util.AppHelpers;

/**
 * Every field is final and set once in the constructor, so an instance from bind is a fixed
 * snapshot of one inflated tree.
 */
public final class FragmentOnboardingContainerBinding implements ViewBinding {
  @NonNull
  public final ClickableTextView footer;

  @NonNull
  public final Group footerGroup;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator progressIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in the order bind passes them. The three guidelines and the footer icon are
   * taken but not stored, so for them bind only checks that they exist.
   */
  public FragmentOnboardingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomMargin, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull ClickableTextView footer,
      @NonNull Group footerGroup, @NonNull ImageView footerIcon,
      @NonNull DotsIndicator progressIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.footer = footer;
    this.footerGroup = footerGroup;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent, while attaching is done by hand below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and reaches the
    // exception. Only the first missing id in this order is reported. A view that has the right id
    // but a different class throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.contentBottomMargin;
      Guideline contentBottomMargin = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentBottomMargin);
      if (contentBottomMargin == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.footer;
      ClickableTextView footer = (ClickableTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, R.id.footerGroup);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.footerIcon);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      DotsIndicator progressIndicator = (DotsIndicator) AppHelpers.findViewByIdRecursive(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) AppHelpers.findViewByIdRecursive(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The root itself must be a
      // ConstraintLayout, or this cast throws.
      return new FragmentOnboardingContainerBinding((ConstraintLayout) rootView, contentBottomMargin,
          contentMarginLeft, contentMarginRight, footer, footerGroup, footerIcon,
          progressIndicator, viewPager);
    }
    // Example: if the layout has no footer view, id still holds R.id.footer, and getResourceName
    // turns it into the full resource name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the section_home_overview layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required child by id, casts it to its expected class and builds the binding, wrapping the
 * horizontal snap-scroll child in its own nested binding. The snapshot container field and the
 * root refer to one object, and all public fields are final and set once.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.HomeSnapshotView;
import com.ralrerix.myoldmutual.view.CardButton;

public final class SectionHomeOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PartialSnapscrollHorizontalNopatternBinding horizontalSnapScrollView;

  @NonNull
  public final AppCompatTextView noProductsMainText;

  @NonNull
  public final CardButton nudgeCard;

  @NonNull
  public final Group productsContentGroup;

  @NonNull
  public final AppCompatTextView productsHeading;

  @NonNull
  public final HomeSnapshotView productsSnapshot;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout snapshotContainer;

  public SectionHomeOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull PartialSnapscrollHorizontalNopatternBinding horizontalSnapScrollView,
      @NonNull AppCompatTextView noProductsMainText, @NonNull CardButton nudgeCard,
      @NonNull Group productsContentGroup, @NonNull AppCompatTextView productsHeading,
      @NonNull HomeSnapshotView productsSnapshot, @NonNull ConstraintLayout snapshotContainer) {
    this.rootView = rootView;
    this.horizontalSnapScrollView = horizontalSnapScrollView;
    this.noProductsMainText = noProductsMainText;
    this.nudgeCard = nudgeCard;
    this.productsContentGroup = productsContentGroup;
    this.productsHeading = productsHeading;
    this.productsSnapshot = productsSnapshot;
    this.snapshotContainer = snapshotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static SectionHomeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * When attachToParent is true the view is added with addView afterwards, which needs a non-null
   * parent or throws NullPointerException.
   */
  @NonNull
  public static SectionHomeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_home_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break out of the labeled block leaves id holding the
   * first missing view and skips every later check. For example, if nudgeCard is absent, the three
   * lookups before it succeed, the nudgeCard lookup returns null and the exception names
   * nudgeCard. Each cast throws ClassCastException if the layout puts a different view class under
   * that id.
   */
  @NonNull
  public static SectionHomeOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.horizontalSnapScrollView;
      View horizontalSnapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSnapScrollView == null) {
        break missingId;
      }
      // The found child is handed to the nested binding's own bind, which runs its lookups before
      // the remaining ids here are checked.
      PartialSnapscrollHorizontalNopatternBinding bindingHorizontalSnapScrollView = PartialSnapscrollHorizontalNopatternBinding.bind(horizontalSnapScrollView);

      id = R.id.noProductsMainText;
      AppCompatTextView noProductsMainText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noProductsMainText == null) {
        break missingId;
      }

      id = R.id.nudgeCard;
      CardButton nudgeCard = (CardButton) ViewBindings.findChildViewById(rootView, id);
      if (nudgeCard == null) {
        break missingId;
      }

      id = R.id.productsContentGroup;
      Group productsContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (productsContentGroup == null) {
        break missingId;
      }

      id = R.id.productsHeading;
      AppCompatTextView productsHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (productsHeading == null) {
        break missingId;
      }

      id = R.id.productsSnapshot;
      HomeSnapshotView productsSnapshot = (HomeSnapshotView) ViewBindings.findChildViewById(rootView, id);
      if (productsSnapshot == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, not the root itself, so the root
      // is cast directly; a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout snapshotContainer = (ConstraintLayout) rootView;

      return new SectionHomeOverviewBinding((ConstraintLayout) rootView, contentMarginLeft, contentMarginRight, bindingHorizontalSnapScrollView, noProductsMainText, nudgeCard, productsContentGroup, productsHeading, productsSnapshot, snapshotContainer);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the light drilldown layout, whose root is a NestedScrollView, and exposes its top
 * information section and transaction list. inflate creates the tree, attaching it only when
 * asked. bind then checks that the bottom pattern, both margin guidelines, the top section and the
 * transaction list are all present before any object exists. A missing id ends binding with a
 * NullPointerException naming that id; otherwise callers get a holder whose getRoot returns the
 * scroll view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.budgeting.views.TransactionListView;
import com.ralrerix.myoldmutual.home.views.LightProductInformationTopSection;

import androidx.viewbinding.ViewBinding;

public final class FragmentBudgetingDrilldownInformationLightBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LightProductInformationTopSection informationTopSection;

  @NonNull
  public final TransactionListView transactionListContent;

  /**
   * When called from bind, the root and the scrollView argument are the same object, since both
   * come from the one cast root.
   */
  public FragmentBudgetingDrilldownInformationLightBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Guideline contentMarginEnd,
      @NonNull Guideline contentMarginStart,
      @NonNull LightProductInformationTopSection informationTopSection,
      @NonNull NestedScrollView scrollView,
      @NonNull TransactionListView transactionListContent) {
    this.rootView = rootView;
    this.informationTopSection = informationTopSection;
    this.transactionListContent = transactionListContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetingDrilldownInformationLightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetingDrilldownInformationLightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned rather than parent; parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_budgeting_drilldown_information_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetingDrilldownInformationLightBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in a fixed order and id is updated before each search, so after a break it
    // holds the first one not found.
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

      id = R.id.informationTopSection;
      LightProductInformationTopSection informationTopSection = AppHelpers.findViewByIdRecursive(rootView, id);
      if (informationTopSection == null) {
        break missingId;
      }

      // Scrolling content is the root view itself; a root of another type makes this cast throw
      // ClassCastException before the transaction list is looked up.
      NestedScrollView scrollingContent = (NestedScrollView) rootView;

      id = R.id.transactionListContent;
      TransactionListView transactionListContent = AppHelpers.findViewByIdRecursive(rootView, id);
      if (transactionListContent == null) {
        break missingId;
      }

      return new FragmentBudgetingDrilldownInformationLightBinding((NestedScrollView) rootView,
          bottomPattern, contentMarginEnd, contentMarginStart, informationTopSection,
          scrollingContent, transactionListContent);
    }
    // Example: if only transactionListContent is absent, every earlier check passes, id was last
    // set to R.id.transactionListContent, and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

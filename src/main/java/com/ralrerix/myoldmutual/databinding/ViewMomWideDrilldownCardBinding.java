/*
 * Binds a wide drill-down card whose ConstraintLayout root holds an accent line, an animated icon,
 * a product icon inside a FrameLayout container, and an arrow. inflate builds the card detached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves five child ids. The
 * card root is not looked up but taken from rootView, so getRoot and cardRootLayout return the
 * same ConstraintLayout.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewMomWideDrilldownCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View accentLine;

  @NonNull
  public final ImageView animatedIcon;

  /**
   * The same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout cardRootLayout;

  @NonNull
  public final ImageView contractCardArrow;

  @NonNull
  public final ImageView productIcon;

  public ViewMomWideDrilldownCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accentLine, @NonNull ImageView animatedIcon,
      @NonNull ConstraintLayout cardRootLayout, @NonNull ImageView contractCardArrow,
      @NonNull ImageView productIcon, @NonNull FrameLayout productIconContainer) {

    this.rootView = rootView;
    this.accentLine = accentLine;
    this.animatedIcon = animatedIcon;
    this.cardRootLayout = cardRootLayout;
    this.contractCardArrow = contractCardArrow;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomWideDrilldownCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the card without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMomWideDrilldownCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the card itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_mom_wide_drilldown_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMomWideDrilldownCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the first null lookup, with id still naming it. The ids are
    // checked in the order accentLine, animatedIcon, contractCardArrow, productIcon,
    // productIconContainer.
    missingId: {
      id = R.id.accentLine;
      View accentLine = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accentLine == null) {
        break missingId;
      }

      id = R.id.animatedIcon;
      ImageView animatedIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (animatedIcon == null) {
        break missingId;
      }

      // There is no lookup and no id check here; the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, not the missing-id exception.
      ConstraintLayout cardRootLayout = (ConstraintLayout) rootView;

      id = R.id.contractCardArrow;
      ImageView contractCardArrow = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contractCardArrow == null) {
        break missingId;
      }

      id = R.id.productIcon;
      ImageView productIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.productIconContainer;
      FrameLayout productIconContainer = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (productIconContainer == null) {
        break missingId;
      }

      return new ViewMomWideDrilldownCardBinding((ConstraintLayout) rootView, accentLine,
          animatedIcon, cardRootLayout, contractCardArrow, productIcon, productIconContainer);
    }
    // Only ids from lookups that returned null reach this point; cardRootLayout never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

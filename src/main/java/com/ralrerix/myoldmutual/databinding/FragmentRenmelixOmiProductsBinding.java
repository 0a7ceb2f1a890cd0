/*
 * Binds a products step layout whose ScrollView root holds a heading, a CheckBoxGroup of products
 * and a next button. inflate builds the tree and calls bind, which needs seven ids to resolve
 * under the root and throws on the first absent one. The constructor then keeps the root and those
 * three views, and getRoot hands back the scroll root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRenmelixOmiProductsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView renmeLixHeading;

  @NonNull
  public final GradientButton nextButton;

  @NonNull
  public final CheckBoxGroup productsGroup;

  /**
   * Parameter order matches the lookup order in bind, with the heading placed second, before the
   * margin guidelines.
   */
  public FragmentRenmelixOmiProductsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull TextView renmeLixHeading,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ConstraintLayout layoutRoot, @NonNull GradientButton nextButton,
      @NonNull CheckBoxGroup productsGroup) {
    this.rootView = rootView;
    this.renmeLixHeading = renmeLixHeading;
    this.nextButton = nextButton;
    this.productsGroup = productsGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenmelixOmiProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenmelixOmiProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params to the root, but attaching waits for the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_renmelix_omi_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenmelixOmiProductsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check exits this block with id set to the lookup that failed, skipping the
    // constructor.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      // The heading is looked up second, so a layout lacking both it and a margin guideline
      // reports the heading.
      id = R.id.renmeLixHeading;
      TextView renmeLixHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (renmeLixHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nextButton;
      GradientButton nextButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.productsGroup;
      CheckBoxGroup productsGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (productsGroup == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException here,
      // after all seven views were found.
      return new FragmentRenmelixOmiProductsBinding((ScrollView) rootView, bottomPattern,
          renmeLixHeading, contentMarginLeft, contentMarginRight, layoutRoot, nextButton,
          productsGroup);
    }
    // The message carries the resource name of the failed id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

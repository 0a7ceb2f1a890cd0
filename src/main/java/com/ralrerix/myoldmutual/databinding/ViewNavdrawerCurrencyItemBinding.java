/*
 * Binds one navigation-drawer currency row: a LinearLayout that holds a check indicator, an image
 * and a label. inflate builds the row from R.layout.view_navdrawer_currency_item and passes it to
 * bind. bind looks up each child and either returns a binding or throws a NullPointerException
 * naming the first ID it could not find. Callers then reach the children through the public fields
 * instead of repeating lookups.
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

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewNavdrawerCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView textView;

  /**
   * Stores the references as given; when bind builds the binding, itemRoot and rootView are the
   * same LinearLayout.
   */
  public ViewNavdrawerCurrencyItemBinding(@NonNull LinearLayout rootView,
      @NonNull View checkIndicator, @NonNull ImageView imageView, @NonNull LinearLayout itemRoot,
      @NonNull TextView textView) {

    this.rootView = rootView;
    this.checkIndicator = checkIndicator;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavdrawerCurrencyItemBinding bind(@NonNull View rootView) {
    // id is set to the ID of each lookup before it runs, so a break out of the block leaves id
    // naming the view that was missing.
    int id;
    missingId: {
      id = R.id.checkIndicator;
      View checkIndicator = AppHelpers.findViewByIdRecursive(rootView, R.id.checkIndicator);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = AppHelpers.findViewByIdRecursive(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // itemRoot is the root itself rather than a looked-up child, so there is no ID to check; a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = AppHelpers.findViewByIdRecursive(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new ViewNavdrawerCurrencyItemBinding((LinearLayout) rootView, checkIndicator,
          imageView, itemRoot, textView);
    }
    // Example: if the label is absent, id is still R.id.textView and the message ends in
    // "com.ralrerix.myoldmutual:id/textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNavdrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavdrawerCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attaching is done
    // separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navdrawer_currency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds one navigation-drawer menu row, a LinearLayout with an image and a label. inflate builds
 * it from R.layout.view_navdrawer_menu_item and passes it to bind, which looks up both children
 * and throws a NullPointerException naming the first missing ID.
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

public final class ViewNavdrawerMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView textView;

  public ViewNavdrawerMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout itemRoot, @NonNull TextView textView) {

    this.rootView = rootView;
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
  public static ViewNavdrawerMenuItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = AppHelpers.findViewByIdRecursive(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // The row root doubles as itemRoot and is not checked by ID; a root of any other type throws
      // ClassCastException at this cast.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = AppHelpers.findViewByIdRecursive(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new ViewNavdrawerMenuItemBinding((LinearLayout) rootView, imageView, itemRoot,
          textView);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.ralrerix.myoldmutual:id/imageView" when the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNavdrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavdrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the optional addView below does the attaching,
    // so it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navdrawer_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

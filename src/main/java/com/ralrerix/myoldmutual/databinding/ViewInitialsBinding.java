/*
 * Binds an initials layout of one image view and one text view to typed fields. bind finds both
 * under the root or throws naming the absent one. inflate attaches the layout to a parent and
 * binds against that parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewInitialsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ViewInitialsBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {

    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInitialsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on any failed lookup, and the message reports id, which
    // is updated just before each search.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = AppHelpers.findViewByIdRecursive(rootView, R.id.imageView);
      if (imageView != null) {
        id = R.id.textView;
        TextView textView = AppHelpers.findViewByIdRecursive(rootView, R.id.textView);
        if (textView != null) {
          return new ViewInitialsBinding(rootView, imageView, textView);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This inflate attaches to parent and its result is discarded, so bind's root is parent.
    inflater.inflate(R.layout.view_initials, parent);
    return bind(parent);
  }
}

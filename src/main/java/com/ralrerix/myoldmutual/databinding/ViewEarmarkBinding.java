/*
 * Binds the earmark layout, inflated into a given parent, keeping only its root. Construction
 * still requires an omLogo image view, so a layout without one makes bind throw a
 * NullPointerException naming it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewEarmarkBinding implements ViewBinding {
  private final View rootView;

  public ViewEarmarkBinding(View rootView, ImageView omLogo) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Performs one lookup, and the labeled block exits with id set to omLogo if that lookup comes
   * back null.
   */
  public static ViewEarmarkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.omLogo;
      ImageView omLogo = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (omLogo == null) {
        break missingId;
      }

      return new ViewEarmarkBinding(rootView, omLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewEarmarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails fast with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The views join parent, and parent becomes the binding's root.
    inflater.inflate(R.layout.view_earmark, parent);
    return bind(parent);
  }
}

/*
 * Binds an information card layout to typed fields for its action button and list container. bind
 * requires four views, button, description, heading and listContainer, found in that order under
 * the root. inflate places the layout in a parent and binds against the parent, so getRoot returns
 * that parent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewInformationCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextButton button;

  @NonNull
  public final LinearLayout listContainer;

  public ViewInformationCardBinding(@NonNull View rootView, @NonNull TextButton button,
      @NonNull TextView description, @NonNull TextView heading,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.button = button;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absence. For example, if description is not found, heading and
    // listContainer are never searched, and id still names description for the exception.
    missingId: {
      id = R.id.button;
      TextButton button = AppHelpers.findViewByIdRecursive(rootView, R.id.button);
      if (button != null) {
        id = R.id.description;
        TextView description = AppHelpers.findViewByIdRecursive(rootView, R.id.description);
        if (description != null) {
          id = R.id.heading;
          TextView heading = AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
          if (heading != null) {
            id = R.id.listContainer;
            LinearLayout listContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.listContainer);
            if (listContainer != null) {
              return new ViewInformationCardBinding(rootView, button, description, heading, listContainer);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view, so
    // callers catching it should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with message parent before anything is inflated,
    // since this variant cannot bind without a container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_information_card, parent);
    return bind(parent);
  }
}

/*
 * Binds an icon row layout that is merged into a parent supplied by the caller. inflate adds the
 * layout's children to that parent, then bind looks up each required view under the parent in a
 * fixed order: two guidelines, the description text, then the icon. A failed lookup ends the
 * search with a NullPointerException naming that resource ID, so a binding is returned only when
 * all four views are found.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewRowIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Both guidelines must be passed in, but the binding exposes no field for them; they matter only
   * because bind fails when either is absent.
   */
  public ViewRowIconBinding(@NonNull View rootView, @NonNull Guideline contentLeftMargin,
      @NonNull Guideline iconRightMargin, @NonNull TextView itemDescription,
      @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowIconBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and control breaks out of
    // missingId, the exception names exactly that view. For example, if only iconRightMargin is
    // absent, id holds R.id.iconRightMargin at the break.
    int id;
    missingId: {
      id = R.id.contentLeftMargin;
      Guideline contentLeftMargin = AppHelpers.findViewByIdRecursive(rootView, R.id.contentLeftMargin);
      if (contentLeftMargin == null) {
        break missingId;
      }

      id = R.id.iconRightMargin;
      Guideline iconRightMargin = AppHelpers.findViewByIdRecursive(rootView, R.id.iconRightMargin);
      if (iconRightMargin == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.itemDescription);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.itemIcon);
      if (itemIcon == null) {
        break missingId;
      }

      return new ViewRowIconBinding(rootView, contentLeftMargin, iconRightMargin,
          itemDescription, itemIcon);
    }
    // Reached only by a break out of missingId. getResourceName turns the numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRowIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That is why bind runs on parent, and why getRoot returns parent rather than a new view.
    inflater.inflate(R.layout.view_row_icon, parent);
    return bind(parent);
  }
}

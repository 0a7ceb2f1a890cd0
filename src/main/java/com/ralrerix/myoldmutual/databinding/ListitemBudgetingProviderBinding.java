/*
 * Binds the listitem_budgeting_provider layout, a ConstraintLayout holding an image, text, a
 * divider and a chevron, to typed fields. inflate creates the item and passes it to bind, which
 * needs four child IDs and throws at the first absent one. Only the image, text and divider are
 * kept, and the root is a public field here as well as being returned by getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListitemBudgetingProviderBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly or through getRoot. bind casts it to
   * ConstraintLayout, and any other root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this ID passes the check.
   */
  @NonNull
  public final View listItemDivider;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final TextView listItemText;

  /**
   * listItemChevron is received but not stored, because bind requires it only as a presence check.
   */
  public ListitemBudgetingProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listItemChevron, @NonNull View listItemDivider,
      @NonNull ImageView listItemImage, @NonNull TextView listItemText) {
    this.rootView = rootView;
    this.listItemDivider = listItemDivider;
    this.listItemImage = listItemImage;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBudgetingProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBudgetingProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the item layout params that suit that parent,
    // without adding it.
    View root = inflater.inflate(R.layout.listitem_budgeting_provider, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException before
    // any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBudgetingProviderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if listItemImage is absent, the chevron and
    // divider are found, the break leaves id as R.id.listItemImage, and listItemText is never
    // checked.
    missingId: {
      id = R.id.listItemChevron;
      ImageView listItemChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemChevron == null) {
        break missingId;
      }

      id = R.id.listItemDivider;
      View listItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemDivider == null) {
        break missingId;
      }

      id = R.id.listItemImage;
      ImageView listItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.listItemText;
      TextView listItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      // Reached only when all four views exist, and the root cast happens here.
      return new ListitemBudgetingProviderBinding((ConstraintLayout) rootView, listItemChevron,
          listItemDivider, listItemImage, listItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and the message names the first absent ID by its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

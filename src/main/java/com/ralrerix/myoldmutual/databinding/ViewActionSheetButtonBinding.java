/*
 * Exposes the icon and label views of the view_action_sheet_button layout after that layout has
 * been inflated into a caller-supplied parent. inflate adds the content to parent and binds
 * against parent, so the returned root is the parent itself.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

public final class ViewActionSheetButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  public ViewActionSheetButtonBinding(@NonNull View rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_action_sheet_button, parent);
    return bind(parent);
  }

  /**
   * actionIcon is checked before actionLabel, so if both are missing the exception names
   * actionIcon: the first break ends the block with id still set to it. Both views are cast, so a
   * wrong view class under either id throws ClassCastException.
   */
  @NonNull
  public static ViewActionSheetButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      return new ViewActionSheetButtonBinding(rootView, actionIcon, actionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

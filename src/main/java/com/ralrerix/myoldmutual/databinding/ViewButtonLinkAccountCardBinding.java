/*
 * Inflates the view_button_link_account_card layout straight into a caller-supplied container and
 * then binds against that container. Because the layout's views are added to parent, the parent
 * itself becomes the root that getRoot returns. bind requires an icon and a title under the root
 * and throws on the first one absent, checking the icon first.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonLinkAccountCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewButtonLinkAccountCardBinding(@NonNull View rootView, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonLinkAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A container is mandatory for this layout, because the children are added to it and then
    // found under it. A null parent fails here with a message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent. That is why the lookups
    // that follow search under parent, not under a separately returned view.
    inflater.inflate(R.layout.view_button_link_account_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonLinkAccountCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, R.id.buttonIcon);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, R.id.buttonTitle);
      if (buttonTitle == null) {
        break missingId;
      }

      return new ViewButtonLinkAccountCardBinding(rootView, buttonIcon, buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first ID not found under the root. For example, if buttonIcon resolves
    // but buttonTitle does not, R.id.buttonTitle is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

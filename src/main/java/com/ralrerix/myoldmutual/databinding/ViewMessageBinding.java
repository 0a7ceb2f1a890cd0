/*
 * Holds the views of a message card: an icon, a title, a timestamp and a body, arranged by a Flow
 * header and a Barrier. inflate puts the layout's views straight into a parent the caller supplies
 * and then runs bind on that parent, so the parent becomes the binding's root. bind looks up each
 * view by id in a fixed order. It either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding comes from inflate, this is the caller's parent rather
   * than a view created by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Set once by the constructor; messageIcon and rootView are this class's only fields.
   */
  @NonNull
  public final ImageView messageIcon;

  public ViewMessageBinding(@NonNull View rootView, @NonNull TextView messageBody,
      @NonNull MaterialCardView messageCard, @NonNull Flow messageHeader,
      @NonNull Barrier messageHeaderBarrier, @NonNull ImageView messageIcon,
      @NonNull TextView messageTimestamp, @NonNull TextView messageTitle) {

    this.rootView = rootView;
    this.messageIcon = messageIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a named message, because the two-argument inflate attaches into
    // parent and bind then searches parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the inflated views to parent, so its return value is not
    // kept.
    inflater.inflate(R.layout.view_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, and a null result breaks out of this block with
    // id still holding the missing view's id. Example: if both messageCard and messageTitle are
    // absent, the body is found first, the block stops at the card, and the exception names
    // messageCard.
    missingId: {
      id = R.id.messageBody;
      TextView messageBody = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageCard;
      MaterialCardView messageCard = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      Flow messageHeader = (Flow) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.messageHeaderBarrier;
      Barrier messageHeaderBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageTimestamp;
      TextView messageTimestamp = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageTimestamp == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new ViewMessageBinding(rootView, messageBody, messageCard, messageHeader,
          messageHeaderBarrier, messageIcon, messageTimestamp, messageTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

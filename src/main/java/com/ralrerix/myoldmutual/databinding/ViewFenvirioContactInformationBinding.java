/*
 * Binds the contact-information row, a ConstraintLayout holding an icon and a value text, to typed
 * public fields. The inflate overloads create the row and pass it to bind. bind requires both
 * children and throws a NullPointerException naming the first absent one. The root also fills the
 * content argument, so no separate lookup is made for it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewFenvirioContactInformationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView contactIcon;

  public final TextView contactValue;

  public ViewFenvirioContactInformationBinding(ConstraintLayout rootView, ImageView contactIcon,
      TextView contactValue, ConstraintLayout content) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactValue = contactValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * contactIcon is checked before contactValue. After a break, id holds the one that was missing.
   */
  public static ViewFenvirioContactInformationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactIcon;
      ImageView contactIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactValue;
      TextView contactValue = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contactValue == null) {
        break missingId;
      }

      // content is the root itself and is not a child found by id. The cast throws
      // ClassCastException if the top view is not a ConstraintLayout, and it happens only after
      // both children are found.
      ConstraintLayout content = (ConstraintLayout) rootView;
      return new ViewFenvirioContactInformationBinding((ConstraintLayout) rootView, contactIcon,
          contactValue, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent and no attaching, so the row starts detached and without parent layout
   * params.
   */
  public static ViewFenvirioContactInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFenvirioContactInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row and not parent. Attaching by hand
    // below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_fenvirio_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

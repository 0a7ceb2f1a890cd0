/*
 * Binds the fragment_mfa_contact_us layout, rooted in a NestedScrollView, to typed references.
 * Either inflate method creates the tree and hands its root to bind, which needs six child views
 * present; the binding then exposes the root, the contact group view and the two text views
 * description and heading.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.views.ContactGroupView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMfaContactUsBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ContactGroupView contactDetail;

  public final TextView description;

  public final TextView heading;

  /**
   * The bottom pattern image and both guidelines are taken in but not stored, so only four
   * references survive construction.
   */
  public FragmentMfaContactUsBinding(NestedScrollView rootView,
      ImageView bottomPattern, ContactGroupView contactDetail,
      Guideline contentMarginEnd, Guideline contentMarginStart,
      TextView description, TextView heading) {

    this.rootView = rootView;
    this.contactDetail = contactDetail;
    this.description = description;
    this.heading = heading;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentMfaContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachment off makes the
   * call return the layout root, which bind needs, while parent still decides its layout params.
   */
  public static FragmentMfaContactUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mfa_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in the order bottomPattern, contactDetail, the two guidelines, description,
   * heading; if both contactDetail and heading are absent, contactDetail is reported.
   */
  public static FragmentMfaContactUsBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.contactDetail;
      ContactGroupView contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups pass; a root of another type throws
      // ClassCastException.
      return new FragmentMfaContactUsBinding((NestedScrollView) rootView, bottomPattern,
          contactDetail, contentMarginEnd, contentMarginStart, description, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

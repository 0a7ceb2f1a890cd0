/*
 * Binds the benefit-detail card layout, whose root is a MaterialCardView, to a typed object
 * exposing its container, title and view-more button. inflate creates the view and hands it to
 * bind. bind checks four children in a fixed order and throws a NullPointerException naming the
 * first absent one. rootView stays private and is reachable only through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.TextButton;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewDetailBenefitBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final LinearLayout benefitsContainer;

  public final TextView cardTitle;

  public final TextButton viewMoreButton;

  public ViewDetailBenefitBinding(MaterialCardView rootView, LinearLayout benefitsContainer,
      TextView cardTitle, TextView tierBenefitsHeading, TextButton viewMoreButton) {

    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.cardTitle = cardTitle;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order benefitsContainer, cardTitle, tierBenefitsHeading, viewMoreButton,
   * and all four must exist. If both cardTitle and viewMoreButton are absent, only cardTitle is
   * reported, because the labeled break skips the rest.
   */
  public static ViewDetailBenefitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.benefitsContainer;
      LinearLayout benefitsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.tierBenefitsHeading;
      TextView tierBenefitsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (tierBenefitsHeading == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      TextButton viewMoreButton = (TextButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // MaterialCardView. It runs only after every child has been found.
      return new ViewDetailBenefitBinding((MaterialCardView) rootView, benefitsContainer, cardTitle,
          tierBenefitsHeading, viewMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent with no attaching, so the root gets no parent layout params and the caller
   * must add it to a hierarchy itself.
   */
  public static ViewDetailBenefitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDetailBenefitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself rather than parent. That
    // keeps bind's search and root cast on the card.
    View root = inflater.inflate(R.layout.view_detail_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the spend-in-store section layout. inflate places the layout into a required parent and
 * binds from it. bind requires a content container, a heading, a subtitle and two subtitle
 * guidelines, found in that order. The content container is held typed as LinearLayout next to the
 * root, and the first missing view makes bind throw with its id's resource name.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSpendInStoreSectionBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout contentContainer;

  public ViewSpendInStoreSectionBinding(View rootView,
      LinearLayout contentContainer, TextView heading, TextView subtitle,
      Guideline subtitleMarginLeft, Guideline subtitleMarginRight) {

    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSpendInStoreSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails fast on a null parent, since inflation targets it and bind then uses it as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_spend_in_store_section, parent);
    return bind(parent);
  }

  public static ViewSpendInStoreSectionBinding bind(View rootView) {
    int id;
    id = R.id.contentContainer;
    // The view under R.id.contentContainer must be a LinearLayout or a subclass of it; otherwise
    // the cast throws ClassCastException instead of the missing-view error.
    LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
    if (contentContainer != null) {
      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
      if (heading != null) {
        id = R.id.subtitle;
        TextView subtitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.subtitle);
        if (subtitle != null) {
          id = R.id.subtitleMarginLeft;
          Guideline subtitleMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.subtitleMarginLeft);
          if (subtitleMarginLeft != null) {
            id = R.id.subtitleMarginRight;
            // Checked last, so it is reported only when all four earlier views were found.
            Guideline subtitleMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.subtitleMarginRight);
            if (subtitleMarginRight != null) {
              return new ViewSpendInStoreSectionBinding(rootView, contentContainer, heading,
                  subtitle, subtitleMarginLeft, subtitleMarginRight);
            }
          }
        }
      }
    }
    // For instance, with the heading missing, id is R.id.heading and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

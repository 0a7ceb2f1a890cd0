/*
 * Binds a simple accordion header: a chevron image and a title, plus two guidelines that must also
 * exist. inflate attaches the layout's views into a required parent and binds from it. bind checks
 * chevron, headingBottom, textMarginRight and title in that order, keeping only the chevron and
 * title as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewSimpleAccordionHeaderBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView chevron;

  public final TextView title;

  /**
   * headingBottom and textMarginRight arrive from bind only to prove they exist; nothing here
   * stores them.
   */
  public ViewSimpleAccordionHeaderBinding(View rootView,
      AppCompatImageView chevron, Guideline headingBottom,
      Guideline textMarginRight, TextView title) {

    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSimpleAccordionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails with message parent before inflating; the parent receives the views and
    // becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_simple_accordion_header, parent);
    return bind(parent);
  }

  public static ViewSimpleAccordionHeaderBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = AppHelpers.findViewByIdRecursive(rootView, R.id.chevron);

      if (chevron != null) {
        id = R.id.headingBottom;
        Guideline headingBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.headingBottom);

        if (headingBottom != null) {
          id = R.id.textMarginRight;
          Guideline textMarginRight = AppHelpers.findViewByIdRecursive(rootView, R.id.textMarginRight);

          if (textMarginRight != null) {
            id = R.id.title;
            TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.title);

            if (title != null) {
              return new ViewSimpleAccordionHeaderBinding(rootView, chevron, headingBottom, textMarginRight, title);
            }
          }
        }
      }
      // For example, with chevron and headingBottom found but textMarginRight missing, title is
      // never checked and the message names textMarginRight.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

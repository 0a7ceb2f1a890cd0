/*
 * Binds an item row inflated from R.layout.view_covered_life_item, with a ConstraintLayout root,
 * an initials view, a details text view, an arrow image and four margin guidelines. bind checks
 * seven child ids in a fixed order, throws naming the first one missing, and only then casts the
 * root. inflate inflates detached, optionally adds the view to a parent, and binds the new view.
 * Callers get initialsView and lifeDetails as fields and the root through getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView;
import com.ralrerix.myoldmutual.view.InitialsView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewGalmeFenItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

    public final InitialsView initialsView;

    public final ValueDescriptionTextView lifeDetails;

    public ViewGalmeFenItemBinding(ConstraintLayout rootView,
            ImageView arrowView,
            Guideline contentMarginBottom,
            Guideline contentMarginEnd,
            Guideline contentMarginStart,
            Guideline contentMarginTop,
            InitialsView initialsView,
            ValueDescriptionTextView lifeDetails) {

      this.rootView = rootView;
        this.initialsView = initialsView;
        this.lifeDetails = lifeDetails;
    }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static ViewGalmeFenItemBinding bind(View rootView) {

        // Example: if arrowView and all four guidelines are found but initialsView is not, id has
        // just been set to R.id.initialsView and the exception reports it.
        int id = R.id.arrowView;
        missingId: {
            ImageView arrowView = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.arrowView);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.contentMarginBottom;
            Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
            if (contentMarginBottom == null) {
                break missingId;
            }

            id = R.id.contentMarginEnd;
            Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
            if (contentMarginEnd == null) {
                break missingId;
            }

            id = R.id.contentMarginStart;
            Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
            if (contentMarginStart == null) {
                break missingId;
            }

            id = R.id.contentMarginTop;
            Guideline contentMarginTop = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
            if (contentMarginTop == null) {
                break missingId;
            }

            id = R.id.initialsView;
            InitialsView initialsView = (InitialsView) AppHelpers.findViewByIdRecursive(rootView, R.id.initialsView);
            if (initialsView == null) {
                break missingId;
            }

            id = R.id.lifeDetails;
            // The cast fails with ClassCastException if the lifeDetails id belongs to anything
            // other than a ValueDescriptionTextView or subclass.
            ValueDescriptionTextView lifeDetails = (ValueDescriptionTextView) AppHelpers.findViewByIdRecursive(rootView, R.id.lifeDetails);
            if (lifeDetails == null) {
                break missingId;
            }

            // Casting the root waits until all seven lookups succeed, so a missing child is always
            // reported ahead of a wrong root type.
            return new ViewGalmeFenItemBinding((ConstraintLayout) rootView, arrowView, contentMarginBottom, contentMarginEnd, contentMarginStart, contentMarginTop, initialsView, lifeDetails);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ViewGalmeFenItemBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflater creates no layout params for the item root.
        return inflate(inflater, null, false);
    }

    public static ViewGalmeFenItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates view_covered_life_item. Passing false keeps the returned view as the item root,
        // so addView and bind both use it. A true attachToParent with a null parent throws from
        // addView.
        View view = inflater.inflate(R.layout.view_covered_life_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

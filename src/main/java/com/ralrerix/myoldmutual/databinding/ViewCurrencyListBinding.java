/*
 * Binds a currency list view with an item container, a toggle chevron and two guidelines named as
 * chevron anchors, all four exposed as public fields. bind finds each id in order and throws
 * naming the first missing one. inflate inflates into a required parent and binds from that
 * parent, which becomes the root.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewCurrencyListBinding implements ViewBinding {
  private final View rootView;


    public final Guideline chevronBottomAnchor;

    public final Guideline chevronRightAnchor;

    public final LinearLayout itemContainer;

    public final ImageView toggleChevron;

    public ViewCurrencyListBinding(View rootView,
            Guideline chevronBottomAnchor,
            Guideline chevronRightAnchor,
            LinearLayout itemContainer,
            ImageView toggleChevron) {

      this.rootView = rootView;
        this.chevronBottomAnchor = chevronBottomAnchor;
        this.chevronRightAnchor = chevronRightAnchor;
        this.itemContainer = itemContainer;
        this.toggleChevron = toggleChevron;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    public static ViewCurrencyListBinding bind(View rootView) {

        // Lookups run chevronBottomAnchor, chevronRightAnchor, itemContainer, then toggleChevron;
        // id tracks the current one so the error names the first gap.
        int id = R.id.chevronBottomAnchor;
        missingId: {
            Guideline chevronBottomAnchor = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.chevronBottomAnchor);
            if (chevronBottomAnchor == null) {
                break missingId;
            }

            id = R.id.chevronRightAnchor;
            Guideline chevronRightAnchor = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.chevronRightAnchor);
            if (chevronRightAnchor == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            // A view with this id that is not a LinearLayout fails the cast with
            // ClassCastException before the null check runs.
            LinearLayout itemContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.itemContainer);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.toggleChevron;
            ImageView toggleChevron = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.toggleChevron);
            if (toggleChevron == null) {
                break missingId;
            }

            // All four lookup results are stored as fields.
            return new ViewCurrencyListBinding(rootView, chevronBottomAnchor, chevronRightAnchor,
                    itemContainer, toggleChevron);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent is both where the layout is inflated and the view that bind searches, so binding
     * succeeds only if all four ids can be found from parent.
     */
    public static ViewCurrencyListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_currency_list, parent);
        return bind(parent);
    }
}

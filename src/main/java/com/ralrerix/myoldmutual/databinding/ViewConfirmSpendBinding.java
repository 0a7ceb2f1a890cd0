/*
 * Binds a spend confirmation card layout to typed view references. bind looks up eight required
 * child views by resource id and throws as soon as one is missing. inflate inflates the layout
 * straight into a caller-supplied parent and then binds against that parent. Three of the found
 * views are kept as public fields, and getRoot returns whatever view was passed to bind.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so rebinding means calling bind again.
 */
public final class ViewConfirmSpendBinding implements ViewBinding {
  private final View rootView;

    public final ConstraintLayout cardRootLayout;

    public final LinearLayout editButtonContainer;

    public final Flow entryFlow;

    /**
     * Takes views that bind has already located and does no lookups or null checks of its own.
     */
    public ViewConfirmSpendBinding(View rootView,
            ConstraintLayout cardRootLayout,
            LinearLayout editButtonContainer,
            ImageView editButtonIcon,
            TextView editButtonText,
            Flow entryFlow,
            TextView heading,
            View separatorBottom,
            View separatorTop) {

      this.rootView = rootView;
        this.cardRootLayout = cardRootLayout;
        this.editButtonContainer = editButtonContainer;
        this.entryFlow = entryFlow;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    public static ViewConfirmSpendBinding bind(View rootView) {

        // The id starts as the first lookup's id and is reassigned before each later lookup, so at
        // any break it names exactly the view that was not found.
        int id = R.id.cardRootLayout;
        // Each failed lookup breaks out of this labeled block to the throw below, and only a
        // complete set of views reaches the return inside it.
        missingId: {
            // A view with this id but a different class raises ClassCastException here rather than
            // the missing-view error.
            ConstraintLayout cardRootLayout = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.cardRootLayout);
            if (cardRootLayout == null) {
                break missingId;
            }

            id = R.id.editButtonContainer;
            LinearLayout editButtonContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.editButtonContainer);
            if (editButtonContainer == null) {
                break missingId;
            }

            id = R.id.editButtonIcon;
            ImageView editButtonIcon = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.editButtonIcon);
            if (editButtonIcon == null) {
                break missingId;
            }

            id = R.id.editButtonText;
            TextView editButtonText = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.editButtonText);
            if (editButtonText == null) {
                break missingId;
            }

            id = R.id.entryFlow;
            Flow entryFlow = (Flow) AppHelpers.findViewByIdRecursive(rootView, R.id.entryFlow);
            if (entryFlow == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
            if (heading == null) {
                break missingId;
            }

            id = R.id.separator_bottom;
            View separatorBottom = AppHelpers.findViewByIdRecursive(rootView, R.id.separator_bottom);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.separator_top;
            View separatorTop = AppHelpers.findViewByIdRecursive(rootView, R.id.separator_top);
            if (separatorTop == null) {
                break missingId;
            }

            return new ViewConfirmSpendBinding(rootView, cardRootLayout, editButtonContainer,
                                                  editButtonIcon, editButtonText, entryFlow,
                                                  heading, separatorBottom, separatorTop);
        }

        // Reached only through a break, so id holds the last id tried; getResourceName turns that
        // number into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Requires a non-null parent, which becomes both the inflation target and the binding root.
     */
    public static ViewConfirmSpendBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // which is why bind searches parent and not a returned view.
        inflater.inflate(R.layout.view_confirm_spend, parent);
        return bind(parent);
    }
}

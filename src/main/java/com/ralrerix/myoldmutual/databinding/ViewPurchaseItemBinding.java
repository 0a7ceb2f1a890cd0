/*
 * Binds a purchase list item layout with a ConstraintLayout root to typed fields. inflate builds
 * the tree and passes its root to bind. bind requires five children, including a ConstraintLayout
 * Flow helper, and throws on the first absent one. Only the arrow and the two text views are kept
 * as public fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds immutable references tied to one inflated item view.
 */
public final class ViewPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    /**
     * Takes all five views bind found. The three TextView parameters must stay in the order bind
     * passes them, since a swap would still compile.
     */
    public ViewPurchaseItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView arrow,
        @NonNull TextView description,
        @NonNull TextView name,
        @NonNull TextView pointsValue,
        @NonNull Flow textFlow
    ) {

      this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.name = name;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ViewPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the item's own root comes back, while parent, if given,
        // supplies its layout parameters. A true attachToParent then adds the root to parent by
        // hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_purchase_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up five children below rootView in a fixed order. A child of the wrong class fails
     * with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static ViewPurchaseItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }

            id = R.id.pointsValue;
            TextView pointsValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.pointsValue);
            if (pointsValue == null) {
                break missingId;
            }

            id = R.id.textFlow;
            // The Flow helper is found by id like any other child, so the layout must declare it
            // for bind to succeed.
            Flow textFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.textFlow);
            if (textFlow != null) {
                return new ViewPurchaseItemBinding((ConstraintLayout) rootView, arrow, description,
                    name, pointsValue, textFlow);
            }
        }
        // For example, a missing pointsValue gives a message ending in package:id/pointsValue,
        // because id still holds that lookup's resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

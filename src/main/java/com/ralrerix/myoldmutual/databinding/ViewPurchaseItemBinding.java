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

import app.util.f_2;

import s2.a_2;

/**
 * Binding for the view_purchase_item layout. bind needs a ConstraintLayout root and five
 * successful id lookups. Three of the views are kept as fields.
 */
public final class ViewPurchaseItemBinding implements a_2 {

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    public ViewPurchaseItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView arrow,
        @NonNull TextView description,
        @NonNull TextView name,
        @NonNull TextView pointsValue,
        @NonNull Flow textFlow
    ) {
        this.arrow = arrow;
        this.description = description;
        this.name = name;
    }

    @NonNull
    public static ViewPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and then added by hand. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ViewPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_purchase_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPurchaseItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // A break exits with id holding the first lookup that returned null. That id is the one
        // reported.
        missingId: {
            id = R.ViewIds.arrow;
            ImageView arrow = (ImageView) f_2.b(rootView, R.ViewIds.arrow);
            if (arrow == null) {
                break missingId;
            }

            id = R.ViewIds.description;
            TextView description = (TextView) f_2.b(rootView, R.ViewIds.description);
            if (description == null) {
                break missingId;
            }

            id = R.ViewIds.name;
            TextView name = (TextView) f_2.b(rootView, R.ViewIds.name);
            if (name == null) {
                break missingId;
            }

            id = R.ViewIds.pointsValue;
            TextView pointsValue = (TextView) f_2.b(rootView, R.ViewIds.pointsValue);
            if (pointsValue == null) {
                break missingId;
            }

            id = R.ViewIds.textFlow;
            // textFlow is cast to the ConstraintLayout Flow helper. Another view type under this
            // id throws ClassCastException.
            Flow textFlow = (Flow) f_2.b(rootView, R.ViewIds.textFlow);
            if (textFlow != null) {
                return new ViewPurchaseItemBinding((ConstraintLayout) rootView, arrow, description,
                    name, pointsValue, textFlow);
            }
        }
        // The message names the missing resource, for example one ending in "id/textFlow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

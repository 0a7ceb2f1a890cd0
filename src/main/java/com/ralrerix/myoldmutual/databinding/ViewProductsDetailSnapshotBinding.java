/*
 * Binds the product detail snapshot layout, a ConstraintLayout whose children are text views,
 * linear layout containers and a separating view, to typed fields. The inflate methods create the
 * tree and delegate to bind. bind resolves every required child in a fixed order and throws on the
 * first absence, so the fields of a returned binding are never null.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds view references only. All fields are final and set in the constructor, so one binding maps
 * one inflated tree.
 */
public final class ViewProductsDetailSnapshotBinding implements ViewBinding {
  /**
   * This is the root that getRoot exposes. It is cast to ConstraintLayout only when bind calls the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;


    @NonNull
    public final TextView note;

    @NonNull
    public final TextView policyStatusView;

    @NonNull
    public final TextView primaryDescription;

    @NonNull
    public final LinearLayout primarySnapshot;

    @NonNull
    public final TextView primaryValue;

    @NonNull
    public final TextView productStatusDescription;

    @NonNull
    public final TextView secondaryDescription;

    @NonNull
    public final LinearLayout secondarySnapshot;

    @NonNull
    public final TextView secondaryValue;

    /**
     * This field is typed as plain View, so its lookup needs no cast and any view class is
     * accepted under that id.
     */
    @NonNull
    public final View snapshotSeparatingLine;

    @NonNull
    public final LinearLayout tertiarySnapshot;

    /**
     * Arguments arrive in the order bind found them. Most share the TextView or LinearLayout type,
     * so a reordered call would still compile and put views in the wrong fields.
     */
    public ViewProductsDetailSnapshotBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView note,
        @NonNull TextView policyStatusView,
        @NonNull TextView primaryDescription,
        @NonNull LinearLayout primarySnapshot,
        @NonNull TextView primaryValue,
        @NonNull TextView productStatusDescription,
        @NonNull TextView secondaryDescription,
        @NonNull LinearLayout secondaryInfoContainer,
        @NonNull LinearLayout secondarySnapshot,
        @NonNull TextView secondaryValue,
        @NonNull View snapshotSeparatingLine,
        @NonNull LinearLayout tertiarySnapshot
    ) {
      // secondaryInfoContainer is not stored here, though bind still refuses to build a binding
      // without it.
      this.rootView = rootView;
        this.note = note;
        this.policyStatusView = policyStatusView;
        this.primaryDescription = primaryDescription;
        this.primarySnapshot = primarySnapshot;
        this.primaryValue = primaryValue;
        this.productStatusDescription = productStatusDescription;
        this.secondaryDescription = secondaryDescription;
        this.secondarySnapshot = secondarySnapshot;
        this.secondaryValue = secondaryValue;
        this.snapshotSeparatingLine = snapshotSeparatingLine;
        this.tertiarySnapshot = tertiarySnapshot;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * Builds the tree without a parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ViewProductsDetailSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProductsDetailSnapshotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent shapes the root's layout parameters, and attachToRoot is false so that
        // the layout root is returned for bind.
        View root = inflater.inflate(R.layout.view_products_detail_snapshot, parent, false);
        // A true attachToParent needs a non-null parent, since the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs twelve lookups below rootView. A child of the wrong class under one of these ids
     * fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ViewProductsDetailSnapshotBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Each break exits here with id naming the failed lookup, so control skips the return and
        // reaches the throw.
        missingId: {
            id = R.id.note;
            TextView note = (TextView) ViewBindings.findChildViewById(rootView, R.id.note);
            if (note == null) {
                break missingId;
            }

            id = R.id.policyStatusView;
            TextView policyStatusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.policyStatusView);
            if (policyStatusView == null) {
                break missingId;
            }

            id = R.id.primaryDescription;
            TextView primaryDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.primaryDescription);
            if (primaryDescription == null) {
                break missingId;
            }

            id = R.id.primarySnapshot;
            LinearLayout primarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.primarySnapshot);
            if (primarySnapshot == null) {
                break missingId;
            }

            id = R.id.primaryValue;
            TextView primaryValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.primaryValue);
            if (primaryValue == null) {
                break missingId;
            }

            id = R.id.productStatusDescription;
            TextView productStatusDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.productStatusDescription);
            if (productStatusDescription == null) {
                break missingId;
            }

            id = R.id.secondaryDescription;
            TextView secondaryDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondaryDescription);
            if (secondaryDescription == null) {
                break missingId;
            }

            id = R.id.secondaryInfoContainer;
            LinearLayout secondaryInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondaryInfoContainer);
            if (secondaryInfoContainer == null) {
                break missingId;
            }

            id = R.id.secondarySnapshot;
            LinearLayout secondarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondarySnapshot);
            if (secondarySnapshot == null) {
                break missingId;
            }

            id = R.id.secondaryValue;
            TextView secondaryValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondaryValue);
            if (secondaryValue == null) {
                break missingId;
            }

            id = R.id.snapshotSeparatingLine;
            // No cast is needed here, because the field and the parameter are both plain View.
            View snapshotSeparatingLine = ViewBindings.findChildViewById(rootView, R.id.snapshotSeparatingLine);
            if (snapshotSeparatingLine == null) {
                break missingId;
            }

            id = R.id.tertiarySnapshot;
            LinearLayout tertiarySnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tertiarySnapshot);
            // The last check is inverted: success returns from inside the block, and a null result
            // drops out of the block into the throw with id set to R.id.tertiarySnapshot.
            if (tertiarySnapshot != null) {
                // The root cast happens only after all twelve children have been found. A root of
                // another class therefore fails with ClassCastException at this point, not
                // earlier.
                return new ViewProductsDetailSnapshotBinding((ConstraintLayout) rootView, note,
                    policyStatusView, primaryDescription, primarySnapshot, primaryValue,
                    productStatusDescription, secondaryDescription, secondaryInfoContainer, secondarySnapshot,
                    secondaryValue, snapshotSeparatingLine, tertiarySnapshot);
            }
        }
        // For example, if primaryValue is missing, the message ends with package:id/primaryValue,
        // the name of the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

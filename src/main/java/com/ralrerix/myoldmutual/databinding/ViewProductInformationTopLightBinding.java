/*
 * Binds the light product-information header layout to typed view fields. It follows the same flow
 * as the dark variant: inflate builds the tree, then bind resolves each required child in order
 * and constructs the binding. Any missing child aborts with an exception that names its id. This
 * layout needs fewer children than the dark one, and bind still requires every view it looks up,
 * including those the constructor does not store as fields.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.CascadingLinearLayout;
import com.ralrerix.myoldmutual.home.views.ExpandableCardView;
import com.ralrerix.myoldmutual.home.views.ProductDetailSnapshotView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an immutable set of view references, all assigned once in the constructor.
 */
public final class ViewProductInformationTopLightBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. bind always passes a ConstraintLayout here,
   * because it casts the root before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;


    @NonNull
    public final ImageView middleBackgroundPattern;

    @NonNull
    public final ExpandableCardView productInformationCard;

    @NonNull
    public final ProductDetailSnapshotView productSnapshot;

    @NonNull
    public final TextView sectionHeading;

    @NonNull
    public final FrameLayout topBackgroundPatternContainer;

    /**
     * Parameter order must match the call at the end of bind. Several parameters share a type, so
     * a swapped argument would still compile.
     */
    public ViewProductInformationTopLightBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CascadingLinearLayout buttonsContainer,
        @NonNull View cardCenterGuide,
        @NonNull Guideline contentMarginEnd,
        @NonNull Guideline contentMarginStart,
        @NonNull ImageView middleBackgroundPattern,
        @NonNull ExpandableCardView productInformationCard,
        @NonNull ProductDetailSnapshotView productSnapshot,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView sectionHeading,
        @NonNull FrameLayout topBackgroundPatternContainer,
        @NonNull ImageView topPattern
    ) {
      // Only the root and the five public views are kept. The remaining arguments have already
      // served as proof, inside bind, that the layout contains them.
      this.rootView = rootView;
        this.middleBackgroundPattern = middleBackgroundPattern;
        this.productInformationCard = productInformationCard;
        this.productSnapshot = productSnapshot;
        this.sectionHeading = sectionHeading;
        this.topBackgroundPatternContainer = topBackgroundPatternContainer;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * Builds a tree that has no parent, so the root gets no container layout parameters.
     */
    @NonNull
    public static ViewProductInformationTopLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProductInformationTopLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so inflate returns the layout root itself, while a
        // non-null parent still supplies fitting layout parameters.
        View root = inflater.inflate(R.layout.view_product_information_top_light, parent, false);
        // A true attachToParent requires a non-null parent, because the root is added to it by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves ten children by id below rootView, stopping at the first missing one. A view of the
     * wrong class under a known id throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ViewProductInformationTopLightBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // A break skips straight to the throw below with id holding the failed lookup's resource
        // id.
        missingId: {
            id = R.id.buttonsContainer;
            CascadingLinearLayout buttonsContainer = (CascadingLinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.cardCenterGuide;
            View cardCenterGuide = ViewBindings.findChildViewById(rootView, R.id.cardCenterGuide);
            if (cardCenterGuide == null) {
                break missingId;
            }

            id = R.id.contentMarginEnd;
            Guideline contentMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginEnd);
            if (contentMarginEnd == null) {
                break missingId;
            }

            id = R.id.contentMarginStart;
            Guideline contentMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.contentMarginStart);
            if (contentMarginStart == null) {
                break missingId;
            }

            id = R.id.middleBackgroundPattern;
            ImageView middleBackgroundPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.middleBackgroundPattern);
            if (middleBackgroundPattern == null) {
                break missingId;
            }

            id = R.id.productInformationCard;
            ExpandableCardView productInformationCard = (ExpandableCardView) ViewBindings.findChildViewById(rootView, R.id.productInformationCard);
            if (productInformationCard == null) {
                break missingId;
            }

            id = R.id.productSnapshot;
            ProductDetailSnapshotView productSnapshot = (ProductDetailSnapshotView) ViewBindings.findChildViewById(rootView, R.id.productSnapshot);
            if (productSnapshot == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A non-ConstraintLayout root therefore fails
            // with ClassCastException once the first seven children have been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sectionHeading;
            TextView sectionHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.sectionHeading);
            if (sectionHeading == null) {
                break missingId;
            }

            id = R.id.topBackgroundPatternContainer;
            FrameLayout topBackgroundPatternContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.topBackgroundPatternContainer);
            if (topBackgroundPatternContainer == null) {
                break missingId;
            }

            id = R.id.topPattern;
            ImageView topPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topPattern);
            // Success returns from inside the block. A null topPattern falls off the end of the
            // block into the throw path, with id already set to R.id.topPattern.
            if (topPattern != null) {
                return new ViewProductInformationTopLightBinding((ConstraintLayout) rootView,
                    buttonsContainer, cardCenterGuide, contentMarginEnd, contentMarginStart,
                    middleBackgroundPattern, productInformationCard, productSnapshot, rootLayout,
                    sectionHeading, topBackgroundPatternContainer, topPattern);
            }
        }
        // For example, a layout without sectionHeading yields a message ending in
        // package:id/sectionHeading, because id was assigned just before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

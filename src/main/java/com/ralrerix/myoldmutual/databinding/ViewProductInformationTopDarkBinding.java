/*
 * Binds the dark product-information header layout to typed view fields. Both inflate methods
 * build the view tree and then hand its root to bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up every required child by id in a fixed order and
 * throws at the first one that is absent, so a binding it returns never holds a null reference.
 * The root must be a ConstraintLayout, because bind casts it both to fill rootLayout and to pass
 * it to the constructor.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.ralrerix.myoldmutual.view.TextIconButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Holds view references only. Every field is final and set once by the constructor, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class ViewProductInformationTopDarkBinding implements ViewBinding {
  /**
   * This is the inflated layout root that getRoot returns. bind passes the same object as
   * rootLayout, so the two fields always point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;


    @NonNull
    public final FrameLayout buttonPanel;

    @NonNull
    public final HorizontalScrollView buttonScrollView;

    @NonNull
    public final CascadingLinearLayout buttonsContainer;

    /**
     * This field is typed as plain View, so bind fetches it without a cast and accepts any view
     * class under that id.
     */
    @NonNull
    public final View cardCenterGuide;

    @NonNull
    public final TextIconButton mainButton;

    @NonNull
    public final ImageView middleBackgroundPattern;

    @NonNull
    public final ExpandableCardView productInformationCard;

    @NonNull
    public final ProductDetailSnapshotView productSnapshot;

    /**
     * bind does not look this view up by id. It fills the field by casting the root itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView sectionHeading;

    @NonNull
    public final ImageView solutionIcon;

    @NonNull
    public final FrameLayout topBackgroundPatternContainer;

    /**
     * Receives every view bind found, including the two guidelines and topPattern, which bind also
     * requires to exist. The parameter order must match the call in bind, because several
     * parameters share a type and a swap would still compile.
     */
    public ViewProductInformationTopDarkBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout buttonPanel,
        @NonNull HorizontalScrollView buttonScrollView,
        @NonNull CascadingLinearLayout buttonsContainer,
        @NonNull View cardCenterGuide,
        @NonNull Guideline contentMarginEnd,
        @NonNull Guideline contentMarginStart,
        @NonNull TextIconButton mainButton,
        @NonNull ImageView middleBackgroundPattern,
        @NonNull ExpandableCardView productInformationCard,
        @NonNull ProductDetailSnapshotView productSnapshot,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView sectionHeading,
        @NonNull ImageView solutionIcon,
        @NonNull FrameLayout topBackgroundPatternContainer,
        @NonNull ImageView topPattern
    ) {
      this.rootView = rootView;
        this.buttonPanel = buttonPanel;
        this.buttonScrollView = buttonScrollView;
        this.buttonsContainer = buttonsContainer;
        this.cardCenterGuide = cardCenterGuide;
        this.mainButton = mainButton;
        this.middleBackgroundPattern = middleBackgroundPattern;
        this.productInformationCard = productInformationCard;
        this.productSnapshot = productSnapshot;
        this.rootLayout = rootLayout;
        this.sectionHeading = sectionHeading;
        this.solutionIcon = solutionIcon;
        this.topBackgroundPatternContainer = topBackgroundPatternContainer;
    }

  /**
   * Implementing ViewBinding lets generic code reach the root without knowing this concrete class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * Builds a detached tree. With a null parent the root gets no layout parameters from any
     * container and is not added anywhere.
     */
    @NonNull
    public static ViewProductInformationTopDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProductInformationTopDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater create layout
        // parameters that suit parent. It still returns the layout's own root rather than parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.view_product_information_top_dark, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true the caller must
        // supply a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs fourteen id lookups below rootView plus a cast of rootView itself. A view of the wrong
     * class under a known id fails with ClassCastException rather than with the missing-view
     * message.
     */
    @NonNull
    public static ViewProductInformationTopDarkBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // A break leaves this block with id still naming the lookup that failed. It skips the
        // constructor call and falls through to the throw below, and the return at the end is the
        // only normal exit.
        missingId: {
            id = R.id.buttonPanel;
            FrameLayout buttonPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.buttonPanel);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.buttonScrollView;
            HorizontalScrollView buttonScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.buttonScrollView);
            if (buttonScrollView == null) {
                break missingId;
            }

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

            id = R.id.mainButton;
            TextIconButton mainButton = (TextIconButton) ViewBindings.findChildViewById(rootView, R.id.mainButton);
            if (mainButton == null) {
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

            // The cast sits between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the first ten children have already been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sectionHeading;
            TextView sectionHeading = (TextView) ViewBindings.findChildViewById(rootView, R.id.sectionHeading);
            if (sectionHeading == null) {
                break missingId;
            }

            id = R.id.solutionIcon;
            ImageView solutionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.solutionIcon);
            if (solutionIcon == null) {
                break missingId;
            }

            id = R.id.topBackgroundPatternContainer;
            FrameLayout topBackgroundPatternContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.topBackgroundPatternContainer);
            if (topBackgroundPatternContainer == null) {
                break missingId;
            }

            id = R.id.topPattern;
            ImageView topPattern = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topPattern);
            // The last check is inverted: success returns from inside the block, and failure runs
            // off the end of the block into the same throw path as a break.
            if (topPattern != null) {
                return new ViewProductInformationTopDarkBinding((ConstraintLayout) rootView, buttonPanel,
                    buttonScrollView, buttonsContainer, cardCenterGuide, contentMarginEnd,
                    contentMarginStart, mainButton, middleBackgroundPattern,
                    productInformationCard, productSnapshot, rootLayout, sectionHeading, solutionIcon,
                    topBackgroundPatternContainer, topPattern);
            }
        }
        // For example, if buttonScrollView is absent, id still holds R.id.buttonScrollView, so the
        // message ends with its package-qualified name of the form package:id/buttonScrollView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps the confirmation card layout onto typed fields. bind checks nine ids in a fixed order, from
 * the bottom spacer through the edit button, and throws naming the first one it cannot find. Only
 * the title, the content container and the edit button become public fields. inflate requires a
 * parent, inflates the card into it and binds against that parent, so the parent is the root that
 * getRoot returns.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Callers read cardTitle, contentContainer and editButton directly; the only accessor is getRoot.
 */
public final class ViewConfirmationCardBinding implements ViewBinding {
  private final View rootView;


    public final TextView cardTitle;

    public final LinearLayout contentContainer;

    public final IconButton editButton;

    /**
     * Parameters follow the alphabetical order of the ids that bind looks up, and bind passes them
     * by position, so a reordering here must be mirrored there.
     */
    public ViewConfirmationCardBinding(View rootView,
            View bottomSpacer,
            Barrier cardContentBarrier,
            TextView cardTitle,
            LinearLayout contentContainer,
            View contentDivider,
            Group contentGroup,
            Guideline contentMarginEnd,
            Guideline contentMarginStart,
            IconButton editButton) {

      this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.contentContainer = contentContainer;
        this.editButton = editButton;
    }

  @Override
  public View getRoot() {
    return rootView;
  }

    public static ViewConfirmationCardBinding bind(View rootView) {

        // Example: if the first three lookups succeed and contentContainer comes back null, id
        // already holds R.id.contentContainer, so the message names that view.
        int id = R.id.bottomSpacer;
        missingId: {
            View bottomSpacer = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomSpacer);
            if (bottomSpacer == null) {
                break missingId;
            }

            id = R.id.cardContentBarrier;
            // Barrier, Group and Guideline are ConstraintLayout helpers, but bind still demands
            // that each one exists, so removing any of them from the layout makes binding throw.
            Barrier cardContentBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.cardContentBarrier);
            if (cardContentBarrier == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView cardTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.cardTitle);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.contentDivider;
            View contentDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.contentDivider);
            if (contentDivider == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            Group contentGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, R.id.contentGroup);
            if (contentGroup == null) {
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

            id = R.id.editButton;
            // The cast requires the view with the editButton id to be an IconButton or a subclass;
            // any other class raises ClassCastException.
            IconButton editButton = (IconButton) AppHelpers.findViewByIdRecursive(rootView, R.id.editButton);
            if (editButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null.
            return new ViewConfirmationCardBinding(rootView, bottomSpacer, cardContentBarrier,
                    cardTitle, contentContainer, contentDivider, contentGroup, contentMarginEnd,
                    contentMarginStart, editButton);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflation and attachment happen together. The lookups then search from parent rather than
     * from an inflated root, and getRoot returns parent.
     */
    public static ViewConfirmationCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_confirmation_card, parent);
        return bind(parent);
    }
}

/*
 * Binds a life-cover card layout to typed fields for its buttons, title, containers, visibility
 * groups, error line and error text. bind resolves seventeen IDs under the given root in a fixed
 * order, from addDetailsButton to removeButton, and throws naming the first one not found; the
 * binding is built only after all are found. inflate adds the layout's views into a parent and
 * binds against that parent, which therefore becomes the root returned by getRoot.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewLifeCoveredCardBinding implements ViewBinding {
  /**
   * Either the inflate parent or whatever view was passed to bind; the binding never inflates a
   * separate root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SolidButton addDetailsButton;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout contactDetailsContainer;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group contactDetailsGroup;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Another Group, toggling the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final IconButton editButton;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View errorLine;

  @NonNull
  public final TextView errorText;

  /**
   * removeButton is last in lookup order, so it is only checked once every other view has been
   * found.
   */
  @NonNull
  public final IconButton removeButton;

  /**
   * Takes the root plus all seventeen views found by bind, in bind's lookup order.
   */
  public ViewLifeCoveredCardBinding(@NonNull View rootView, @NonNull SolidButton addDetailsButton,
      @NonNull View bottomSpacer, @NonNull Barrier cardContentBarrier,
      @NonNull MaterialCardView cardLayoutRoot, @NonNull TextView cardTitle,
      @NonNull LinearLayout contactDetailsContainer, @NonNull View contactDetailsDivider,
      @NonNull Group contactDetailsGroup, @NonNull LinearLayout contentContainer,
      @NonNull View contentDivider, @NonNull Group contentGroup,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull IconButton editButton, @NonNull View errorLine, @NonNull TextView errorText,
      @NonNull IconButton removeButton) {
    this.rootView = rootView;
    this.addDetailsButton = addDetailsButton;
    this.cardTitle = cardTitle;
    this.contactDetailsContainer = contactDetailsContainer;
    this.contactDetailsGroup = contactDetailsGroup;
    this.contentContainer = contentContainer;
    this.contentGroup = contentGroup;
    this.editButton = editButton;
    this.errorLine = errorLine;
    this.errorText = errorText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeCoveredCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seventeen searches, so whichever search returns null
    // leaves its own ID in id when break leaves the block. For example, if only errorText is
    // absent, fifteen lookups succeed, the sixteenth fails and the message names errorText, while
    // removeButton is never searched.
    missingId: {
      id = R.id.addDetailsButton;
      SolidButton addDetailsButton = AppHelpers.findViewByIdRecursive(rootView, R.id.addDetailsButton);
      if (addDetailsButton != null) {
        id = R.id.bottomSpacer;
        View bottomSpacer = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomSpacer);
        if (bottomSpacer != null) {
          id = R.id.cardContentBarrier;
          Barrier cardContentBarrier = AppHelpers.findViewByIdRecursive(rootView, R.id.cardContentBarrier);
          if (cardContentBarrier != null) {
            id = R.id.cardLayoutRoot;
            MaterialCardView cardLayoutRoot = AppHelpers.findViewByIdRecursive(rootView, R.id.cardLayoutRoot);
            if (cardLayoutRoot != null) {
              id = R.id.cardTitle;
              TextView cardTitle = AppHelpers.findViewByIdRecursive(rootView, R.id.cardTitle);
              if (cardTitle != null) {
                id = R.id.contactDetailsContainer;
                LinearLayout contactDetailsContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.contactDetailsContainer);
                if (contactDetailsContainer != null) {
                  id = R.id.contactDetailsDivider;
                  View contactDetailsDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.contactDetailsDivider);
                  if (contactDetailsDivider != null) {
                    id = R.id.contactDetailsGroup;
                    Group contactDetailsGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.contactDetailsGroup);
                    if (contactDetailsGroup != null) {
                      id = R.id.contentContainer;
                      LinearLayout contentContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.contentContainer);
                      if (contentContainer != null) {
                        id = R.id.contentDivider;
                        View contentDivider = AppHelpers.findViewByIdRecursive(rootView, R.id.contentDivider);
                        if (contentDivider != null) {
                          id = R.id.contentGroup;
                          Group contentGroup = AppHelpers.findViewByIdRecursive(rootView, R.id.contentGroup);
                          if (contentGroup != null) {
                            id = R.id.contentMarginEnd;
                            // contentMarginEnd and contentMarginStart are Guideline helpers.
                            // Because they are required here, a layout edit that drops either
                            // guideline breaks binding at runtime.
                            Guideline contentMarginEnd = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginEnd);
                            if (contentMarginEnd != null) {
                              id = R.id.contentMarginStart;
                              Guideline contentMarginStart = AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginStart);
                              if (contentMarginStart != null) {
                                id = R.id.editButton;
                                IconButton editButton = AppHelpers.findViewByIdRecursive(rootView, R.id.editButton);
                                if (editButton != null) {
                                  id = R.id.errorLine;
                                  View errorLine = AppHelpers.findViewByIdRecursive(rootView, R.id.errorLine);
                                  if (errorLine != null) {
                                    id = R.id.errorText;
                                    TextView errorText = AppHelpers.findViewByIdRecursive(rootView, R.id.errorText);
                                    if (errorText != null) {
                                      id = R.id.removeButton;
                                      IconButton removeButton = AppHelpers.findViewByIdRecursive(rootView, R.id.removeButton);
                                      if (removeButton != null) {
                                        // Argument order must match the constructor's parameter
                                        // order exactly. Several neighbours share the types View,
                                        // Group, Guideline and IconButton, so a swap would still
                                        // compile.
                                        return new ViewLifeCoveredCardBinding(rootView, addDetailsButton, bottomSpacer, cardContentBarrier, cardLayoutRoot, cardTitle, contactDetailsContainer, contactDetailsDivider, contactDetailsGroup, contentContainer, contentDivider, contentGroup, contentMarginEnd, contentMarginStart, editButton, errorLine, errorText, removeButton);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName produces the qualified resource name, in the form package:id/entry, so the
    // exception text shows which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLifeCoveredCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with message parent, since the layout is attached to it and then
    // searched.
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent means the inflated views join it directly. The returned view is
    // discarded and bind runs on parent.
    inflater.inflate(R.layout.view_life_covered_card, parent);
    return bind(parent);
  }
}

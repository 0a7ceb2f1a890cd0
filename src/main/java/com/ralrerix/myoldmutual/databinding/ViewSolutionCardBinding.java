/*
 * Binds the solution card layout, whose root must be a ConstraintLayout, to typed fields for its
 * image, text, icon and container views. Inflation goes through the three-argument inflate, which
 * inflates detached, optionally adds the root to a parent, and then calls bind. bind looks up
 * twenty-one views by id in a fixed order and throws with the first missing id. The root itself
 * doubles as the card content, so no lookup is made for it. Both a loaded container and a
 * ShimmerFrameLayout loading container are bound, together with the views whose ids begin with
 * shimmer.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.home.views.IconBadgeView;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ViewSolutionCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind casts the given root
   * to this type.
   */
  private final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final View bottomLine;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  public final ConstraintLayout cardContent;

  public final TextView descriptionLineOne;

  public final TextView descriptionLineThree;

  public final TextView descriptionLineTwo;

  /**
   * Looked up by R.id.loaded_container; the id name and the field name differ in style, so a text
   * search for one will not find the other.
   */
  public final ConstraintLayout loadedContainer;

  /**
   * Looked up by R.id.loading_container and typed as the Shimmer library's ShimmerFrameLayout, so
   * a view of another class under that id fails the cast in bind.
   */
  public final ShimmerFrameLayout loadingContainer;

  public final TextView productAmount;

  /**
   * Must be an IconBadgeView; bind casts the view under R.id.productIcon to that type.
   */
  public final IconBadgeView productIcon;

  public final TextView solutionTitle;

  /**
   * Parameters follow the alphabetical order of the view names, which is also the order bind looks
   * them up in; bind passes the root itself as cardContent.
   */
  public ViewSolutionCardBinding(ConstraintLayout rootView,
      TextView amountGuide, ImageView backgroundImage, View bottomLine,
      ConstraintLayout cardContent, Guideline contentMarginBottom,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      Guideline contentMarginTop, TextView descriptionLineOne,
      TextView descriptionLineThree, TextView descriptionLineTwo,
      ImageView drillDownArrow, ConstraintLayout loadedContainer,
      ShimmerFrameLayout loadingContainer, TextView productAmount,
      IconBadgeView productIcon, View shimmerAmount,
      View shimmerAmountDescription, View shimmerDescriptionLineOne,
      View shimmerIcon, View shimmerSolutionTitle,
      TextView solutionTitle) {

    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomLine = bottomLine;
    this.cardContent = cardContent;
    this.descriptionLineOne = descriptionLineOne;
    this.descriptionLineThree = descriptionLineThree;
    this.descriptionLineTwo = descriptionLineTwo;
    this.loadedContainer = loadedContainer;
    this.loadingContainer = loadingContainer;
    this.productAmount = productAmount;
    this.productIcon = productIcon;
    this.solutionTitle = solutionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is built without a parent's layout params and is left
   * unattached.
   */
  public static ViewSolutionCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSolutionCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that the root, not the parent, is returned.
    // parent is used only to build layout params, and the add happens below instead.
    View root = inflater.inflate(R.layout.view_solution_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; inflate(inflater) never reaches
      // this, since it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSolutionCardBinding bind(View rootView) {
    int id;
    id = R.id.amountGuide;
    TextView amountGuide = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.amountGuide);
    if (amountGuide != null) {
      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.backgroundImage);
      if (backgroundImage != null) {
        id = R.id.bottomLine;
        View bottomLine = AppHelpers.findViewByIdRecursive(rootView, R.id.bottomLine);
        if (bottomLine != null) {
          // The root is the card content itself. A root that is not a ConstraintLayout throws
          // ClassCastException here, after the first three lookups succeed, rather than the
          // missing-view error.
          ConstraintLayout cardContent = (ConstraintLayout) rootView;
          id = R.id.contentMarginBottom;
          Guideline contentMarginBottom = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
          if (contentMarginBottom != null) {
            id = R.id.contentMarginLeft;
            Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
            if (contentMarginLeft != null) {
              id = R.id.contentMarginRight;
              Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
              if (contentMarginRight != null) {
                id = R.id.contentMarginTop;
                Guideline contentMarginTop = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
                if (contentMarginTop != null) {
                  id = R.id.descriptionLineOne;
                  TextView descriptionLineOne = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.descriptionLineOne);
                  if (descriptionLineOne != null) {
                    id = R.id.descriptionLineThree;
                    TextView descriptionLineThree = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.descriptionLineThree);
                    if (descriptionLineThree != null) {
                      id = R.id.descriptionLineTwo;
                      TextView descriptionLineTwo = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.descriptionLineTwo);
                      if (descriptionLineTwo != null) {
                        id = R.id.drillDownArrow;
                        ImageView drillDownArrow = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.drillDownArrow);
                        if (drillDownArrow != null) {
                          id = R.id.loaded_container;
                          ConstraintLayout loadedContainer = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.loaded_container);
                          if (loadedContainer != null) {
                            id = R.id.loading_container;
                            ShimmerFrameLayout loadingContainer = (ShimmerFrameLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.loading_container);
                            if (loadingContainer != null) {
                              id = R.id.productAmount;
                              TextView productAmount = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.productAmount);
                              if (productAmount != null) {
                                id = R.id.productIcon;
                                IconBadgeView productIcon = (IconBadgeView) AppHelpers.findViewByIdRecursive(rootView, R.id.productIcon);
                                if (productIcon != null) {
                                  // The five ids beginning with shimmer are required like the
                                  // rest, so a layout lacking any of them fails bind.
                                  id = R.id.shimmerAmount;
                                  View shimmerAmount = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmerAmount);
                                  if (shimmerAmount != null) {
                                    id = R.id.shimmerAmountDescription;
                                    View shimmerAmountDescription = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmerAmountDescription);
                                    if (shimmerAmountDescription != null) {
                                      id = R.id.shimmerDescriptionLineOne;
                                      View shimmerDescriptionLineOne = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmerDescriptionLineOne);
                                      if (shimmerDescriptionLineOne != null) {
                                        id = R.id.shimmerIcon;
                                        View shimmerIcon = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmerIcon);
                                        if (shimmerIcon != null) {
                                          id = R.id.shimmerSolutionTitle;
                                          View shimmerSolutionTitle = AppHelpers.findViewByIdRecursive(rootView, R.id.shimmerSolutionTitle);
                                          if (shimmerSolutionTitle != null) {
                                            id = R.id.solutionTitle;
                                            TextView solutionTitle = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.solutionTitle);
                                            if (solutionTitle != null) {
                                              // Casts the root a second time for the constructor's
                                              // typed root; this is the same object already held
                                              // as cardContent.
                                              return new ViewSolutionCardBinding((ConstraintLayout) rootView,
                                                  amountGuide, backgroundImage, bottomLine,
                                                  cardContent, contentMarginBottom,
                                                  contentMarginLeft, contentMarginRight,
                                                  contentMarginTop, descriptionLineOne,
                                                  descriptionLineThree, descriptionLineTwo,
                                                  drillDownArrow, loadedContainer, loadingContainer,
                                                  productAmount, productIcon, shimmerAmount,
                                                  shimmerAmountDescription,
                                                  shimmerDescriptionLineOne, shimmerIcon,
                                                  shimmerSolutionTitle, solutionTitle);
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
          }
        }
      }
    }
    // Example: with every view present except productIcon, the chain stops at that check with id
    // equal to R.id.productIcon, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

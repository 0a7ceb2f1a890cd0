/*
 * Binds the general-savings-insights tab layout: a NestedScrollView whose content includes an info
 * card, a bar container, headings and text blocks for the top, bottom and card areas, a chevron
 * and an included-products section. bind looks up every required child by id, in the alphabetical
 * order of the ids, and stops at the first that is missing, reporting its resource name in a
 * NullPointerException. Only when all are found does it cast the root and build the binding. The
 * constructor then keeps a subset of these views as public fields and drops the rest.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentGeneralSavingsInsightsTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind casts whatever view carries this id to GoalsAdditionalInfoCard, so if the layout puts
   * another view type under the id, binding fails with ClassCastException.
   */
  @NonNull
  public final GoalsAdditionalInfoCard amIDoingEnoughCard;

  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final TextView bottomContent;

  @NonNull
  public final TextView bottomHeading;

  @NonNull
  public final TextView cardBottomContent;

  @NonNull
  public final TextView cardHeading;

  @NonNull
  public final TextView cardTopContent;

  @NonNull
  public final ImageView chevron;

  /**
   * The included-products container, heading, list and section are each a separate required
   * lookup, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout includedProductsContainer;

  @NonNull
  public final TextView includedProductsHeading;

  @NonNull
  public final LinearLayout includedProductsList;

  @NonNull
  public final ConstraintLayout includedProductsSection;

  @NonNull
  public final TextView topContent;

  @NonNull
  public final TextView topHeading;

  /**
   * Takes all required views in the same order bind finds them and keeps fourteen as fields.
   * barCard, bottomPattern, both pairs of margin guidelines, layoutRoot and separatorTop are
   * accepted only to be discarded.
   */
  public FragmentGeneralSavingsInsightsTabBinding(@NonNull NestedScrollView rootView,
      @NonNull GoalsAdditionalInfoCard amIDoingEnoughCard, @NonNull MaterialCardView barCard,
      @NonNull LinearLayout barContainer, @NonNull TextView bottomContent,
      @NonNull TextView bottomHeading, @NonNull ImageView bottomPattern,
      @NonNull TextView cardBottomContent, @NonNull Guideline cardContentMarginEnd,
      @NonNull Guideline cardContentMarginStart, @NonNull TextView cardHeading,
      @NonNull TextView cardTopContent, @NonNull ImageView chevron,
      @NonNull Guideline contentMarginEnd, @NonNull Guideline contentMarginStart,
      @NonNull LinearLayout includedProductsContainer, @NonNull TextView includedProductsHeading,
      @NonNull LinearLayout includedProductsList,
      @NonNull ConstraintLayout includedProductsSection, @NonNull ConstraintLayout layoutRoot,
      @NonNull View separatorTop, @NonNull TextView topContent, @NonNull TextView topHeading) {
    // Only references are stored; nothing here measures or changes the views, so they keep
    // whatever state the layout gave them.
    this.rootView = rootView;
    this.amIDoingEnoughCard = amIDoingEnoughCard;
    this.barContainer = barContainer;
    this.bottomContent = bottomContent;
    this.bottomHeading = bottomHeading;
    this.cardBottomContent = cardBottomContent;
    this.cardHeading = cardHeading;
    this.cardTopContent = cardTopContent;
    this.chevron = chevron;
    this.includedProductsContainer = includedProductsContainer;
    this.includedProductsHeading = includedProductsHeading;
    this.includedProductsList = includedProductsList;
    this.includedProductsSection = includedProductsSection;
    this.topContent = topContent;
    this.topHeading = topHeading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsTabBinding bind(@NonNull View rootView) {
    // Every lookup below first writes its id here, so after any break the name resolved from id is
    // that of the first view, in lookup order, that was not found.
    int id;
    missingId: {
      id = R.id.amIDoingEnoughCard;
      GoalsAdditionalInfoCard amIDoingEnoughCard = (GoalsAdditionalInfoCard) AppHelpers.findViewByIdRecursive(rootView, id);
      if (amIDoingEnoughCard == null) {
        break missingId;
      }

      id = R.id.barCard;
      // Example: in a layout that holds amIDoingEnoughCard but not barCard, this lookup returns
      // null and the break happens with id equal to R.id.barCard. No later view is looked up, so a
      // second missing view such as chevron goes unreported until barCard is restored.
      MaterialCardView barCard = (MaterialCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (barCard == null) {
        break missingId;
      }

      id = R.id.barContainer;
      LinearLayout barContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.bottomContent;
      TextView bottomContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottomHeading;
      TextView bottomHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomHeading == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.cardBottomContent;
      TextView cardBottomContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardBottomContent == null) {
        break missingId;
      }

      id = R.id.cardContentMarginEnd;
      Guideline cardContentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardContentMarginEnd == null) {
        break missingId;
      }

      id = R.id.cardContentMarginStart;
      Guideline cardContentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardContentMarginStart == null) {
        break missingId;
      }

      id = R.id.cardHeading;
      TextView cardHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardHeading == null) {
        break missingId;
      }

      id = R.id.cardTopContent;
      TextView cardTopContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (cardTopContent == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.contentMarginEnd;
      Guideline contentMarginEnd = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginEnd == null) {
        break missingId;
      }

      id = R.id.contentMarginStart;
      Guideline contentMarginStart = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginStart == null) {
        break missingId;
      }

      id = R.id.includedProductsContainer;
      LinearLayout includedProductsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (includedProductsContainer == null) {
        break missingId;
      }

      id = R.id.includedProductsHeading;
      TextView includedProductsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (includedProductsHeading == null) {
        break missingId;
      }

      id = R.id.includedProductsList;
      LinearLayout includedProductsList = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (includedProductsList == null) {
        break missingId;
      }

      id = R.id.includedProductsSection;
      ConstraintLayout includedProductsSection = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (includedProductsSection == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      // Kept as a plain View, so no cast is applied and any view type under this id satisfies the
      // check.
      View separatorTop = AppHelpers.findViewByIdRecursive(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.topContent;
      TextView topContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.topHeading;
      TextView topHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (topHeading == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view error.
      return new FragmentGeneralSavingsInsightsTabBinding((NestedScrollView) rootView,
          amIDoingEnoughCard, barCard, barContainer, bottomContent, bottomHeading, bottomPattern,
          cardBottomContent, cardContentMarginEnd, cardContentMarginStart, cardHeading,
          cardTopContent, chevron, contentMarginEnd, contentMarginStart, includedProductsContainer,
          includedProductsHeading, includedProductsList, includedProductsSection, layoutRoot,
          separatorTop, topContent, topHeading);
    }
    // Reached only through a break; the NullPointerException carries a message built from the full
    // resource name of the unmatched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the layout file are not
    // turned into layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSavingsInsightsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is the inflated NestedScrollView
    // itself and bind can cast it. Attachment, when requested, happens afterwards.
    View root = inflater.inflate(R.layout.fragment_general_savings_insights_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}

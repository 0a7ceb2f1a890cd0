/*
 * Binds the views of the quote details layout to typed fields. inflate builds the layout and
 * passes its root to bind, which looks up each required ID under that root. bind throws on the
 * first ID that is absent and otherwise constructs the binding. The stored fields are the
 * drop-downs, age input, check boxes and their container, slider, money card, cover group, layout
 * root and the two buttons. The bottom pattern, guidelines, cover heading, barrier, heading and
 * step counter are looked up only so that their absence fails binding; they are not kept.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView;
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentFenvirioQuoteDetailsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the confirmation binding, no other field in this class refers
   * to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GradientButton addButton;

  @NonNull
  public final CheckBox childCheckBox;

  /**
   * A ConstraintLayout Group, so its visibility applies to every view it references.
   */
  @NonNull
  public final Group coverAmountGroup;

  @NonNull
  public final OMDropDown coverCategoryDropDown;

  @NonNull
  public final OMEditText coveredMemberAgeInput;

  /**
   * This and directFamilyCheckboxContainer are looked up under separate IDs, so the layout must
   * provide each one as its own view.
   */
  @NonNull
  public final CheckBoxGroup directFamilyCheckBoxGroup;

  @NonNull
  public final LinearLayout directFamilyCheckboxContainer;

  @NonNull
  public final VariableStepSlider fenviRioSlider;

  /**
   * Kept as a field here, whereas the confirmation binding looks up layoutRoot only to check that
   * it exists.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final MoneyCardView moneyCard;

  @NonNull
  public final OMDropDown relationshipDropDown;

  @NonNull
  public final SolidButton returnButton;

  @NonNull
  public final CheckBox spouseCheckBox;

  /**
   * Accepts the root plus all twenty views that bind finds, but stores only thirteen of them; the
   * guidelines, barrier, headings, step counter and bottom pattern are dropped after construction.
   */
  public FragmentFenvirioQuoteDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull GradientButton addButton, @NonNull ImageView bottomPattern,
      @NonNull CheckBox childCheckBox, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull Group coverAmountGroup,
      @NonNull TextView coverAmountHeading, @NonNull OMDropDown coverCategoryDropDown,
      @NonNull OMEditText coveredMemberAgeInput,
      @NonNull CheckBoxGroup directFamilyCheckBoxGroup,
      @NonNull LinearLayout directFamilyCheckboxContainer,
      @NonNull Barrier dynamicContentBarrier, @NonNull VariableStepSlider fenviRioSlider,
      @NonNull TextView heading, @NonNull ConstraintLayout layoutRoot,
      @NonNull MoneyCardView moneyCard, @NonNull OMDropDown relationshipDropDown,
      @NonNull SolidButton returnButton, @NonNull CheckBox spouseCheckBox,
      @NonNull TextView stepCounter) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.childCheckBox = childCheckBox;
    this.coverAmountGroup = coverAmountGroup;
    this.coverCategoryDropDown = coverCategoryDropDown;
    this.coveredMemberAgeInput = coveredMemberAgeInput;
    this.directFamilyCheckBoxGroup = directFamilyCheckBoxGroup;
    this.directFamilyCheckboxContainer = directFamilyCheckboxContainer;
    this.fenviRioSlider = fenviRioSlider;
    this.layoutRoot = layoutRoot;
    this.moneyCard = moneyCard;
    this.relationshipDropDown = relationshipDropDown;
    this.returnButton = returnButton;
    this.spouseCheckBox = spouseCheckBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenvirioQuoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent is used to add the root.
   */
  @NonNull
  public static FragmentFenvirioQuoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, with layout params
    // taken from parent when one is given; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_fenvirio_quote_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's NestedScrollView root, because the constructor call casts it; a
   * view that has a matching ID but another class fails its cast with a ClassCastException instead
   * of the missing-view message.
   */
  @NonNull
  public static FragmentFenvirioQuoteDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each break skips the return and lands on the throw with id still set to the lookup that
    // returned null; for example, if childCheckBox is absent, the lookups stop there and the
    // message names childCheckBox, even when later views are missing too.
    missingId: {
      id = R.id.addButton;
      GradientButton addButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bottomPattern;
      ImageView bottomPattern = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.childCheckBox;
      CheckBox childCheckBox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (childCheckBox == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.coverAmountGroup;
      Group coverAmountGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountGroup == null) {
        break missingId;
      }

      id = R.id.coverAmountHeading;
      TextView coverAmountHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverAmountHeading == null) {
        break missingId;
      }

      id = R.id.coverCategoryDropDown;
      OMDropDown coverCategoryDropDown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coverCategoryDropDown == null) {
        break missingId;
      }

      id = R.id.coveredMemberAgeInput;
      OMEditText coveredMemberAgeInput = (OMEditText) AppHelpers.findViewByIdRecursive(rootView, id);
      if (coveredMemberAgeInput == null) {
        break missingId;
      }

      id = R.id.directFamilyCheckBoxGroup;
      CheckBoxGroup directFamilyCheckBoxGroup = (CheckBoxGroup) AppHelpers.findViewByIdRecursive(rootView, id);
      if (directFamilyCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.directFamilyCheckboxContainer;
      LinearLayout directFamilyCheckboxContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (directFamilyCheckboxContainer == null) {
        break missingId;
      }

      // The barrier is required only as a presence check and is not kept.
      id = R.id.dynamicContentBarrier;
      Barrier dynamicContentBarrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, id);
      if (dynamicContentBarrier == null) {
        break missingId;
      }

      id = R.id.fenviRioSlider;
      VariableStepSlider fenviRioSlider = (VariableStepSlider) AppHelpers.findViewByIdRecursive(rootView, id);
      if (fenviRioSlider == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.moneyCard;
      MoneyCardView moneyCard = (MoneyCardView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (moneyCard == null) {
        break missingId;
      }

      id = R.id.relationshipDropDown;
      OMDropDown relationshipDropDown = (OMDropDown) AppHelpers.findViewByIdRecursive(rootView, id);
      if (relationshipDropDown == null) {
        break missingId;
      }

      id = R.id.returnButton;
      SolidButton returnButton = (SolidButton) AppHelpers.findViewByIdRecursive(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.spouseCheckBox;
      CheckBox spouseCheckBox = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, id);
      if (spouseCheckBox == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; this root cast is the one place where a
      // root that is not a NestedScrollView fails.
      return new FragmentFenvirioQuoteDetailsBinding((NestedScrollView) rootView, addButton,
          bottomPattern, childCheckBox, contentMarginLeft, contentMarginRight, coverAmountGroup,
          coverAmountHeading, coverCategoryDropDown, coveredMemberAgeInput, directFamilyCheckBoxGroup,
          directFamilyCheckboxContainer, dynamicContentBarrier, fenviRioSlider, heading, layoutRoot,
          moneyCard, relationshipDropDown, returnButton, spouseCheckBox, stepCounter);
    }
    // Resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

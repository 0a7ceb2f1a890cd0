/*
 * Turns an inflated rewards-registration layout into a holder of typed view references. inflate
 * builds the view tree from R.layout.fragment_rewards_registration and hands its root to bind.
 * bind unwraps a NestedScrollView root to its first child and looks up twenty-two ids beneath that
 * child in a fixed order. It then builds the binding, or throws naming the first id it failed to
 * find. The result exposes the scroll view through getRoot, and the form's inputs, option check
 * boxes, check-box groups and submit button as final fields, two of them under a second name as
 * well.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRewardsRegistrationBinding implements ViewBinding {
  /**
   * This is the scroll view passed to bind, not the child that bind searches, so it is kept apart
   * from the looked-up views.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBoxGroup contactOptionsCheckBoxGroup;

  @NonNull
  public final CheckBoxGroup contentOptionsCheckBoxGroup;

  @NonNull
  public final OMEditText emailInput;

  @NonNull
  public final CheckBox emailOption;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final OMEditText promotionCodeInput;

  @NonNull
  public final CheckBox promotionsAndDealsOption;

  @NonNull
  public final CheckBox rewardsInformationOption;

  @NonNull
  public final OMEditText rewardsNumberInput;

  @NonNull
  public final CheckBox smsOption;

  @NonNull
  public final GradientButton submitButton;

  @NonNull
  public final SeparableCheckBox termsAndConditionsCheckBox;

  /** layoutRoot and termsAndConditionsCheckBox under the names the Java check handler reads. */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This refers to the same SeparableCheckBox object as termsAndConditionsCheckBox, so a listener
   * or checked state set through one name is seen through the other.
   */
  @NonNull
  public final SeparableCheckBox acceptTermsCheckBox;

  /**
   * The parameters follow bind's lookup order, which is alphabetical by id. Several share a type
   * (TextView, CheckBox, OMEditText, Guideline, CheckBoxGroup), so passing two of them in swapped
   * positions still compiles and silently binds the wrong views.
   */
  public FragmentRewardsRegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull Space bottomSpacer,
      @NonNull TextView contactContentHeading, @NonNull CheckBoxGroup contactOptionsCheckBoxGroup,
      @NonNull TextView contactOptionsHeading, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull CheckBoxGroup contentOptionsCheckBoxGroup,
      @NonNull OMEditText emailInput, @NonNull CheckBox emailOption, @NonNull TextView heading,
      @NonNull LinearLayout inputContainer, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView promotionCodeHeading, @NonNull OMEditText promotionCodeInput,
      @NonNull CheckBox promotionsAndDealsOption, @NonNull CheckBox rewardsInformationOption,
      @NonNull TextView rewardsNumberHeading, @NonNull OMEditText rewardsNumberInput,
      @NonNull CheckBox smsOption, @NonNull GradientButton submitButton,
      @NonNull SeparableCheckBox termsAndConditionsCheckBox) {
    this.rootView = rootView;
    this.contactOptionsCheckBoxGroup = contactOptionsCheckBoxGroup;
    this.contentOptionsCheckBoxGroup = contentOptionsCheckBoxGroup;
    this.emailInput = emailInput;
    this.emailOption = emailOption;
    this.layoutRoot = layoutRoot;
    this.promotionCodeInput = promotionCodeInput;
    this.promotionsAndDealsOption = promotionsAndDealsOption;
    this.rewardsInformationOption = rewardsInformationOption;
    this.rewardsNumberInput = rewardsNumberInput;
    this.smsOption = smsOption;
    this.submitButton = submitButton;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
    // The alias assignments copy the references just stored, so contentLayout == layoutRoot and
    // acceptTermsCheckBox == termsAndConditionsCheckBox hold for every instance.
    this.contentLayout = layoutRoot;
    this.acceptTermsCheckBox = termsAndConditionsCheckBox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsRegistrationBinding bind(@NonNull View rootView) {
    // The form scrolls: its ConstraintLayout is the scroll view's child, the scroll view the root.
    final View scrollRoot = rootView;
    // From here on rootView is the scroll view's first child, so every findChildViewById below,
    // and getResources on the error path, run against that child. A root of another type is
    // searched directly, so a missing id there is reported before the final cast is reached.
    if (rootView instanceof NestedScrollView) rootView = ((NestedScrollView) rootView).getChildAt(0);
    int id;
    // This is a labeled block. Each failed lookup breaks out with id still holding the id just
    // tried, and the code after the block turns that id into the error. The return at the end of
    // the block is the only way past it without throwing.
    missingId: {
      // Lookups stop at the first miss, so only one id is ever reported. For example, if both
      // heading and smsOption are absent, the exception names heading, because it is checked
      // eleventh and smsOption twentieth.
      id = R.id.bottomPattern;
      // If a view exists under the id but has another class, this cast throws ClassCastException
      // rather than taking the missing-id path; the same holds for every lookup below.
      ImageView bottomPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.contactContentHeading;
      TextView contactContentHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactContentHeading == null) {
        break missingId;
      }

      id = R.id.contactOptionsCheckBoxGroup;
      CheckBoxGroup contactOptionsCheckBoxGroup = (CheckBoxGroup) ViewBindings.findChildViewById(rootView, id);
      if (contactOptionsCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.contactOptionsHeading;
      TextView contactOptionsHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactOptionsHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.contentOptionsCheckBoxGroup;
      CheckBoxGroup contentOptionsCheckBoxGroup = (CheckBoxGroup) ViewBindings.findChildViewById(rootView, id);
      if (contentOptionsCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.emailInput;
      OMEditText emailInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailOption;
      CheckBox emailOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (emailOption == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // layoutRoot is looked up beneath the unwrapped child like the other views. The same
      // reference later also becomes contentLayout.
      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.promotionCodeHeading;
      TextView promotionCodeHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionCodeHeading == null) {
        break missingId;
      }

      id = R.id.promotionCodeInput;
      OMEditText promotionCodeInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (promotionCodeInput == null) {
        break missingId;
      }

      id = R.id.promotionsAndDealsOption;
      CheckBox promotionsAndDealsOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (promotionsAndDealsOption == null) {
        break missingId;
      }

      id = R.id.rewardsInformationOption;
      CheckBox rewardsInformationOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rewardsInformationOption == null) {
        break missingId;
      }

      id = R.id.rewardsNumberHeading;
      TextView rewardsNumberHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumberHeading == null) {
        break missingId;
      }

      id = R.id.rewardsNumberInput;
      OMEditText rewardsNumberInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumberInput == null) {
        break missingId;
      }

      id = R.id.smsOption;
      CheckBox smsOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (smsOption == null) {
        break missingId;
      }

      id = R.id.submitButton;
      GradientButton submitButton = (GradientButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsCheckBox;
      SeparableCheckBox termsAndConditionsCheckBox = (SeparableCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
      return new FragmentRewardsRegistrationBinding((NestedScrollView) scrollRoot, bottomPattern,
          bottomSpacer, contactContentHeading, contactOptionsCheckBoxGroup, contactOptionsHeading,
          contentMarginLeft, contentMarginRight, contentOptionsCheckBoxGroup, emailInput, emailOption,
          heading, inputContainer, layoutRoot, promotionCodeHeading, promotionCodeInput,
          promotionsAndDealsOption, rewardsInformationOption, rewardsNumberHeading,
          rewardsNumberInput, smsOption, submitButton, termsAndConditionsCheckBox);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing emailInput yields a message ending in id/emailInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRewardsRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the root gets no LayoutParams from a parent, and the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // rather than the layout's root, and bind needs the root. parent is still passed so the root's
    // layout attributes produce LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_rewards_registration, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

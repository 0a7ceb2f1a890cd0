/*
 * Binds the reasons step layout: a ScrollView root holding a heading, a RadioGroup of reasons with
 * three radio buttons, an input for another reason and a next button. bind requires eleven ids
 * under the root and throws on the first absent one. The constructor then stores the root, the
 * heading, the content layout, the next button under two names, the input and the radio group.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.AppHelpers;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRenmelixOmiReasonsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView renmeLixHeading;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final GradientButton nextButton;

  /** The next button under the name the shared radio listener uses. */
  public final GradientButton continueButton;

  @NonNull
  public final OMEditText otherReasonInput;

  @NonNull
  public final RadioGroup reasonRadioGroup;

  /**
   * All three radio buttons must be found, but only their group is kept, so callers reach them
   * through reasonRadioGroup.
   */
  public FragmentRenmelixOmiReasonsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bottomPattern, @NonNull TextView renmeLixHeading,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull ConstraintLayout layoutRoot, @NonNull GradientButton nextButton,
      @NonNull OMEditText otherReasonInput, @NonNull AppCompatRadioButton radioOther,
      @NonNull AppCompatRadioButton radioQuery, @NonNull AppCompatRadioButton radioQuote,
      @NonNull RadioGroup reasonRadioGroup) {
    this.rootView = rootView;
    this.renmeLixHeading = renmeLixHeading;
    this.layoutRoot = layoutRoot;
    this.nextButton = nextButton;
    // Both fields refer to one GradientButton, so enabling, hiding or adding a listener through
    // either name changes the same view. Setting a click listener through one replaces a listener
    // set through the other.
    this.continueButton = nextButton;
    this.otherReasonInput = otherReasonInput;
    this.reasonRadioGroup = reasonRadioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenmelixOmiReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenmelixOmiReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached when attachToParent is false, leaving the caller to add it.
    View root = inflater.inflate(R.layout.fragment_renmelix_omi_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenmelixOmiReasonsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern == null) {
        break missingId;
      }

      id = R.id.renmeLixHeading;
      TextView renmeLixHeading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (renmeLixHeading == null) {
        break missingId;
      }

      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.nextButton;
      GradientButton nextButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otherReasonInput;
      OMEditText otherReasonInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (otherReasonInput == null) {
        break missingId;
      }

      // The radio buttons are checked before their group, so a layout missing both radioOther and
      // the group reports radioOther.
      id = R.id.radioOther;
      AppCompatRadioButton radioOther = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radioQuery;
      AppCompatRadioButton radioQuery = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioQuery == null) {
        break missingId;
      }

      id = R.id.radioQuote;
      AppCompatRadioButton radioQuote = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioQuote == null) {
        break missingId;
      }

      id = R.id.reasonRadioGroup;
      RadioGroup reasonRadioGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (reasonRadioGroup == null) {
        break missingId;
      }

      // The ScrollView cast is the last step that can fail; it throws ClassCastException for any
      // other root type.
      return new FragmentRenmelixOmiReasonsBinding((ScrollView) rootView, bottomPattern,
          renmeLixHeading, contentMarginLeft, contentMarginRight, layoutRoot, nextButton,
          otherReasonInput, radioOther, radioQuery, radioQuote, reasonRadioGroup);
    }
    // getResourceName runs only after a failed lookup, and the name it returns is appended to a
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

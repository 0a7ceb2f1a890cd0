/*
 * Binds the views of the fragment_servicing_add_bank layout to typed public fields: text inputs,
 * drop-downs, radio groups, a note card and a primary button inside a scrolling form. The inflate
 * methods build the tree from that layout and pass its root to bind. bind looks up thirty required
 * views one at a time, stops at the first absent id and throws; otherwise it passes them all to
 * the constructor. The root must be a NestedScrollView, and it is exposed twice, through getRoot
 * and through scrollRoot, which are the same object.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMDropDown;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.NoteCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentServicingAddBankBinding implements ViewBinding {
  /**
   * The same instance as scrollRoot, since bind fills both from one cast of its argument.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A RadioGroup, so at most one of its child buttons is checked at once.
   */
  @NonNull
  public final RadioGroup accountHolderDeclaration;

  @NonNull
  public final OMEditText accountHolderNameInput;

  @NonNull
  public final OMEditText accountNumberInput;

  @NonNull
  public final TextView accountType;

  /**
   * Also a RadioGroup allowing a single checked child. The six numbered radio buttons bind
   * requires have no fields, so code can reach them only by id or through a group such as this
   * one.
   */
  @NonNull
  public final RadioGroup accountTypeGroup;

  @NonNull
  public final TextView accountTypeValidationText;

  @NonNull
  public final OMDropDown bankDropDown;

  @NonNull
  public final OMDropDown branchCodeDropDown;

  @NonNull
  public final OMDropDown branchNameDropDown;

  @NonNull
  public final TextView heading;

  @NonNull
  public final OMEditText idNumberInput;

  @NonNull
  public final NoteCard policyOwnerNotice;

  @NonNull
  public final GradientButton primaryButton;

  /**
   * Found by id below the root, so it is a different view from rootView and scrollRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Not looked up by id: bind casts the root to this type, so scrollRoot always equals getRoot().
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextView stepCounter;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id name with scrollRoot in its
   * sorted place between rootLayout and space. Views with no field are still accepted here, so
   * hand-built bindings must supply them too.
   */
  public FragmentServicingAddBankBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup accountHolderDeclaration, @NonNull Group accountHolderDeclarationGroup,
      @NonNull TextView accountHolderDeclarationText,
      @NonNull OMEditText accountHolderNameInput, @NonNull OMEditText accountNumberInput,
      @NonNull TextView accountType, @NonNull RadioGroup accountTypeGroup,
      @NonNull TextView accountTypeValidationText, @NonNull OMDropDown bankDropDown,
      @NonNull OMDropDown branchCodeDropDown, @NonNull OMDropDown branchNameDropDown,
      @NonNull Guideline contentMarginLeft, @NonNull Guideline contentMarginRight,
      @NonNull TextView heading, @NonNull OMEditText idNumberInput, @NonNull OMRadioButton noRadio,
      @NonNull View noteBottomDivider, @NonNull View noteTopDivider,
      @NonNull NoteCard policyOwnerNotice, @NonNull GradientButton primaryButton,
      @NonNull OMRadioButton radioButtonFive, @NonNull OMRadioButton radioButtonFour,
      @NonNull OMRadioButton radioButtonOne, @NonNull OMRadioButton radioButtonSix,
      @NonNull OMRadioButton radioButtonThree, @NonNull OMRadioButton radioButtonTwo,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollRoot,
      @NonNull Space space, @NonNull TextView stepCounter, @NonNull OMRadioButton yesRadio) {
    this.rootView = rootView;
    this.accountHolderDeclaration = accountHolderDeclaration;

    this.accountHolderNameInput = accountHolderNameInput;

    this.accountNumberInput = accountNumberInput;

    this.accountType = accountType;

    this.accountTypeGroup = accountTypeGroup;

    this.accountTypeValidationText = accountTypeValidationText;

    this.bankDropDown = bankDropDown;

    this.branchCodeDropDown = branchCodeDropDown;

    this.branchNameDropDown = branchNameDropDown;

    this.heading = heading;

    this.idNumberInput = idNumberInput;

    this.policyOwnerNotice = policyOwnerNotice;

    this.primaryButton = primaryButton;

    this.rootLayout = rootLayout;

    this.scrollRoot = scrollRoot;

    this.stepCounter = stepCounter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicingAddBankBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // A break from any step jumps past the return to the throw below, with id still set to the
    // lookup that came back null. The block finishes normally only through the return.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are absent, the error
      // names the first one in that order; for example, if heading and space are both missing,
      // heading is reported.
      id = R.id.accountHolderDeclaration;
      RadioGroup accountHolderDeclaration = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountHolderDeclaration == null) {
        break missingId;
      }

      id = R.id.accountHolderDeclarationGroup;
      Group accountHolderDeclarationGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountHolderDeclarationGroup == null) {
        break missingId;
      }

      id = R.id.accountHolderDeclarationText;
      TextView accountHolderDeclarationText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountHolderDeclarationText == null) {
        break missingId;
      }

      id = R.id.accountHolderNameInput;
      OMEditText accountHolderNameInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountHolderNameInput == null) {
        break missingId;
      }

      id = R.id.accountNumberInput;
      OMEditText accountNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.accountType;
      TextView accountType = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.accountTypeGroup;
      RadioGroup accountTypeGroup = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountTypeGroup == null) {
        break missingId;
      }

      id = R.id.accountTypeValidationText;
      TextView accountTypeValidationText = AppHelpers.findViewByIdRecursive(rootView, id);
      if (accountTypeValidationText == null) {
        break missingId;
      }

      id = R.id.bankDropDown;
      OMDropDown bankDropDown = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bankDropDown == null) {
        break missingId;
      }

      id = R.id.branchCodeDropDown;
      OMDropDown branchCodeDropDown = AppHelpers.findViewByIdRecursive(rootView, id);
      if (branchCodeDropDown == null) {
        break missingId;
      }

      id = R.id.branchNameDropDown;
      OMDropDown branchNameDropDown = AppHelpers.findViewByIdRecursive(rootView, id);
      if (branchNameDropDown == null) {
        break missingId;
      }

      // The two guidelines must exist for binding to succeed even though no field exposes them.
      // The same holds for the dividers, the space, the declaration group and text, and each
      // individual radio button below.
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

      id = R.id.heading;
      TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.idNumberInput;
      OMEditText idNumberInput = AppHelpers.findViewByIdRecursive(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      // Because of the name sort, noRadio and yesRadio are looked up far apart rather than as a
      // pair, so a layout missing both reports noRadio.
      id = R.id.noRadio;
      OMRadioButton noRadio = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noRadio == null) {
        break missingId;
      }

      id = R.id.noteBottomDivider;
      View noteBottomDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noteBottomDivider == null) {
        break missingId;
      }

      id = R.id.noteTopDivider;
      View noteTopDivider = AppHelpers.findViewByIdRecursive(rootView, id);
      if (noteTopDivider == null) {
        break missingId;
      }

      id = R.id.policyOwnerNotice;
      NoteCard policyOwnerNotice = AppHelpers.findViewByIdRecursive(rootView, id);
      if (policyOwnerNotice == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      GradientButton primaryButton = AppHelpers.findViewByIdRecursive(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Sorting by name puts the numbered buttons in the order Five, Four, One, Six, Three, Two. A
      // new view's lookup, constructor parameter and argument all have to go in the matching
      // sorted position.
      id = R.id.radioButtonFive;
      OMRadioButton radioButtonFive = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonFive == null) {
        break missingId;
      }

      id = R.id.radioButtonFour;
      OMRadioButton radioButtonFour = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonFour == null) {
        break missingId;
      }

      id = R.id.radioButtonOne;
      OMRadioButton radioButtonOne = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioButtonSix;
      OMRadioButton radioButtonSix = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonSix == null) {
        break missingId;
      }

      id = R.id.radioButtonThree;
      OMRadioButton radioButtonThree = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonThree == null) {
        break missingId;
      }

      id = R.id.radioButtonTwo;
      OMRadioButton radioButtonTwo = AppHelpers.findViewByIdRecursive(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = AppHelpers.findViewByIdRecursive(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is the scroll view, so it is cast instead of looked up. A root of another type
      // reaches this only after the earlier lookups succeed, and then fails with
      // ClassCastException rather than the missing-view exception.
      NestedScrollView scrollRoot = (NestedScrollView) rootView;

      id = R.id.space;
      Space space = AppHelpers.findViewByIdRecursive(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.stepCounter;
      TextView stepCounter = AppHelpers.findViewByIdRecursive(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.yesRadio;
      OMRadioButton yesRadio = AppHelpers.findViewByIdRecursive(rootView, id);
      if (yesRadio == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many neighbouring parameters share a
      // type, such as the OMRadioButtons, TextViews and OMEditTexts, so a swap still compiles and
      // binds the wrong view to a field.
      return new FragmentServicingAddBankBinding((NestedScrollView) rootView, accountHolderDeclaration, accountHolderDeclarationGroup, accountHolderDeclarationText, accountHolderNameInput, accountNumberInput, accountType, accountTypeGroup, accountTypeValidationText, bankDropDown, branchCodeDropDown, branchNameDropDown, contentMarginLeft, contentMarginRight, heading, idNumberInput, noRadio, noteBottomDivider, noteTopDivider, policyOwnerNotice, primaryButton, radioButtonFive, radioButtonFour, radioButtonOne, radioButtonSix, radioButtonThree, radioButtonTwo, rootLayout, scrollRoot, space, stepCounter, yesRadio);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentServicingAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicingAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching.
    // Attachment is done by hand afterwards, so attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_servicing_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

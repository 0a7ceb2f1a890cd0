/*
 * Binds the documents screen layout, whose root is a CoordinatorLayout. It exposes the documents
 * list, the filter spinner, the multi-select button, two visibility groups and a nested binding
 * for the action sheet. Both inflate methods end in bind, which checks the view lookups one at a
 * time in a fixed order and stops at the first missing one. The root itself is cast, not searched,
 * and is returned by getRoot. Because the action sheet is bound through its own binding class, its
 * child views are reached through actionSheet's fields rather than through this class.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.views.ContactView;
import com.ralrerix.myoldmutual.view.PromptedSpinner;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentDocumentsViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field holds a binding over the action sheet subtree, not the raw view, so the sheet's
   * children are typed fields of that binding.
   */
  @NonNull
  public final DocumentsActionSheetBinding actionSheet;

  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final PromptedSpinner filterSpinner;

  /**
   * hasDocumentsGroup and noDocumentsGroup are ConstraintLayout Group helpers: setting a group's
   * visibility applies it to every view the group references, so a caller can switch the screen
   * between the list state and the empty state by toggling the two groups.
   */
  @NonNull
  public final Group hasDocumentsGroup;

  @NonNull
  public final TextView multiSelectButton;

  @NonNull
  public final Group noDocumentsGroup;

  public FragmentDocumentsViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DocumentsActionSheetBinding actionSheet, @NonNull Guideline contentMarginLeft,
      @NonNull Guideline contentMarginRight, @NonNull RecyclerView documentsList,
      @NonNull PromptedSpinner filterSpinner, @NonNull Group hasDocumentsGroup,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView multiSelectButton,
      @NonNull LinearLayout noDocumentsContactsContainer, @NonNull ContactView noDocumentsEmail,
      @NonNull Group noDocumentsGroup, @NonNull ImageView noDocumentsHeaderImage,
      @NonNull TextView noDocumentsHeading, @NonNull ContactView noDocumentsPhone,
      @NonNull TextView noDocumentsText, @NonNull CoordinatorLayout rootContainer,
      @NonNull TextView screenHeading, @NonNull View separator) {
    this.rootView = rootView;
    this.actionSheet = actionSheet;
    this.documentsList = documentsList;
    this.filterSpinner = filterSpinner;
    this.hasDocumentsGroup = hasDocumentsGroup;
    this.multiSelectButton = multiSelectButton;
    this.noDocumentsGroup = noDocumentsGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, so that attachment happens in one place below; if
    // attachToParent is true and parent is null, that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_documents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsViewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left through break as soon as a lookup returns null, and id still holds that
    // lookup's ID. The first view missing in this order is reported: if both filterSpinner and
    // screenHeading were absent, the message would name filterSpinner.
    missingId: {
      id = R.id.actionSheet;
      View actionSheet = AppHelpers.findViewByIdRecursive(rootView, id);
      if (actionSheet == null) {
        break missingId;
      }
      // The null check above covers only the action sheet view itself; the views inside it are
      // looked up by this nested bind call, which must run after the check so it never receives
      // null.
      DocumentsActionSheetBinding binding_actionSheet = DocumentsActionSheetBinding.bind(actionSheet);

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

      id = R.id.documentsList;
      RecyclerView documentsList = (RecyclerView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      // Every cast to a concrete or custom view type throws ClassCastException if the view with
      // that ID has a different class, which is a different failure from a missing ID.
      PromptedSpinner filterSpinner = (PromptedSpinner) AppHelpers.findViewByIdRecursive(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.hasDocumentsGroup;
      Group hasDocumentsGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (hasDocumentsGroup == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.multiSelectButton;
      TextView multiSelectButton = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (multiSelectButton == null) {
        break missingId;
      }

      id = R.id.noDocumentsContactsContainer;
      LinearLayout noDocumentsContactsContainer = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsContactsContainer == null) {
        break missingId;
      }

      id = R.id.noDocumentsEmail;
      ContactView noDocumentsEmail = (ContactView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsEmail == null) {
        break missingId;
      }

      id = R.id.noDocumentsGroup;
      Group noDocumentsGroup = (Group) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsGroup == null) {
        break missingId;
      }

      id = R.id.noDocumentsHeaderImage;
      ImageView noDocumentsHeaderImage = (ImageView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsHeaderImage == null) {
        break missingId;
      }

      id = R.id.noDocumentsHeading;
      TextView noDocumentsHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsHeading == null) {
        break missingId;
      }

      id = R.id.noDocumentsPhone;
      ContactView noDocumentsPhone = (ContactView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsPhone == null) {
        break missingId;
      }

      id = R.id.noDocumentsText;
      TextView noDocumentsText = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (noDocumentsText == null) {
        break missingId;
      }

      // rootContainer is the root view itself, so it needs no lookup and cannot be missing. id
      // still holds noDocumentsText's ID here, but no break can happen before the next assignment,
      // so the error message stays accurate.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.screenHeading;
      TextView screenHeading = (TextView) AppHelpers.findViewByIdRecursive(rootView, id);
      if (screenHeading == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is kept as a plain View, so a view of any class with this ID satisfies the
      // check.
      View separator = AppHelpers.findViewByIdRecursive(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Arguments are matched by position, and several share a type: two Guidelines, two Groups,
      // two ContactViews and several TextViews. Swapping two of them compiles without error, so
      // their order must follow the constructor's parameter list.
      return new FragmentDocumentsViewBinding((CoordinatorLayout) rootView, binding_actionSheet,
          contentMarginLeft, contentMarginRight, documentsList, filterSpinner, hasDocumentsGroup,
          layoutRoot, multiSelectButton, noDocumentsContactsContainer, noDocumentsEmail,
          noDocumentsGroup, noDocumentsHeaderImage, noDocumentsHeading, noDocumentsPhone,
          noDocumentsText, rootContainer, screenHeading, separator);
    }
    // For a missing noDocumentsPhone, for example, this builds a message ending in
    // id/noDocumentsPhone from the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

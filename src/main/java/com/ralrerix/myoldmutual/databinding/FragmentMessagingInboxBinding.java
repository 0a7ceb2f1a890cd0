/*
 * Binds the messaging inbox layout to typed view references. The inflate methods create the
 * layout's view tree and hand its root to bind, which can also be called on a root obtained
 * elsewhere. bind checks sixteen child views in a fixed order, stops at the first absent one with
 * an exception, and builds the binding only once all are present. The finished object keeps the
 * root and nine views in final fields, fixed from construction onward.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.commonui.view.TriStateCheckBox;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.PromptedSpinner;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMessagingInboxBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialCardView deleteMessagesButton;

  public final PromptedSpinner filterSpinner;

  public final Group hasMessagesGroup;

  public final RecyclerView messageList;

  public final LinearLayout multiSelectBottomSheet;

  public final TextView multiSelectButton;

  public final Group noMessagesGroup;

  public final TriStateCheckBox selectAllCheckBox;

  public final TextView selectedItemsLabel;

  /**
   * Receives every view bind found but stores only the root and nine of them; the guidelines, the
   * barrier, the separator and the empty-state texts and image are not kept, so reaching them
   * means a lookup from getRoot.
   */
  public FragmentMessagingInboxBinding(CoordinatorLayout rootView,
      Guideline contentMarginLeft, Guideline contentMarginRight,
      MaterialCardView deleteMessagesButton, PromptedSpinner filterSpinner,
      Group hasMessagesGroup, RecyclerView messageList,
      LinearLayout multiSelectBottomSheet, TextView multiSelectButton,
      Barrier multiSelectSectionBarrier, TextView noMessagesBody,
      Group noMessagesGroup, ImageView noMessagesHeaderImage,
      TextView noMessagesHeading, CoordinatorLayout rootContainer,
      TriStateCheckBox selectAllCheckBox, TextView selectedItemsLabel,
      View separator) {
    this.rootView = rootView;
    this.deleteMessagesButton = deleteMessagesButton;
    this.filterSpinner = filterSpinner;
    this.hasMessagesGroup = hasMessagesGroup;
    this.messageList = messageList;
    this.multiSelectBottomSheet = multiSelectBottomSheet;
    this.multiSelectButton = multiSelectButton;
    this.noMessagesGroup = noMessagesGroup;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectedItemsLabel = selectedItemsLabel;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params derived from a parent, and it is left
   * unattached for the caller to add.
   */
  public static FragmentMessagingInboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called. The inflater is
   * always told not to attach, so it returns the layout root itself instead of parent; parent
   * still supplies layout params for that root, and attaching happens afterwards.
   */
  public static FragmentMessagingInboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messaging_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout holding all sixteen IDs. Lookup order decides the report:
   * with both filterSpinner and messageList absent, the error names filterSpinner, as it is
   * checked first.
   */
  public static FragmentMessagingInboxBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource ID.
    int id;
    // A failed check breaks out of this labelled block, skips the return and reaches the throw
    // with id still holding the ID just tried, which is why id is set before each lookup.
    missingId: {
      id = R.id.contentMarginLeft;
      Guideline contentMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginLeft == null) {
        break missingId;
      }

      id = R.id.contentMarginRight;
      Guideline contentMarginRight = ViewBindings.findChildViewById(rootView, id);
      if (contentMarginRight == null) {
        break missingId;
      }

      id = R.id.deleteMessagesButton;
      MaterialCardView deleteMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessagesButton == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      PromptedSpinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.hasMessagesGroup;
      Group hasMessagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasMessagesGroup == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.multiSelectBottomSheet;
      LinearLayout multiSelectBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectBottomSheet == null) {
        break missingId;
      }

      id = R.id.multiSelectButton;
      TextView multiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectButton == null) {
        break missingId;
      }

      id = R.id.multiSelectSectionBarrier;
      Barrier multiSelectSectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectSectionBarrier == null) {
        break missingId;
      }

      id = R.id.noMessagesBody;
      TextView noMessagesBody = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesBody == null) {
        break missingId;
      }

      id = R.id.noMessagesGroup;
      Group noMessagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesGroup == null) {
        break missingId;
      }

      id = R.id.noMessagesHeaderImage;
      ImageView noMessagesHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesHeaderImage == null) {
        break missingId;
      }

      id = R.id.noMessagesHeading;
      TextView noMessagesHeading = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesHeading == null) {
        break missingId;
      }

      // The root is cast, not looked up; after thirteen successful lookups a root of another type
      // fails here with ClassCastException, while an earlier missing view throws first.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.selectAllCheckBox;
      TriStateCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectedItemsLabel;
      TextView selectedItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as rootContainer, so both name the same
      // CoordinatorLayout.
      return new FragmentMessagingInboxBinding((CoordinatorLayout) rootView, contentMarginLeft,
          contentMarginRight, deleteMessagesButton, filterSpinner, hasMessagesGroup, messageList,
          multiSelectBottomSheet, multiSelectButton, multiSelectSectionBarrier, noMessagesBody,
          noMessagesGroup, noMessagesHeaderImage, noMessagesHeading, rootContainer, selectAllCheckBox,
          selectedItemsLabel, separator);
    }
    // The name comes back in package:type/entry form, for example
    // com.ralrerix.myoldmutual:id/filterSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with null views; absence surfaces as this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invalid-contact-information layout, which is rooted in a NestedScrollView, and exposes
 * its two phone ContactView entries. The inflate overloads produce the root and pass it to bind.
 * bind walks nine IDs in a fixed order and builds the binding only when all of them are found. A
 * single missing view aborts the chain and raises an exception that names it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.views.ContactView;

import androidx.viewbinding.ViewBinding;
import app.util.AppHelpers;

public final class FragmentInvalidContactInformationBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ContactView inSouthAfricaPhoneContact;

  public final ContactView outsideSouthAfricaPhoneContact;

  /**
   * Parameters follow bind's lookup order. Three ContactView arguments share a type, so swapping
   * emailContact with either phone contact compiles but puts the wrong view in a public field.
   */
  public FragmentInvalidContactInformationBinding(NestedScrollView rootView, ImageView bottomPattern,
      Guideline contentMarginLeft, Guideline contentMarginRight, ContactView emailContact,
      TextView heading, ContactView inSouthAfricaPhoneContact, TextView info,
      LinearLayout noDocumentsContactsContainer, ContactView outsideSouthAfricaPhoneContact) {

    this.rootView = rootView;
    this.inSouthAfricaPhoneContact = inSouthAfricaPhoneContact;
    this.outsideSouthAfricaPhoneContact = outsideSouthAfricaPhoneContact;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentInvalidContactInformationBinding bind(View rootView) {
    // Every required view must be present; otherwise the missing ID is reported below.
    int id;
    // If every lookup succeeds, the return inside this block exits the method. Otherwise control
    // drops to the break with id still naming the failed view. For example, when only info is
    // absent, the message reports R.id.info.
    missingId: {
      id = R.id.bottomPattern;
      ImageView bottomPattern = AppHelpers.findViewByIdRecursive(rootView, id);
      if (bottomPattern != null) {
        id = R.id.contentMarginLeft;
        Guideline contentMarginLeft = AppHelpers.findViewByIdRecursive(rootView, id);
        if (contentMarginLeft != null) {
          id = R.id.contentMarginRight;
          Guideline contentMarginRight = AppHelpers.findViewByIdRecursive(rootView, id);
          if (contentMarginRight != null) {
            id = R.id.emailContact;
            ContactView emailContact = AppHelpers.findViewByIdRecursive(rootView, id);
            if (emailContact != null) {
              id = R.id.heading;
              TextView heading = AppHelpers.findViewByIdRecursive(rootView, id);
              if (heading != null) {
                id = R.id.inSouthAfricaPhoneContact;
                ContactView inSouthAfricaPhoneContact = AppHelpers.findViewByIdRecursive(rootView, id);
                if (inSouthAfricaPhoneContact != null) {
                  id = R.id.info;
                  TextView info = AppHelpers.findViewByIdRecursive(rootView, id);
                  if (info != null) {
                    id = R.id.noDocumentsContactsContainer;
                    LinearLayout noDocumentsContactsContainer = AppHelpers.findViewByIdRecursive(rootView, id);
                    if (noDocumentsContactsContainer != null) {
                      id = R.id.outsideSouthAfricaPhoneContact;
                      ContactView outsideSouthAfricaPhoneContact = AppHelpers.findViewByIdRecursive(rootView, id);
                      if (outsideSouthAfricaPhoneContact != null) {
                        // The cast requires the root to be a NestedScrollView. Any other root type
                        // throws ClassCastException here even when all views are present.
                        return new FragmentInvalidContactInformationBinding((NestedScrollView) rootView, bottomPattern, contentMarginLeft, contentMarginRight, emailContact, heading, inSouthAfricaPhoneContact, info, noDocumentsContactsContainer, outsideSouthAfricaPhoneContact);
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
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name, so the message shows a readable name rather
    // than an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentInvalidContactInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInvalidContactInformationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the attach happens by hand below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_invalid_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

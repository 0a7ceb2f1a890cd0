/*
 * Holds typed references to the views of the fragment_withdrawals_cash_out layout so callers can
 * reach them without looking them up again. Either inflate method creates the layout and passes
 * its root to bind, or bind can be called on a root inflated elsewhere. bind looks up each
 * required view under that root in a fixed order, throws at the first one that is absent, and
 * otherwise builds the binding through the constructor. Every field is final and is set once in
 * the constructor, so a binding never changes after bind returns.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralrerix.commonui.view.OMRadioButton;
import com.ralrerix.commonui.view.buttons.GradientButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.NoteCard;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalsCashOutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the view it was given to this type, so
   * the layout root must be a NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final View endSpacer;

  public final TextView heading;

  public final TextView maturityContent;

  public final TextView maturityDate;

  public final LinearLayout maturityDateSection;

  public final TextView maturityErrorMessage;

  public final OMRadioButton maturityNo;

  public final NoteCard maturityNoteCard;

  /**
   * The maturity RadioGroup and its two OMRadioButtons are each looked up by id from the same
   * root, so all three must exist for bind to succeed.
   */
  public final RadioGroup maturityOptionsContainer;

  public final OMRadioButton maturityYes;

  public final GradientButton primaryButton;

  public final TextView stepCounter;

  public final TextView stopPremiumContent;

  public final TextView stopPremiumErrorMessage;

  public final OMRadioButton stopPremiumNo;

  public final NoteCard stopPremiumNoteCard;

  /**
   * The stop-premium options follow the same pattern as the maturity ones, with their own group,
   * buttons, note card, error text and section.
   */
  public final RadioGroup stopPremiumOptionsContainer;

  public final LinearLayout stopPremiumSection;

  public final OMRadioButton stopPremiumYes;

  /**
   * Takes every view that bind resolves, in bind's lookup order, and assigns only the ones the
   * binding exposes as fields; when called from bind, every looked-up view argument has already
   * been checked for null.
   */
  public FragmentWithdrawalsCashOutBinding(NestedScrollView rootView, View divider,
      View endSpacer, TextView heading, TextView maturityContent, TextView maturityDate,
      LinearLayout maturityDateSection, TextView maturityErrorMessage, OMRadioButton maturityNo,
      NoteCard maturityNoteCard, RadioGroup maturityOptionsContainer, OMRadioButton maturityYes,
      GradientButton primaryButton, LinearLayout screenContent, TextView stepCounter,
      TextView stopPremiumContent, TextView stopPremiumErrorMessage, OMRadioButton stopPremiumNo,
      NoteCard stopPremiumNoteCard, RadioGroup stopPremiumOptionsContainer,
      LinearLayout stopPremiumSection, OMRadioButton stopPremiumYes) {
    this.rootView = rootView;
    this.endSpacer = endSpacer;
    this.heading = heading;
    this.maturityContent = maturityContent;
    this.maturityDate = maturityDate;
    this.maturityDateSection = maturityDateSection;
    this.maturityErrorMessage = maturityErrorMessage;
    this.maturityNo = maturityNo;
    this.maturityNoteCard = maturityNoteCard;
    this.maturityOptionsContainer = maturityOptionsContainer;
    this.maturityYes = maturityYes;
    this.primaryButton = primaryButton;
    this.stepCounter = stepCounter;
    this.stopPremiumContent = stopPremiumContent;
    this.stopPremiumErrorMessage = stopPremiumErrorMessage;
    this.stopPremiumNo = stopPremiumNo;
    this.stopPremiumNoteCard = stopPremiumNoteCard;
    this.stopPremiumOptionsContainer = stopPremiumOptionsContainer;
    this.stopPremiumSection = stopPremiumSection;
    this.stopPremiumYes = stopPremiumYes;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup is nested inside the previous null check, so the constructor runs only when every
   * required view was found, and control falls through to the throw below as soon as one is
   * missing.
   */
  public static FragmentWithdrawalsCashOutBinding bind(View rootView) {
    // id always holds the resource id of the lookup in progress, so on fall-through it still names
    // the view that was not found.
    int id = R.id.divider;
    // The divider is required for bind to succeed even though the binding keeps no field for it; a
    // layout without it fails at this first step.
    View divider = AppHelpers.findViewByIdRecursive(rootView, R.id.divider);
    if (divider != null) {
      id = R.id.endSpacer;
      View endSpacer = AppHelpers.findViewByIdRecursive(rootView, R.id.endSpacer);
      if (endSpacer != null) {
        id = R.id.heading;
        TextView heading = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.heading);
        if (heading != null) {
          id = R.id.maturityContent;
          TextView maturityContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityContent);
          if (maturityContent != null) {
            id = R.id.maturityDate;
            TextView maturityDate = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityDate);
            if (maturityDate != null) {
              id = R.id.maturityDateSection;
              LinearLayout maturityDateSection = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityDateSection);
              if (maturityDateSection != null) {
                id = R.id.maturityErrorMessage;
                TextView maturityErrorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityErrorMessage);
                if (maturityErrorMessage != null) {
                  id = R.id.maturityNo;
                  OMRadioButton maturityNo = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityNo);
                  if (maturityNo != null) {
                    id = R.id.maturityNoteCard;
                    NoteCard maturityNoteCard = (NoteCard) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityNoteCard);
                    if (maturityNoteCard != null) {
                      id = R.id.maturityOptionsContainer;
                      RadioGroup maturityOptionsContainer = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityOptionsContainer);
                      if (maturityOptionsContainer != null) {
                        id = R.id.maturityYes;
                        OMRadioButton maturityYes = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.maturityYes);
                        if (maturityYes != null) {
                          id = R.id.primaryButton;
                          GradientButton primaryButton = (GradientButton) AppHelpers.findViewByIdRecursive(rootView, R.id.primaryButton);
                          if (primaryButton != null) {
                            // Like the divider, screenContent must be present for bind to succeed
                            // even though no field exposes it.
                            id = R.id.screenContent;
                            LinearLayout screenContent = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.screenContent);
                            if (screenContent != null) {
                              id = R.id.stepCounter;
                              TextView stepCounter = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.stepCounter);
                              if (stepCounter != null) {
                                id = R.id.stopPremiumContent;
                                TextView stopPremiumContent = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumContent);
                                if (stopPremiumContent != null) {
                                  id = R.id.stopPremiumErrorMessage;
                                  TextView stopPremiumErrorMessage = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumErrorMessage);
                                  if (stopPremiumErrorMessage != null) {
                                    id = R.id.stopPremiumNo;
                                    OMRadioButton stopPremiumNo = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumNo);
                                    if (stopPremiumNo != null) {
                                      id = R.id.stopPremiumNoteCard;
                                      NoteCard stopPremiumNoteCard = (NoteCard) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumNoteCard);
                                      if (stopPremiumNoteCard != null) {
                                        id = R.id.stopPremiumOptionsContainer;
                                        RadioGroup stopPremiumOptionsContainer = (RadioGroup) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumOptionsContainer);
                                        if (stopPremiumOptionsContainer != null) {
                                          id = R.id.stopPremiumSection;
                                          LinearLayout stopPremiumSection = (LinearLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumSection);
                                          if (stopPremiumSection != null) {
                                            id = R.id.stopPremiumYes;
                                            OMRadioButton stopPremiumYes = (OMRadioButton) AppHelpers.findViewByIdRecursive(rootView, R.id.stopPremiumYes);
                                            if (stopPremiumYes != null) {
                                              // The root is cast only here, so a root of another
                                              // type passes every lookup and then fails with
                                              // ClassCastException instead of the missing-view
                                              // message.
                                              return new FragmentWithdrawalsCashOutBinding((NestedScrollView) rootView, divider, endSpacer, heading, maturityContent, maturityDate, maturityDateSection, maturityErrorMessage, maturityNo, maturityNoteCard, maturityOptionsContainer, maturityYes, primaryButton, screenContent, stepCounter, stopPremiumContent, stopPremiumErrorMessage, stopPremiumNo, stopPremiumNoteCard, stopPremiumOptionsContainer, stopPremiumSection, stopPremiumYes);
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
    // Reached only when a lookup returned null. Example: if maturityDate is absent, id still
    // equals R.id.maturityDate, getResourceName gives a full name ending in id/maturityDate, and
    // that is appended to the message. When several views are missing, the earliest in lookup
    // order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind or inflate without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the inflated root is attached nowhere and gets no layout params from a
   * container.
   */
  public static FragmentWithdrawalsCashOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawalsCashOutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done explicitly below, and bind runs on the new root in both cases.
    View root = inflater.inflate(R.layout.fragment_withdrawals_cash_out, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

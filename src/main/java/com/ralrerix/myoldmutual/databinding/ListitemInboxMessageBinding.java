/*
 * Binds the inbox message card: a MaterialCardView root with a checkbox, four margin guidelines,
 * an icon barrier, and the message body, icon, timestamp and title. bind searches for each of the
 * ten children in a fixed order and hands the found views to the constructor. The constructor
 * keeps the checkbox and the four message views as public fields. Any missing child aborts binding
 * with an exception naming it, and inflate shares this path.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import androidx.viewbinding.ViewBinding;

public final class ListitemInboxMessageBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final CheckBox checkbox;

  public final TextView messageBody;

  public final ImageView messageIcon;

  public final TextView messageTimestamp;

  public final TextView messageTitle;

  /**
   * The arguments follow the order in which bind finds the views. The checkbox comes first, then
   * the guidelines bottom, left, right and top, then the barrier, then body, icon, timestamp and
   * title.
   */
  public ListitemInboxMessageBinding(MaterialCardView rootView, CheckBox checkbox,
      Guideline contentMarginBottom, Guideline contentMarginLeft, Guideline contentMarginRight,
      Guideline contentMarginTop, Barrier iconBarrier, TextView messageBody,
      ImageView messageIcon, TextView messageTimestamp, TextView messageTitle) {

    this.rootView = rootView;
    this.checkbox = checkbox;
    this.messageBody = messageBody;
    this.messageIcon = messageIcon;
    this.messageTimestamp = messageTimestamp;
    this.messageTitle = messageTitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListitemInboxMessageBinding bind(View rootView) {
    // The lookup order matters for error reporting, because i moves to the next ID only after the
    // previous view is found. For example, a layout missing both messageIcon and messageTitle
    // stops at messageIcon, so only that one is reported until it is restored.
    int i = R.id.checkbox;
    CheckBox box = (CheckBox) AppHelpers.findViewByIdRecursive(rootView, R.id.checkbox);
    if (box != null) {
      i = R.id.contentMarginBottom;
      Guideline guideline = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginBottom);
      if (guideline != null) {
        i = R.id.contentMarginLeft;
        Guideline guideline1 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginLeft);
        if (guideline1 != null) {
          i = R.id.contentMarginRight;
          Guideline guideline2 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginRight);
          if (guideline2 != null) {
            i = R.id.contentMarginTop;
            Guideline guideline3 = (Guideline) AppHelpers.findViewByIdRecursive(rootView, R.id.contentMarginTop);
            if (guideline3 != null) {
              i = R.id.iconBarrier;
              Barrier barrier = (Barrier) AppHelpers.findViewByIdRecursive(rootView, R.id.iconBarrier);
              if (barrier != null) {
                i = R.id.messageBody;
                TextView view = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.messageBody);
                if (view != null) {
                  i = R.id.messageIcon;
                  ImageView view1 = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.messageIcon);
                  if (view1 != null) {
                    i = R.id.messageTimestamp;
                    TextView view2 = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.messageTimestamp);
                    if (view2 != null) {
                      i = R.id.messageTitle;
                      TextView view3 = (TextView) AppHelpers.findViewByIdRecursive(rootView, R.id.messageTitle);
                      if (view3 != null) {
                        // Reached only when all ten lookups returned non-null. The root must then
                        // be a MaterialCardView, or the cast throws.
                        return new ListitemInboxMessageBinding((MaterialCardView) rootView, box, guideline, guideline1, guideline2, guideline3, barrier, view, view1, view2, view3);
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
    // The message joins the fixed prefix with the resource name of i, so it identifies the layout
    // child by name rather than by numeric ID.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListitemInboxMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemInboxMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the new card is added with addView at the end of parent's
    // children. The one-argument overload passes a null parent and false, so nothing is added.
    View view = inflater.inflate(R.layout.listitem_inbox_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

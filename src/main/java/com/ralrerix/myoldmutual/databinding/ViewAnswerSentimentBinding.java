/*
 * Holds typed references to the answer-sentiment layout's views: two sentiment cards, their
 * background frames and a feedback input. inflate expands that layout straight into a
 * caller-supplied parent and then calls bind on that parent, so the parent becomes the root this
 * binding reports. bind looks up each required ID in a fixed order. It either builds the binding
 * or throws an NPE that names the first view it could not find.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAnswerSentimentBinding implements ViewBinding {
  /**
   * This is the view bind was called with; when built through inflate it is the parent, not a view
   * created from the layout.
   */
  private final View rootView;

  public final FrameLayout displeasedCustomerBackground;

  public final OMEditText feedbackInput;

  public final MaterialCardView negativeSentimentCard;

  public final FrameLayout pleasedCustomerBackground;

  public final MaterialCardView positiveSentimentCard;

  /**
   * Does no checks of its own; bind is the path that guarantees none of these arguments is null.
   */
  public ViewAnswerSentimentBinding(View rootView,
      FrameLayout displeasedCustomerBackground, ImageView displeasedCustomerIcon,
      OMEditText feedbackInput, MaterialCardView negativeSentimentCard,
      FrameLayout pleasedCustomerBackground, ImageView pleasedCustomerIcon,
      MaterialCardView positiveSentimentCard) {

    this.rootView = rootView;
    this.displeasedCustomerBackground = displeasedCustomerBackground;
    this.feedbackInput = feedbackInput;
    this.negativeSentimentCard = negativeSentimentCard;
    this.pleasedCustomerBackground = pleasedCustomerBackground;
    this.positiveSentimentCard = positiveSentimentCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAnswerSentimentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // code after the block can name that view; only a complete set of lookups reaches the return.
    missingId: {
      id = R.id.displeasedCustomerBackground;
      FrameLayout displeasedCustomerBackground = ViewBindings.findChildViewById(rootView, id);
      if (displeasedCustomerBackground == null) {
        break missingId;
      }

      id = R.id.displeasedCustomerIcon;
      ImageView displeasedCustomerIcon = ViewBindings.findChildViewById(rootView, id);
      if (displeasedCustomerIcon == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      OMEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.negativeSentimentCard;
      MaterialCardView negativeSentimentCard = ViewBindings.findChildViewById(rootView, id);
      if (negativeSentimentCard == null) {
        break missingId;
      }

      id = R.id.pleasedCustomerBackground;
      FrameLayout pleasedCustomerBackground = ViewBindings.findChildViewById(rootView, id);
      if (pleasedCustomerBackground == null) {
        break missingId;
      }

      id = R.id.pleasedCustomerIcon;
      ImageView pleasedCustomerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pleasedCustomerIcon == null) {
        break missingId;
      }

      id = R.id.positiveSentimentCard;
      MaterialCardView positiveSentimentCard = ViewBindings.findChildViewById(rootView, id);
      if (positiveSentimentCard == null) {
        break missingId;
      }

      return new ViewAnswerSentimentBinding(rootView, displeasedCustomerBackground,
          displeasedCustomerIcon, feedbackInput, negativeSentimentCard, pleasedCustomerBackground,
          pleasedCustomerIcon, positiveSentimentCard);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing feedback
    // input gives a message ending in id/feedbackInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent must not be null, because the layout is attached to it during inflation and bind
   * then searches below the parent rather than below a new root.
   */
  public static ViewAnswerSentimentBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_answer_sentiment, parent);
    return bind(parent);
  }
}

/*
 * Gives typed access to a rating bar and a text input from the view_answer_rating layout, inflated
 * into a caller's parent that then becomes the binding root. bind requires both ids under that
 * root and casts each to its expected class.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import java.util.Objects;

public final class ViewAnswerRatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar effortRatingBar;

  @NonNull
  public final OMEditText feedbackInput;

  public ViewAnswerRatingBinding(@NonNull View rootView, @NonNull RatingBar effortRatingBar,
      @NonNull OMEditText feedbackInput) {
    this.rootView = rootView;
    this.effortRatingBar = effortRatingBar;
    this.feedbackInput = feedbackInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull fails fast with the message parent, before any inflation, when parent is
    // null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_answer_rating, parent);
    return bind(parent);
  }

  /**
   * effortRatingBar is looked up first, so if both views are absent the exception names it.
   * feedbackInput must be an OMEditText, or the cast throws ClassCastException.
   */
  @NonNull
  public static ViewAnswerRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effortRatingBar;
      RatingBar effortRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (effortRatingBar == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      OMEditText feedbackInput = (OMEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      return new ViewAnswerRatingBinding(rootView, effortRatingBar, feedbackInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the text-answer layout, whose only required view is a feedback input, into a given parent:
 * inflate attaches the layout to the parent, and bind then finds the input below it or throws with
 * the ID's resource name if it is absent.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewAnswerTextBinding implements ViewBinding {
  private final View rootView;

  public final OMEditText feedbackInput;

  public ViewAnswerTextBinding(View rootView, OMEditText feedbackInput) {

    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAnswerTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feedbackInput;
      OMEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      return new ViewAnswerTextBinding(rootView, feedbackInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent fails at once with an NPE whose message is "parent", before any inflation
   * happens.
   */
  public static ViewAnswerTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_answer_text, parent);
    return bind(parent);
  }
}

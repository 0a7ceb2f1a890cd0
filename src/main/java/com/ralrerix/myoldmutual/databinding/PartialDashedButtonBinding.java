/*
 * Binds the dashed button partial: a ConstraintLayout holding a dashed image, main and sub text
 * views, and an upload tick image. bind looks up the four children in that order and throws
 * immediately, naming the id, when one is missing. It then casts the root and constructs the
 * binding with every view exposed as a public final field. inflate loads the layout, optionally
 * attaches it, and binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Field declaration order differs from constructor order, so match values by name, not by
 * position.
 */
public final class PartialDashedButtonBinding implements ViewBinding {
    public final TextView mainTextView;
    public final ImageView dashImage;
    public final TextView subTextView;
    public final AppCompatImageView uploadTick;
    /**
     * The root is held in a field named root, which getRoot returns.
     */
    public final ConstraintLayout root;

    /**
     * Parameter order is dashImage, mainTextView, subTextView, uploadTick, which is the same order
     * bind checks them in.
     */
    public PartialDashedButtonBinding(final ConstraintLayout rootView, final ImageView dashImage, final TextView mainTextView, final TextView subTextView, final AppCompatImageView uploadTick){
        this.root = rootView;
        this.dashImage = dashImage;
        this.mainTextView = mainTextView;
        this.subTextView = subTextView;
        this.uploadTick = uploadTick;
    }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

    /**
     * Each check throws on its own, so for a layout missing both subTextView and uploadTick,
     * subTextView is reported because it is checked first.
     */
    public static PartialDashedButtonBinding bind(final View root){
        // The boxed Integer id is unboxed for findChildViewById and for getResourceName.
        final Integer dashImageId = R.id.dashImage;
        final ImageView dashImage = (ImageView) ViewBindings.findChildViewById(root, dashImageId);
        if (dashImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(dashImageId))
            );
        }
        final Integer mainTextTextViewId = R.id.mainTextView;
        final TextView mainTextTextView = (TextView) ViewBindings.findChildViewById(root, mainTextTextViewId);
        if (mainTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(mainTextTextViewId))
            );
        }
        final Integer subTextTextViewId = R.id.subTextView;
        final TextView subTextTextView = (TextView) ViewBindings.findChildViewById(root, subTextTextViewId);
        if (subTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(subTextTextViewId))
            );
        }
        final Integer uploadTickId = R.id.uploadTick;
        // uploadTick is cast to AppCompatImageView, which is narrower than ImageView, so a plain
        // ImageView carrying this id fails the cast.
        final AppCompatImageView uploadTick = (AppCompatImageView) ViewBindings.findChildViewById(root, uploadTickId);
        if (uploadTick == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(uploadTickId))
            );
        }

        // The root cast requires a ConstraintLayout and is reached only after all four lookups
        // succeed.
        return new PartialDashedButtonBinding((ConstraintLayout) root, dashImage, mainTextTextView, subTextTextView, uploadTick);
    }

    public static PartialDashedButtonBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null,false);
    }

    public static PartialDashedButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // The layout id is boxed into an Integer and unboxed when passed to inflate.
        final Integer layout = R.layout.partial_dashed_button;
        final View root = inflater.inflate(layout, parent, false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds a QR-code view whose layout is inflated directly into a caller-supplied parent. The parent
 * then serves as the binding's root. bind requires a label text view and an image view, and throws
 * naming the first one that is missing.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the parent container and two child references, all fixed at construction.
 */
public final class ViewQrCodeBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is typed as plain View. It is the container the
   * layout was inflated into, not a view created from the layout.
   */
  @NonNull
  private final View rootView;


    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView qrImageView;

    public ViewQrCodeBinding(
        @NonNull View rootView,
        @NonNull TextView label,
        @NonNull ImageView qrImageView
    ) {

      this.rootView = rootView;
        this.label = label;
        this.qrImageView = qrImageView;
    }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * A parent is mandatory: this layout is always inflated into a container, and no overload
     * without a parent exists.
     */
    @NonNull
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a parent and no attach flag, inflate adds the layout's views to parent. bind then
        // searches parent's subtree for them.
        inflater.inflate(R.layout.view_qr_code, parent);
        // parent is passed as the root, so getRoot returns the caller's container.
        return bind(parent);
    }

    @NonNull
    public static ViewQrCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (label == null) {
                break missingId;
            }

            id = R.id.qrImageView;
            ImageView qrImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qrImageView);
            if (qrImageView != null) {
                return new ViewQrCodeBinding(rootView, label, qrImageView);
            }
        }
        // For example, if qrImageView is missing, id still holds R.id.qrImageView and the message
        // ends with package:id/qrImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

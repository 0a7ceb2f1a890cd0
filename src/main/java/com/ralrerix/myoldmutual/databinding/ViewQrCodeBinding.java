package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrerix.myoldmutual.R;

import app.util.f_2;

import java.util.Objects;

import s2.a_2;

/**
 * Binding for the view_qr_code layout. The root is kept as a plain View and never cast, so any
 * root type is accepted.
 */
public final class ViewQrCodeBinding implements a_2 {

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView qrImageView;

    public ViewQrCodeBinding(
        @NonNull View rootView,
        @NonNull TextView label,
        @NonNull ImageView qrImageView
    ) {
        this.label = label;
        this.qrImageView = qrImageView;
    }

    /**
     * The layout is inflated straight into parent and the binding is made over parent itself.
     * Lookups therefore search parent's whole tree, and the result has no separate root view.
     */
    @NonNull
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with NullPointerException before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_qr_code, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewQrCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.ViewIds.label;
            TextView label = (TextView) f_2.b(rootView, R.ViewIds.label);
            if (label == null) {
                break missingId;
            }

            id = R.ViewIds.qrImageView;
            ImageView qrImageView = (ImageView) f_2.b(rootView, R.ViewIds.qrImageView);
            if (qrImageView != null) {
                return new ViewQrCodeBinding(rootView, label, qrImageView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

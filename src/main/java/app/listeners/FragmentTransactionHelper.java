/*
 * Sets the bundle as the fragment's arguments, then begins a transaction on the given manager and
 * returns it uncommitted for the caller to fill and commit.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feedback.ModalFragment;

public final class FragmentTransactionHelper {
    public static FragmentTransaction beginWithArguments(ModalFragment modalFragment, Bundle bundle, FragmentManager fragmentManager) {
        modalFragment.setArguments(bundle);
        return fragmentManager.beginTransaction();
    }
}

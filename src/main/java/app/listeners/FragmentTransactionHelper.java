package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.feedback.ModalFragment;

public final class FragmentTransactionHelper {
    public static BackStackRecord beginWithArguments(ModalFragment modalFragment, Bundle bundle, FragmentManager fragmentManager) {
        modalFragment.setArguments(bundle);
        return new BackStackRecord(fragmentManager);
    }
}

package app.listeners;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleFactory {
    public static Bundle createBundle(String tag, String key, String workspaceId, String status, String accountId, String transactionTrxId) {
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(tag, key);
        Intrinsics.checkNotNullParameter(workspaceId, status);
        bundle.putString(accountId, transactionTrxId);
        return bundle;
    }
}

/*
 * Routes an asynchronous result to a RegistrationViewModel. The kind code chosen at construction
 * sends onResult either to the registration handler or to the update handler. Each handler logs
 * through the view model and completes the held ResultHolder with whether the exception was null.
 * onThreadsLoaded uses the same two fields but completes the holder with a list of records instead
 * of a Boolean.
 */
package app.messaging;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

import callback.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.image.EventRecord;

import java.util.List;

public final class DeviceProfileCallback implements ResultCallback {
    public DeviceProfileCallback(RegistrationViewModel manager, RegistrationViewModel.ResultHolder callback, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.kind = kind;
    }

    /** Kind 0 answers a registration, kind 1 a profile update. */
    @Override
    public final void onResult(Bundle bundle, ICException exception) {
        // Only 0 selects registration; every other kind, not just 1, is handled as an update.
        if (kind == 0) {
            onProfileRegistered(bundle, exception);
        } else {
            onProfileUpdated(bundle, exception);
        }
    }

    public final void onProfileUpdated(Bundle bundle, ICException exception) {
        Intrinsics.checkNotNullParameter(this.manager, "");
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        // Success depends only on the exception being null; the bundle is never examined.
        boolean success = exception == null;
        if (success) {
            this.manager.logInfo("Device profile successfully updated");
        } else {
            this.manager.logError("Device profile update failed: " + exception.getMessage());
        }
        // The holder is completed on both the success and the failure path, so a waiting caller
        // always receives true or false.
        this.callback.complete(Boolean.valueOf(success));
    }

    public final void onThreadsLoaded(EventRecord[] records, boolean hasMore, ICException exception) {
        Intrinsics.checkNotNullParameter(this.manager, "");
        Intrinsics.checkNotNullParameter(this.callback, "$threadsCallback");
        // The exception is handed to logFailure whether or not it is null, before the records are
        // looked at.
        this.manager.logFailure(exception, "Something went wrong while fetching threads");
        // A null records array becomes an empty list, so the holder never receives null.
        List threads = records == null ? null : ArraysKt.asList(records);
        if (threads == null) {
            threads = CollectionsKt.emptyList();
        }
        this.callback.complete(threads);
    }

    public final void onProfileRegistered(Bundle bundle, ICException exception) {
        Intrinsics.checkNotNullParameter(this.manager, "");
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        boolean success = exception == null;
        if (success) {
            this.manager.logInfo("Device profile successfully registered");
        } else {
            this.manager.logError("Device profile registration failed: " + exception.getMessage());
        }
        this.callback.complete(Boolean.valueOf(success));
    }

    public final RegistrationViewModel.ResultHolder callback;

    public final int kind;

    public final RegistrationViewModel manager;
}

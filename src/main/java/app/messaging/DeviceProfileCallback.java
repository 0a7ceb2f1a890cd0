package app.messaging;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

import app.base.BaseViewModel;
import callback.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.image.EventRecord;

import java.util.List;

public final class DeviceProfileCallback implements ResultCallback {
    public DeviceProfileCallback(RegistrationViewModel registrationViewModel, RegistrationViewModel.ResultHolder resultHolder, int kind) {
        this.manager = registrationViewModel;
        this.callback = resultHolder;
        this.kind = kind;
    }

    /** Kind 0 answers a registration, kind 1 a profile update. */
    @Override
    public final void onResult(Bundle bundle, ICException exception) {
        if (kind == 0) {
            onProfileRegistered(bundle, exception);
        } else {
            onProfileUpdated(bundle, exception);
        }
    }

    public final void onProfileUpdated(Bundle bundle, ICException exception) {
        BaseViewModel registrationViewModel = this.manager;
        RegistrationViewModel.ResultHolder resultHolder = this.callback;
        Intrinsics.checkNotNullParameter(registrationViewModel, "");
        Intrinsics.checkNotNullParameter(resultHolder, "$callback");
        boolean success = exception == null;
        if (success) {
            registrationViewModel.logInfo("Device profile successfully updated");
        } else {
            registrationViewModel.logError("Device profile update failed: " + exception.getMessage());
        }
        resultHolder.complete(Boolean.valueOf(success));
    }

    public final void onThreadsLoaded(EventRecord[] records, boolean hasMore, ICException exception) {
        RegistrationViewModel registrationViewModel = this.manager;
        RegistrationViewModel.ResultHolder resultHolder = this.callback;
        Intrinsics.checkNotNullParameter(registrationViewModel, "");
        Intrinsics.checkNotNullParameter(resultHolder, "$threadsCallback");
        registrationViewModel.logFailure(exception, "Something went wrong while fetching threads");
        List asList = records == null ? null : ArraysKt.asList(records);
        if (asList == null) {
            asList = CollectionsKt.emptyList();
        }
        resultHolder.complete(asList);
    }

    public final void onProfileRegistered(Bundle bundle, ICException exception) {
        BaseViewModel registrationViewModel = this.manager;
        RegistrationViewModel.ResultHolder resultHolder = this.callback;
        Intrinsics.checkNotNullParameter(registrationViewModel, "");
        Intrinsics.checkNotNullParameter(resultHolder, "$callback");
        boolean success = exception == null;
        if (success) {
            registrationViewModel.logInfo("Device profile successfully registered");
        } else {
            registrationViewModel.logError("Device profile registration failed: " + exception.getMessage());
        }
        resultHolder.complete(Boolean.valueOf(success));
    }

    public final RegistrationViewModel.ResultHolder callback;

    public final int kind;

    public final RegistrationViewModel manager;
}

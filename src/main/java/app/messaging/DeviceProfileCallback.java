package app.messaging;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

import app.base.BaseViewModel;
import app.callbacks.RegistrationListener;
import app.callbacks.ResultCallback;
import app.collections.ArrayConversions;
import app.collections.EmptyList;
import app.functional.Intrinsics;
import app.image.EventRecord;

import java.util.List;

public final class DeviceProfileCallback implements ResultCallback, RegistrationListener {
    public DeviceProfileCallback(RegistrationViewModel registrationViewModel, RegistrationViewModel.ResultHolder resultHolder, int kind) {
        this.manager = registrationViewModel;
        this.callback = resultHolder;
    }

    @Override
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
        resultHolder.setValue(Boolean.valueOf(success));
    }

    @Override
    public final void onThreadsLoaded(EventRecord[] records, boolean hasMore, ICException exception) {
        RegistrationViewModel registrationViewModel = this.manager;
        RegistrationViewModel.ResultHolder resultHolder = this.callback;
        Intrinsics.checkNotNullParameter(registrationViewModel, "");
        Intrinsics.checkNotNullParameter(resultHolder, "$threadsCallback");
        registrationViewModel.logFailure(exception, "Something went wrong while fetching threads");
        List asList = records == null ? null : ArrayConversions.asList(records);
        if (asList == null) {
            asList = EmptyList.INSTANCE;
        }
        resultHolder.setValue(asList);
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
        resultHolder.setValue(Boolean.valueOf(success));
    }

    public final RegistrationViewModel.ResultHolder callback;

    public final RegistrationViewModel manager;
}

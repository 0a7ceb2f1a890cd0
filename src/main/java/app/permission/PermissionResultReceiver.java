package app.permission;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import app.core.MultiTypeHolder;

import java.util.Date;
import java.util.Map;

public final class PermissionResultReceiver extends ResultReceiver {
    public PermissionManager manager;
    public int requestId;

    public PermissionResultReceiver(PermissionManager manager, final Handler handler, final int requestId) {
        super(handler);
        this.manager = manager;
        this.requestId = requestId;
    }

    @Override
    protected void onReceiveResult(final int resultValue, final Bundle resultData) {
        super.onReceiveResult(resultValue, resultData);
        final PermissionManager manager = this.manager;
        int index = PermissionManager.transactionIndex;
        final int check = index + 103;
        PermissionManager.transactionCursor = check % 128;
        final Map<Integer, Date> lastAttemptTimes = manager.lastAttemptTimes;
        if (check % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        index += 11;
        PermissionManager.transactionCursor = index % 128;
        lastAttemptTimes.put(this.requestId, new Date());

        final int step = PermissionManager.transactionIndex + 91;
        PermissionManager.transactionCursor = step % 128;
        try {
            ResultBroadcaster resultBroadcaster = null;
            if (step % 2 == 0) {
                manager.hasCallback(resultValue);
                throw new NullPointerException();
            }
            if (manager.hasCallback(resultValue)) {
                final int next = PermissionManager.transactionCursor + 1;
                PermissionManager.transactionIndex = next % 128;
                if (next % 2 != 0) {
                    manager.callbacksById.get(resultValue);
                    throw new NullPointerException();
                }
                resultBroadcaster = manager.callbacksById.get(resultValue);
            }
            if (resultBroadcaster != null) {
                final int[] grantResults = resultData.getIntArray(PermissionManager.decodeText(-1 - TextUtils.lastIndexOf("", '0'),
                        62 - AndroidCharacter.getMirror('0'), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
                final float complexValue = TypedValue.complexToFloat(0);
                final int namesIndex = 14 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                final int namesLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
                final float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                resultData.getStringArray(PermissionManager.decodeText(namesIndex, namesLength,
                        (char) ((complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) + 9330)).intern());
                resultBroadcaster.dispatchResult(new MultiTypeHolder(grantResults));
            }
            manager.mainHandler.post(new PendingRequestRemover(manager, resultValue));
        } catch (Exception ex) {
        } finally {
            manager.removePendingRequest(resultValue);
        }
        if (PermissionManager.getDeferredRequests(this.manager).containsKey(resultValue)) {
            PermissionManager.getDeferredRequests(this.manager).remove(Integer.valueOf(resultValue));
        }
    }
}

package app.permission;

import java.util.Map;

public final class PendingRequestRemover implements Runnable {
    public Integer requestCode;
    public PermissionManager manager;

    public PendingRequestRemover(PermissionManager manager, final Integer requestCode) {
        this.manager = manager;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        final PermissionManager manager = this.manager;
        final Integer requestCode = this.requestCode;
        PermissionManager.transactionCursor = (PermissionManager.transactionIndex + 85) % 128;
        final boolean hasCallback = manager.hasCallback(requestCode);
        int cursor = (PermissionManager.transactionIndex + 35) % 128;
        PermissionManager.transactionCursor = cursor;
        if (hasCallback) {
            cursor += 99;
            PermissionManager.transactionIndex = cursor % 128;
            final Map<Integer, ResultBroadcaster> callbacks = this.manager.callbacksById;
            PermissionManager.transactionCursor = (PermissionManager.transactionIndex + 115) % 128;
            callbacks.remove(this.requestCode);
        }
    }
}

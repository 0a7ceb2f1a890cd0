// Stand-in for the engagement (IMIconnect) SDK's background task runner, missing from the first
// commit. Only the members the SDK copy uses.
package com.galbevel.connect.core.internal.config;

public final class TaskRunner {
    private TaskRunner() {
    }

    /** A unit of background work. */
    public interface Task {
        void run();
    }
}

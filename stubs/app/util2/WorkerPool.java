// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool {
    private static final WorkerPool INSTANCE = new WorkerPool();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static WorkerPool getInstance() {
        return INSTANCE;
    }
}

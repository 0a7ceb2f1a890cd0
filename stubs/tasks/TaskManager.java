// Stand-in for the engagement (IMIconnect) SDK's download task queue, missing from the first commit.
// Runs tasks one at a time and tells its callbacks when the queue has run empty. Only the members
// the SDK copy calls.
package tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskManager {

    public interface TaskCallback {
        void onFinished(boolean success);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicInteger running = new AtomicInteger();

    public void addCallback(TaskCallback callback) {
        callbacks.add(callback);
    }

    public boolean isBusy() {
        return running.get() > 0;
    }

    /** Runs the task; it returns whether it succeeded. */
    public void submit(final java.util.concurrent.Callable<Boolean> task) {
        running.incrementAndGet();
        executor.execute(() -> {
            boolean success;
            try {
                success = task.call();
            } catch (Exception e) {
                success = false;
            }
            if (running.decrementAndGet() == 0) {
                for (TaskCallback callback : callbacks) {
                    callback.onFinished(success);
                }
            }
        });
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}

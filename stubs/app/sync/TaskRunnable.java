// Stand-in for the sync task of firebase-messaging's topic queue (a library internal copied into
// app/topics, whose own class is missing from the first commit): writes the queued operations
// back to the preferences, each entry followed by the separator.
package app.sync;

import app.topics.TopicOperationQueue;

public final class TaskRunnable implements Runnable {
    private final TopicOperationQueue queue;

    public TaskRunnable(TopicOperationQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        StringBuilder serialized = new StringBuilder();
        synchronized (queue.operations) {
            for (String operation : queue.operations) {
                serialized.append(operation).append(queue.separator);
            }
        }
        queue.preferences.edit().putString(queue.storageKey, serialized.toString()).commit();
    }
}

/*
 * Holds the topic operation queue with its preferences and executor, and turns the entry at the
 * head of the queue into a TopicOperation without removing it.
 */
package app.topics;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class TopicOperationStore {

    public static WeakReference<TopicOperationStore> instance;
    public final Executor executor;
    public TopicOperationQueue queue;
    public final SharedPreferences preferences;

    /**
     * queue must be assigned before this call, because the constructor leaves it null. An entry
     * must split on ! into exactly two fields: "a!b" yields TopicOperation("a", "b"), while an
     * empty queue, "a" or "a!b!c" yields null. The store's monitor is taken before the deque's.
     */
    public synchronized TopicOperation peekOperation() {
        TopicOperationQueue queue = this.queue;
        String raw;
        synchronized (queue.operations) {
            raw = queue.operations.peek();
        }

        TopicOperation operation = null;
        if (!TextUtils.isEmpty(raw)) {
            String[] parts = raw.split("!", -1);
            if (parts.length == 2) {
                operation = new TopicOperation(parts[0], parts[1]);
            }
        }
        return operation;
    }

    public TopicOperationStore(SharedPreferences preferences, Executor executor) {
    this.executor = executor;
    this.preferences = preferences;
    }
}

/*
 * Keeps a first-in, first-out queue of topic operation strings in memory, loaded from
 * SharedPreferences as one comma-joined string under a fixed key. create builds the queue and
 * fills it from the saved text. enqueue rejects any string that could not survive that joined
 * form, and for each accepted entry it schedules a TaskRunnable on the executor. All access to
 * operations synchronizes on the deque itself.
 */
package app.topics;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.sync.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public final ArrayDeque<String> operations = new ArrayDeque<>();
    public final String separator;
    public final String storageKey;
    public final Executor executor;
    public final SharedPreferences preferences;

    // The storage key and the separator are fixed; the key argument is not used.
    public TopicOperationQueue(SharedPreferences preferences,
                                  String storageKey,
                                  Executor executor) {
        this.preferences = preferences;
        this.storageKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public static TopicOperationQueue create(
            SharedPreferences preferences,
            String storageKey,
            Executor executor) {

        // The preferences, key and executor passed to create are used as given, apart from the
        // key.
        TopicOperationQueue queue =
                new TopicOperationQueue(preferences, "topic_operation_queue", executor);

        synchronized (queue.operations) {
            queue.operations.clear();

            // The saved text is parsed only when it contains the separator, so saved text holding
            // one entry and no comma loads nothing. split with -1 keeps empty fields, and the loop
            // drops them: "a,,b," yields a and b.
            String saved = queue.preferences.getString(queue.storageKey, "");

            if (!TextUtils.isEmpty(saved)
                    && saved.contains(queue.separator)) {

                String[] parts = saved.split(queue.separator, -1);

                if (parts.length == 0) {
                    Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                    );
                }

                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        queue.operations.add(part);
                    }
                }
            }

            return queue;
        }
    }

    /**
     * Empty strings and strings containing the separator are refused, so every stored entry splits
     * back out unchanged. ArrayDeque.add returns true for a non-null element, so each accepted
     * operation schedules one TaskRunnable.
     */
    public boolean enqueue(String operation) {

        if (TextUtils.isEmpty(operation)
                || operation.contains(separator)) {
            return false;
        }

        synchronized (operations) {

            boolean added = operations.add(operation);

            if (added) {
                executor.execute(new TaskRunnable(this));
            }

            return added;
        }
    }
}

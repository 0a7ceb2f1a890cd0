// Stand-in for the engagement (IMIconnect) SDK's inbox client, missing from the first commit (the
// SDK's server can't be had). Threads and messages are kept in memory: push messages handed over by
// PushClient are stored here and served to the inbox. Only the members the app calls.
package app.image;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.chart.MessageStatus;
import com.galbevel.connect.core.exception.ICException;

public final class MessageClient {

    public interface ThreadsCallback {
        void onResult(List<EventRecord> threads);
    }

    public interface MessagesCallback {
        void onResult(List<Contract> messages);
    }

    public interface ContractCallback {
        void onComplete(Contract result, ICException exception);
    }

    private static final MessageClient INSTANCE = new MessageClient();

    private final Map<String, EventRecord> threads = new LinkedHashMap<>();
    private final List<Contract> messages = new ArrayList<>();

    public static MessageClient getInstance() {
        return INSTANCE;
    }

    /** Stores a pushed message; its data entries become the message's extras and payload. */
    public synchronized Contract receive(Map<String, String> data) {
        String threadId = data.containsKey("threadId") ? data.get("threadId") : "default";
        String transactionId = data.containsKey("transactionId") ? data.get("transactionId") : UUID.randomUUID().toString();
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        EventRecord thread = threads.get(threadId);
        if (thread == null) {
            thread = new EventRecord();
            thread.eventId = threadId;
            thread.extras = new Bundle();
            threads.put(threadId, thread);
        }
        Contract message = new Contract(transactionId, new Contract.Thread(threadId), data.get("message"),
                data.get("data"), new Date(), extras, new JSONObject(data), MessageStatus.DELIVERED);
        messages.add(message);
        return message;
    }

    /** Sends a message (a reply) into its thread; the stand-in server keeps it with the thread's messages. */
    public synchronized void send(Contract message, ContractCallback callback) {
        if (message.getThread() != null && message.getThread().getId() != null) {
            messages.add(message);
        }
        callback.onComplete(message, null);
    }

    /** Threads with a message at or before the given date. */
    public synchronized void fetchThreads(Date before, int offset, ThreadsCallback callback) {
        List<EventRecord> result = new ArrayList<>(threads.values());
        callback.onResult(result.subList(Math.min(offset, result.size()), result.size()));
    }

    /** The thread's messages created at or before the given date. */
    public synchronized void fetchMessages(String threadId, Date before, int offset, MessagesCallback callback) {
        List<Contract> result = new ArrayList<>();
        for (Contract message : messages) {
            if (message.getThread().getId().equals(threadId) && !message.getCreatedAt().after(before)) {
                result.add(message);
            }
        }
        callback.onResult(result.subList(Math.min(offset, result.size()), result.size()));
    }

    /** Marks a message read; false when no message has the ID. */
    public synchronized boolean markAsRead(String transactionId) {
        for (Contract message : messages) {
            if (message.getTransactionId().equals(transactionId)) {
                message.setStatus(MessageStatus.READ);
                return true;
            }
        }
        return false;
    }

    /** Deletes a message; false when no message has the ID. */
    public synchronized boolean delete(String transactionId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getTransactionId().equals(transactionId)) {
                messages.remove(i);
                return true;
            }
        }
        return false;
    }
}

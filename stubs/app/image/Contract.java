// Stand-in for the engagement (IMIconnect) SDK's inbox message model, which is not in the first commit
// and is not served by any package. Only the members the app calls.
package app.image;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Date;

import app.chart.MessageStatus;
import model.ContractType;

public class Contract {

    /** The thread a message belongs to. */
    public static class Thread {
        private final String id;

        public Thread(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public Date date;
    private final String transactionId;
    private Thread thread;
    private final String text;
    private final String data;
    private final Date createdAt;
    private final Bundle extras;
    private final JSONObject payload;
    private MessageStatus status;
    private String source;
    private EventRecord record;

    /** An outgoing message (a reply); its record names the thread it answers. */
    public Contract() {
        this(java.util.UUID.randomUUID().toString(), null, null, null, new Date(), new Bundle(),
                new JSONObject(), MessageStatus.DELIVERED);
    }

    public Contract(String transactionId, Thread thread, String text, String data, Date createdAt,
                    Bundle extras, JSONObject payload, MessageStatus status) {
        this.transactionId = transactionId;
        this.thread = thread;
        this.text = text;
        this.data = data;
        this.createdAt = createdAt;
        this.date = createdAt;
        this.extras = extras;
        this.payload = payload;
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Thread getThread() {
        return thread;
    }

    public String getText() {
        return text;
    }

    public String getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Bundle getExtras() {
        return extras;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public ContractType getType() {
        return ContractType.PUSH;
    }

    /** The id of the notification that carried the message. */
    public String getNotificationId() {
        return transactionId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRecord(EventRecord record) {
        this.record = record;
        this.thread = new Thread(record.eventId);
    }

    public JSONObject toJson() throws org.json.JSONException {
        JSONObject json = new JSONObject();
        json.put("transactionId", transactionId);
        json.put("source", source);
        json.put("record", record == null ? null : record.toJsonObject());
        return json;
    }
}

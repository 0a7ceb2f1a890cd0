// Stand-in for the topic-subscription operation of firebase-messaging's topic store (a library
// internal copied into app/topics, whose own class is missing from the first commit): one queued
// "topic!operation" entry.
package app.topics;

public final class TopicOperation {
    public final String topic;
    public final String operation;

    public TopicOperation(String topic, String operation) {
        this.topic = topic;
        this.operation = operation;
    }
}

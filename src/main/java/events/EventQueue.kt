package events

/**
 * Pending events waiting for a screen to handle them, oldest first. Used for sign-in approval
 * requests from the device-pairing service; a session timeout drops the request being shown.
 */
class EventQueue<T> {

    private val items = ArrayDeque<T>()

    /** Takes the oldest pending event, which is being answered, off the queue. Throws when the queue is empty. */
    val currentNotification: T
        get() = items.removeFirst()

    fun add(item: T) {
        items.addLast(item)
    }

    fun clear() {
        items.clear()
    }

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    /** The request being shown timed out, so it is dropped. */
    fun onSessionTimeout() {
        items.removeFirstOrNull()
    }
}

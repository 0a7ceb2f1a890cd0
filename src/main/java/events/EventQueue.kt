package events

/**
 * Pending events waiting for a screen to handle them, oldest first. Used for sign-in approval
 * requests from the device-pairing service; a session timeout drops the request being shown.
 */
class EventQueue<T> {

    private val items = ArrayDeque<T>()

    private var currentTaken = false

    /** Takes the oldest pending event, which is being answered, off the queue. Throws when the queue is empty. */
    val currentNotification: T
        get() = items.removeFirst().also { currentTaken = true }

    fun add(item: T) {
        // A new request is shown afresh, so its timeout drops the oldest still pending.
        currentTaken = false
        items.addLast(item)
    }

    fun clear() {
        items.clear()
    }

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    /** The request being shown timed out, so it is dropped. */
    fun onSessionTimeout() {
        if (currentTaken) currentTaken = false else items.removeFirstOrNull()
    }
}

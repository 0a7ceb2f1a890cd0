package messaging

import com.ralrerix.myoldmutual.messaging.IcMessageReceiver

/**
 * Holds the simple class name of [IcMessageReceiver] for use as a tag.
 */
object MessageReceiverTag {
    /**
     * simpleName is a nullable String, so TAG may be null.
     */
    val TAG = IcMessageReceiver::class.simpleName
}

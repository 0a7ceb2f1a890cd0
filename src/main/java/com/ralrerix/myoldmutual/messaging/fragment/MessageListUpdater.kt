/*
 * A one-argument callback that ignores the BannerView it is given and hands the message list
 * captured at construction to the fragment's updateMessages.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import com.ralrerix.commonui.view.BannerView
import kotlin.jvm.internal.Lambda

class MessageListUpdater(
    private val fragment: MessagingInboxFragment,
    private val messages: List<String>
) : Lambda<Unit>(1), (BannerView) -> Unit {
    /**
     * The list is not re-read on each call, so every invocation passes the same messages.
     */
    override fun invoke(view: BannerView) {
        fragment.updateMessages(messages)
    }
}

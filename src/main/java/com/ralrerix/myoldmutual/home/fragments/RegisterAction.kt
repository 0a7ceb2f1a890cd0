/*
 * Calls register on a receiver that must be a MessagingViewModel; any other type fails the cast.
 */
package com.ralrerix.myoldmutual.home.fragments

import app.messaging.MessagingViewModel

internal class RegisterAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (this.receiver as MessagingViewModel).register()
    }
}

/*
 * Declares a concrete receiver that adds nothing to BaseMessageReceiver and inherits all its
 * behaviour.
 */
package com.ralrerix.myoldmutual.messaging

import connect.BaseMessageReceiver

class IcMessageReceiver : BaseMessageReceiver()

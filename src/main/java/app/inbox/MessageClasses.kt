package app.inbox

import app.image.Contract

/**
 * The message classes shown in the inbox. The other classes ("Offer", "Personalisation") carry
 * offer keys and landing images for the app and stay out of the inbox.
 */
val folderNames: List<String> = listOf("Inbox")

/** The class of a message: its payload's "msgClass", like the "msgSubClass" the inbox filters on. */
fun getMessageClass(message: Contract): String? = message.payload?.optString("msgClass")?.ifEmpty { null }

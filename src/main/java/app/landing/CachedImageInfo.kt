/*
 * Immutable holder for one cached image entry; any of its fields may be null.
 */
package app.landing

import java.util.Date

class CachedImageInfo(
    val key: String?,
    val url: String?,
    val mimeType: String?,
    val expiry: Date?
)

/*
 * Enumerates insurance product kinds: UNKNOWN and a single funeral plan entry.
 */
package com.ralrerix.myoldmutual.renmelix.model

enum class InsuranceProductType {
    UNKNOWN,
    FENVIRIO_FUNERAL_PLAN,
}

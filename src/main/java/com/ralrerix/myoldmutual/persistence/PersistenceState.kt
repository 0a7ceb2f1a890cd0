/*
 * Defines four named states; no behaviour or transitions are attached here.
 */
package com.ralrerix.myoldmutual.persistence

enum class PersistenceState {
    NO_STATE,
    CLAIMED,
    NOTIFIED,
    ERRORED
}

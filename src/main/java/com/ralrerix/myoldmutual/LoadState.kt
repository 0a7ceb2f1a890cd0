/*
 * Names the stages of a load: not started, fetching, failed, partial, success.
 */
package com.ralrerix.myoldmutual

enum class LoadState {
    UNINITIALIZED,
    FETCHING,
    FAILURE,
    PARTIAL,
    SUCCESS,
}

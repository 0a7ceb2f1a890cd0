package app.util.errors

/**
 * Records suppressed exceptions through [Throwable.addSuppressed].
 */
open class ThrowableSuppressor {

    /**
     * suppressed is attached to throwable. Neither one is thrown here.
     */
    open fun a(throwable: Throwable, suppressed: Throwable) {
        throwable.addSuppressed(suppressed)
    }
}

package app.util.errors

/**
 * Records suppressed exceptions through [Throwable.addSuppressed].
 */
open class ThrowableSuppressor : fl.a_2() {

    /**
     * suppressed is attached to throwable. Neither one is thrown here.
     */
    override fun a(throwable: Throwable, suppressed: Throwable) {
        throwable.addSuppressed(suppressed)
    }
}

package withdrawal

/** The withdrawal step action that does nothing (dispatched where a refresh needs no follow-up). */
object WithdrawalNoOpAction : () -> Unit {
    override fun invoke() = Unit
}

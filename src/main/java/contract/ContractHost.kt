package contract

/**
 * A contract journey screen (withdrawal, plan cancellation) that drives the shared step indicator:
 * while it is the first fragment of its manager, the indicator shows its menu's steps.
 */
interface ContractHost {
    /** The menu resource whose items are the journey's steps; 0 for none. */
    fun getMenuResource(): Int
}

package contract

/**
 * A step of a contract journey's step indicator that the toolbar menu can show.
 */
enum class ProgressStep {
    DOCUMENTS
}

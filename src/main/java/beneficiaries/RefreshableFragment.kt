package beneficiaries

/**
 * Marks the screens of the beneficiaries flow: while one of them is on top, the shared reference
 * data and beneficiary edits are kept; leaving them all clears that state.
 */
interface RefreshableFragment

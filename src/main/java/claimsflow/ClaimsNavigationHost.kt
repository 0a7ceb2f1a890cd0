package claimsflow

/**
 * Marks a screen of the funeral claim journey. While one is the first fragment of its manager, the
 * journey's shared state is kept; once none is left, it is reset.
 */
interface ClaimsNavigationHost

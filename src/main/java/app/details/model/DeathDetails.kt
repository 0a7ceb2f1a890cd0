/*
 * Closed parent for the kinds of death details, so a `when` over it can cover every subclass.
 */
package app.details.model

sealed class DeathDetails

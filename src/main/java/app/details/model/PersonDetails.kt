/*
 * Death details for a person: name, ID and whether it may be edited, natural or unnatural cause,
 * and optional death and funeral dates.
 */
package app.details.model

import java.time.LocalDate

data class PersonDetails(
    val fullName: String?,
    val zaIdNumber: String?,
    val canEditId: Boolean,
    val isNaturalDeath: Boolean,
    val unnaturalDeathCause: String?,
    val unnaturalDeathReason: String?,
    val deathDate: LocalDate?,
    val funeralDate: LocalDate?,
) : DeathDetails()

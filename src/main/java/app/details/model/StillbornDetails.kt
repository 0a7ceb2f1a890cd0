/*
 * Death details for a stillbirth, which carry only the death and funeral dates, both optional.
 */
package app.details.model

import java.time.LocalDate

data class StillbornDetails(
    val deathDate: LocalDate?,
    val funeralDate: LocalDate?
) : DeathDetails()

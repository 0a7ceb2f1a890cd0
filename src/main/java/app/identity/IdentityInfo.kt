package app.identity

import java.time.LocalDate

/**
 * Result of parsing an ID number: the input, whether its checksum passed, and the gender and birth
 * date when they could be read.
 */
data class IdentityInfo(
	val number: String,
	val isValid: Boolean,
	val gender: Gender? = null,
	val dateOfBirth: LocalDate? = null
) {
	enum class Gender {
		MALE, FEMALE;
	}
}

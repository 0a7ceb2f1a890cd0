package app.identity

import java.time.LocalDate
import java.time.Period

object IdentityParser {

	/**
	 * Thirteen digits: six date digits (YYMMDD), then a group whose first digit sets gender.
	 */
	private val FULL_ID_PATTERN = """^(\d{6})(\d{4})(\d)(\d)(\d)$""".toRegex()

	private val DATE_PATTERN = """^(\d{2})(\d{2})(\d{2})$""".toRegex()

	fun parse(number: String): IdentityInfo {
		val match = FULL_ID_PATTERN.matchEntire(number) ?: return IdentityInfo(number, false)

		// Luhn checksum over all digits
		var sum = 0
		// Every other digit from the right, starting at the last one, is added unchanged.
		for (i in number.length - 1 downTo 0 step 2) {
			val value = number[i] - '0'
			sum += value
		}
		for (i in number.length - 2 downTo 0 step 2) {
			// The remaining digits are doubled, and 9 is taken off results over 9: 7 gives 14,
			// which adds 5.
			var value = (number[i] - '0') * 2
			if (value > 9) {
				value -= 9
			}
			sum += value
		}

		val isValid = sum % 10 == 0

		val gender = match.groups[2]?.value?.let {
			// A first digit of 0 to 4 gives FEMALE, and 5 to 9 gives MALE.
			when (it[0]) {
				'0', '1', '2', '3', '4' -> IdentityInfo.Gender.FEMALE
				else -> IdentityInfo.Gender.MALE
			}
		}

		val dateOfBirth = match.groups[1]?.value?.let {
			// Group 1 is always six digits, so this match can't fail.
			val dateMatch = DATE_PATTERN.matchEntire(it)!!
			// An impossible date such as month 13 throws, which leaves dateOfBirth null.
			try {
				val year = dateMatch.groups[1]!!.value.toInt()
				val yearNow = LocalDate.now().year
				// Two-digit years not below the current one belong to the previous century
				val century = if (year < yearNow % 100) {
					yearNow / 100
				} else {
					(yearNow - 100) / 100
				}
				LocalDate.of(
					century * 100 + year,
					dateMatch.groups[2]!!.value.toInt(),
					dateMatch.groups[3]!!.value.toInt()
				)

			} catch (ignored: Exception) {
				null
			}

		}

		return IdentityInfo(number, isValid, gender, dateOfBirth)
	}

	/**
	 * Null when the holder of the ID number is of an age in [range] today; otherwise the reason
	 * the age is not accepted.
	 */
	fun validateAge(number: String, range: IntRange): String? {
		val dateOfBirth = parse(number).dateOfBirth ?: return "No date of birth in the ID number"
		val age = Period.between(dateOfBirth, LocalDate.now()).years
		return if (age in range) null else "Age $age is outside $range"
	}
}

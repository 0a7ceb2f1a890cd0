package kinship

import app.validation2.TextValidator

/**
 * A rule which checks to see whether a given honorific matches a specified subject's kinship.
 * For example, subjectProvider might return "Mother" which would mean any honorific other than
 * the feminine ones such as "Mrs." would result in an invalid result.
 */

class KinshipRule(private val subjectProvider: () -> String?): TextValidator() {


    // 0 = valid, 1 = blank, 2 = honorific doesn't fit the subject's gender
    var result: Int = 0
    private val nonWordPattern = "\\W*".toRegex()

    private enum class Gender(vararg val words: String) {
        // ANY has no words, so any non-blank honorific is accepted.
        ANY,
        FEMININE ("mrs", "miss"),
        MASCULINE ("mr")
    }

    // Kinship terms mapped to the gender whose honorifics they accept
    private val termGenders = mapOf<String, Gender>(        "aunt" to Gender.FEMININE,
        "brother" to Gender.MASCULINE,
        "brotherinlaw" to Gender.MASCULINE,
        "daughter" to Gender.FEMININE,
        "daughterinlaw" to Gender.FEMININE,
        "father" to Gender.MASCULINE,
        "fatherinlaw" to Gender.MASCULINE,
        "mother" to Gender.FEMININE,
        "motherinlaw" to Gender.FEMININE,
        "nephew" to Gender.MASCULINE,
        "niece" to Gender.FEMININE,
        "sister" to Gender.FEMININE,
        "sisterinlaw" to Gender.FEMININE,
        "son" to Gender.MASCULINE,
        "soninlaw" to Gender.MASCULINE
    )

    override fun validate(text: String): Boolean {
        result = when  {
            text.isBlank() -> 1
            else -> {
                val subject = subjectProvider()
                val term = subject?.lowercase()
                // A null subject, or one not in termGenders, falls back to ANY. Only case is
                // normalised, so the subject must equal a key apart from case.
                val gender = term?.let(termGenders::get) ?: Gender.ANY
                // Strips every non-word character, spaces included, so "Mrs." becomes "Mrs" and
                // then "mrs" after lowercasing, matching the FEMININE list.
                val textNoWordChars = text.replace(nonWordPattern, "")
                val validText = when {
                    gender.words.isEmpty() -> true
                    else -> gender.words.contains(textNoWordChars.lowercase())
                }
                when {
                    validText -> 0
                    else -> 2
                }
            }
        }
        // The reason code stays in result for callers after the check.
        return result == 0
    }

}

@file:JvmName("StringUtilsKt")

package app.text

import app.config.AppConfig
import app.localization.Localization
import app.ui2.SurveyTask

/**
 * Replaces the `${name}` tag with [firstName].
 * Also removes all line breaks from [this] string and trims the result.
 */
fun String?.fillTemplateName(firstName: String): String? =
    this?.replace("\${name}", firstName)?.replace("\n", "")?.trim()

/**
 * Fills the `${name}` tag with the signed-in customer's first name, or with nothing when no
 * customer is signed in.
 */
fun String?.fillPlaceholders(): String? =
    fillTemplateName((AppConfig.instance.source as? SurveyTask)?.customer?.firstName.orEmpty())

/**
 * A blank receiver counts as missing, so "  " returns [default], which may itself be null.
 */
fun String?.orDefault(default: String?) = if (this.isNullOrBlank()) default else this

/**
 * Null or blank input gives ""; each whitespace run becomes one underscore, e.g. "Home  Loan"
 * gives "home_loan".
 */
fun String?.toSnakeCase() = this?.takeIf(String::isNotBlank)?.let {
    it
        .lowercase(Localization.locale)
        .replace("""\s+""".toRegex(), "_")
} ?: ""

/**
 * Lowercases first, so "JOHN DOE" becomes "John Doe".
 */
fun String?.toTitleCase() = this?.takeIf(String::isNotBlank)?.let {
    it
        .lowercase(Localization.locale)
        .replace("""\b\p{Ll}""".toRegex()) { word -> word.value.uppercase(Localization.locale) }
} ?: ""

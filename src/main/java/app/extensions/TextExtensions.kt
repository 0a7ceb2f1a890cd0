package app.extensions

import android.content.Context
import androidx.core.text.HtmlCompat
import markup.toStyledText
import java.text.Normalizer

/** Null for a null or blank string. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/** Content text with its escaped line breaks ("\n" as typed) turned into markup line breaks. */
fun String?.resolveText(): String? = this?.replace("\\n", "<br/>")

/** The string in Unicode canonical composed form. */
fun String?.normalize(): String? = this?.let { Normalizer.normalize(it, Normalizer.Form.NFC) }

/** The app's HTML markup as styled text; null stays null. */
fun String?.formatText(context: Context): CharSequence? = this?.toStyledText(context)

/** The text of the HTML markup, without any styling. */
fun String?.formatPlainText(): CharSequence? = stripHtml()

/** The text of the HTML markup, tags removed. */
fun String?.stripHtml(): String? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }

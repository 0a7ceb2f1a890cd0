/*
 * Holds the recipient, subject and body of an email. The secondary constructor builds the body
 * from the cached user and flags. The body it builds is already percent-encoded: every value goes
 * through enc, and line breaks and spaces in the templates are written as %0A and %20.
 */
package app.support.contact

import app.ui2.UserCache
import java.net.URLEncoder
import java.text.MessageFormat

class EmailMessage(val to: String, val subject: String?, val body: String?) {
    companion object {

        /**
         * URLEncoder writes spaces as "+". Swapping them for %20 matches the templates, so "Ann
         * Lee" becomes Ann%20Lee.
         */
        private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

        private fun buildBody(
            user: UserCache?,
            tierBenefits: Boolean,
            rewards: Boolean,
            rewardsQuery: Boolean,
            appQuery: String?,
            userId: String?
        ): String {
            // A null user or missing field becomes an empty string, so every placeholder gets
            // text.
            val firstName: String = user?.customer?.firstName ?: ""
            val lastName: String = user?.customer?.lastName ?: ""
            val id: String = user?.digitalId ?: ""
            val countryCode: String = user?.customer?.countryPhoneCode ?: ""
            val contactNumber: String = user?.customer?.contactNumber ?: ""

            // This check comes before rewardsQuery, so rewards without tier benefits always gets
            // the name, country code and phone template.
            if (!tierBenefits && rewards) return MessageFormat.format("%0AName:%20{0}%20{1}%0ACountry%20Code:%20{2}%0APhone%20Number:%20{3}%0A", enc(firstName), enc(lastName), enc(countryCode), enc(contactNumber))
            return when {
                rewardsQuery ->
                    MessageFormat.format("%0AQuery:%20{0}%20%0ALogin%20username:%20{1}%20%0AContact%20number:%20{2}%20%0AAlternate%20email%20address:%20%0A", enc(appQuery.toString()), enc(userId ?: ""), enc(contactNumber))

                else ->
                    MessageFormat.format("%0AName:%20{0}%20{1}%0ADigital%20ID:%20{2}%0APhone%20Number:%20{3}%0A", enc(firstName), enc(lastName), enc(id), enc(contactNumber))
            }
        }
    }

    /**
     * With the defaults (tierBenefits true, rewards false, rewardsQuery false), the body uses the
     * name, digital ID and phone template.
     */
    constructor(
        to: String, subject: String?, user: UserCache?, tierBenefits: Boolean = true,
        rewards: Boolean = false, rewardsQuery: Boolean = false, appQuery: String? = null, userId: String? = null
    ) : this(to, subject, buildBody(user, tierBenefits, rewards, rewardsQuery, appQuery, userId))

}

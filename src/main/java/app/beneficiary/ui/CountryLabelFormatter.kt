/*
 * Labels a country option as its description followed by its dialing code in parentheses.
 */
package app.beneficiary.ui

import com.ralrerix.myoldmutual.profile.model.CountryInputOption

object CountryLabelFormatter: (CountryInputOption) -> String {

    override fun invoke(option: CountryInputOption): String {
        return "${option.description} (${option.dialingCode})"
    }
}

/*
 * Function object that returns a registration type's countryName, usable wherever a
 * (NationalRegistrationType) -> String is expected.
 */
package app.registration

import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType

object CountryNameProperty: (NationalRegistrationType) -> String {
    override fun invoke(type: NationalRegistrationType): String {
        return type.countryName
    }
}

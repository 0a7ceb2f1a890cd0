/*
 * Bundles the option lists that servicing forms choose from (titles, relationship types, address
 * types, countries, genders and organisation types) into one serializable value. Equality and
 * hashing compare all six lists by content, and a shared EMPTY instance stands for data with no
 * options.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.myoldmutual.model.BasicInputOption
import kotlinx.serialization.Serializable

@Serializable
class ServicingReferenceData(
    val titles: List<BasicInputOption>,
    val relationshipTypes: List<BasicInputOption>,
    val addressTypes: List<BasicInputOption>,
    val countries: List<CountryInputOption>,
    val genders: List<BasicInputOption>,
    val organisationTypes: List<BasicInputOption>,
) {
    /**
     * Lists compare element by element in order, so the same options listed in a different order
     * make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicingReferenceData) return false

        if (titles != other.titles) return false
        if (relationshipTypes != other.relationshipTypes) return false
        if (addressTypes != other.addressTypes) return false
        if (countries != other.countries) return false
        if (genders != other.genders) return false
        if (organisationTypes != other.organisationTypes) return false

        return true
    }

    /**
     * Combines the six list hashes in the same order equals checks them, which keeps equal
     * instances on equal hashes.
     */
    override fun hashCode(): Int {
        var result = titles.hashCode()
        result = 31 * result + relationshipTypes.hashCode()
        result = 31 * result + addressTypes.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + genders.hashCode()
        result = 31 * result + organisationTypes.hashCode()
        return result
    }

    override fun toString(): String =
        "ServicingReferenceData(titles=$titles, relationshipTypes=$relationshipTypes, addressTypes=$addressTypes, countries=$countries, genders=$genders, organisationTypes=$organisationTypes)"

    companion object {
        /**
         * Any instance whose six lists are all empty equals this one, because equals compares
         * content rather than identity.
         */
        val EMPTY = ServicingReferenceData(
            titles = emptyList(),
            relationshipTypes = emptyList(),
            addressTypes = emptyList(),
            countries = emptyList(),
            genders = emptyList(),
            organisationTypes = emptyList(),
        )
    }
}

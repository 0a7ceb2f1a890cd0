/*
 * Serializable customer record with helpers for a resource-formatted full name, solution keys
 * filtered by survey category and a South African ID lookup.
 */
package com.ralrerix.myoldmutual.customer.model

import android.content.Context
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable

@Serializable
data class Customer(val title: String,
                    val firstName: String,
                    val lastName: String,
                    val displayName: String,
                    val contactNumber: String,
                    val countryPhoneCode: String,
                    val emailAddress: String? = null,
                    val identityDocuments: List<IdentityDocument> = emptyList(),
                    val gcsId: String? = null,
                    val residentialAddress: Address? = null,
                    val postalAddress: Address? = null,
                    val offeredSolutions: List<OfferedSolution>,
                    val isValidatedForRewards: Boolean) {

	fun formatFullName(context: Context): CharSequence = context.getString(R.string.format_fullName, firstName, lastName)

	/**
	 * Keeps solutions whose offerClass is in the given categories and returns their
	 * personalizedSolutionKey values in order; passing no categories yields an empty list.
	 */
	fun filterOfferedSolutionNames(vararg surveyCategories: SurveyCategory): List<String> = offeredSolutions
			.filter { it.offerClass in surveyCategories }
			.map { it.personalizedSolutionKey }

	/**
	 * Returns the identifier of the first ID document with nationality ZA in any letter case, or
	 * null if none matches.
	 */
	fun getSouthAfricanIdNumber(): String? = identityDocuments.firstOrNull { it.type == IdentityDocument.Type.ID && it.nationality.equals("ZA", ignoreCase = true) }?.identifier
}

/*
 * Handles clicks on the quote details screen, with the behaviour chosen by an integer action fixed
 * at construction. Action 0 validates the age, cover category and relationship inputs. It then
 * builds a covered member from the slider value and the fragment's current selection, and either
 * replaces the member being edited or adds a new one through the quote view model. Finally it
 * navigates to the quote confirmation screen. Any other action only moves focus and navigates to
 * that same screen.
 */
package fenvirio.listeners

import android.view.View
import android.os.Bundle
import com.ralrerix.myoldmutual.customer.model.IdentityDocument
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteDetailsFragment
import app.fragment.ext.getCustomer
import app.fragment.ext.getNavController
import app.fragment.ext.navigateTo
import app.identity.IdentityParser

/** Click handling of the quote details screen; [action] selects which button was clicked. */
class QuoteDetailsClickListener(
    private val fragment: QuoteDetailsFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 takes the save path; every other value, negative ones included, falls to the
        // plain navigation branch.
        when (action) {
            0 -> with(fragment) {
                // Moving focus to the layout root takes it away from the input fields before they
                // are validated.
                binding.layoutRoot.requestFocus()

                // All three checks are stored first, so none of them is skipped by
                // short-circuiting in the combined condition below.
                val isAgeValid = validateAgeInput()
                val isCoverCategoryValid =
                    toggleDropDown(binding.coverCategoryDropDown, R.string.fenvirio_error_quoteDetailsCoverCategoryEmpty)
                val isRelationshipValid =
                    toggleDropDown(binding.relationshipDropDown, R.string.fenvirio_error_quoteDetailsRelationshipEmpty)

                if (isCoverCategoryValid && isRelationshipValid && isAgeValid) {
                    // Premium is based on the selected cover amount
                    val premium = getPremiumForAge(binding.fenviRioSlider.value.toInt())
                    val coverageLimit = selection.plan?.details?.planType
                    val coverOption = selection.coverOption
                    val relationType: RelationType?
                    val personalInformation: PersonalInformation?
                    if (coverageLimit == CoverageLimit.DIRECT_FAMILY) {
                        // For direct family cover the member is the customer; the date of birth is
                        // read from the first identity document of type ID.
                        relationType = RelationType.MYSELF
                        val customer = getCustomer()
                        // With no customer or no ID document, the parser is given an empty
                        // identifier instead.
                        val dateOfBirth = IdentityParser.parse(customer?.identityDocuments?.firstOrNull { it.type == IdentityDocument.Type.ID }?.identifier ?: "")
                            .dateOfBirth
                        // Without a parsed date of birth, no personal information is attached to
                        // the member.
                        personalInformation = dateOfBirth?.let {
                            PersonalInformation(
                                requireNotNull(customer).title,
                                customer.firstName,
                                customer.lastName,
                                it
                            )
                        }
                    } else {
                        personalInformation = null
                        relationType = null
                    }

                    // When the plan type, premium or cover option is missing, nothing is saved and
                    // no navigation happens.
                    if (coverageLimit != null && premium != null && coverOption != null) {
                        val coverOptions =
                            if (selection.plan?.details?.planType == CoverageLimit.DIRECT_FAMILY) {
                                // Direct family cover lists every checked option, followed by the
                                // option stored on the checkbox group's tag. Other plans use just
                                // the selected cover option.
                                binding.directFamilyCheckBoxGroup.getCheckedItems()
                                    .map { it.tag as CoverOption }
                                    .toList() + (binding.directFamilyCheckBoxGroup.tag as CoverOption)
                            } else {
                                null
                            }

                        // Create a covered member with the entered details
                        val coveredMember = CoveredMember(
                            coverageLimit,
                            enteredAge,
                            coverOption,
                            binding.fenviRioSlider.value.toInt(),
                            premium,
                            personalInformation = personalInformation,
                            coverOptions = coverOptions ?: listOf(coverOption),
                            directFamilyType = relationType
                        )

                        // Replace the member being edited, otherwise add a new one if the plan allows it
                        if (hasCoveredMember()) {
                            // The fragment's coveredMember is the member being edited and is
                            // replaced by the new one; requireNotNull throws if it is null.
                            quoteViewModel.replaceCoveredMember(
                                requireNotNull(this.coveredMember),
                                coveredMember
                            )
                        } else if (quoteViewModel.canAddCoveredMemberOfType(coverageLimit)) {
                            // If the plan allows no more members of this type, nothing is added,
                            // but navigation below still happens.
                            quoteViewModel.addCoveredMember(coveredMember)
                        }

                        // Arguments are created if absent, so the values written below are stored
                        // on the fragment.
                        if (arguments == null) {
                            arguments = Bundle()
                        }
                        arguments?.putBoolean("useFirstTimeFlow", false)
                        // On Back from the quote, the form is shown again for the member saved here.
                        arguments?.putParcelable("coveredMember", coveredMember)
                        getNavController().navigateTo(R.id.fenvirioQuoteConfirmationFragment)
                    }
                }
            }
            else -> {
                // This branch navigates without validating or saving anything.
                fragment.binding.layoutRoot.requestFocus()
                fragment.getNavController().navigateTo(R.id.fenvirioQuoteConfirmationFragment)
            }
        }
    }
}

/*
 * Shows the lives-covered step of an application: covered members are listed in three card groups
 * for direct family, parents and extended family, following the CoveredMembersSection contract.
 * setCoveredMembers receives the quote's members, and filterMembersByPlan expands each
 * direct-family member into its dependants plus empty add slots. Each card is then bound, and the
 * total monthly premium is shown. Editing and adding details both open the life details screen,
 * while removal asks for confirmation and then updates quoteViewModel. The scroll offset is saved
 * in onDestroyView and applied once on the next bind.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import app.card.CardDetail
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType.CHILD
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationLivesCoveredBinding
import fenvirio.listeners.CoveredMemberComparator
import fenvirio.listeners.CoveredMembersSection
import fenvirio.listeners.FenviRioApplicationFragment
import fenvirio.listeners.CoveredMembersSection.CardGroup
import fenvirio.listeners.formatCurrency
import fenvirio.listeners.toPostfixedRandValue
import fenvirio.listeners.toDisplayTitle
import app.listeners.ScreenClickListener
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.fenvirio.viewmodel.calculateTotalPremium
import app.ui.cards.ContactDetailsView
import java.math.BigDecimal
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class ApplicationLivesCoveredFragment : FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_lives_covered), CoveredMembersSection {

    /**
     * The generated binding's static bind function is found by reflection; if no function has that
     * name, creating the fragment throws NoSuchMethodException.
     */
    val binding: FragmentFenvirioApplicationLivesCoveredBinding by FragmentViewBindingDelegate(
        FragmentFenvirioApplicationLivesCoveredBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentFenvirioApplicationLivesCoveredBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "fenvirioApplication_livesCovered"
    override fun getStepNumber(): Int = 3

    /**
     * Expanded flag per coverage group, starting empty and kept in this fragment for the section
     * to read and update.
     */
    override val expandedStates = mutableMapOf<CoverageLimit, Boolean>()

    /**
     * True once the saved offset has been applied to the current view; onDestroyView resets it so
     * a recreated view restores its scroll again.
     */
    private var scrollRestored = false
    private var savedScrollY = 0

    /**
     * Each getter builds a new CardGroup from the current binding, so these are only usable while
     * the view exists.
     */
    override val firstCardGroup: CardGroup
        get() = with(binding) { CardGroup(CoverageLimit.DIRECT_FAMILY, directFamilyGroup, directFamilyCardContainer, viewDirectFamilyButton) }

    override val secondCardGroup: CardGroup
        get() = with(binding) { CardGroup(CoverageLimit.PARENTS, parentsGroup, parentsCardContainer, viewParentsButton) }

    override val thirdCardGroup: CardGroup
        get() = with(binding) { CardGroup(CoverageLimit.EXTENDED_FAMILY, extendedFamilyGroup, extendedFamilyCardContainer, viewExtendedFamilyButton) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.maxChildrenCoveredNotice.text = getString(R.string.fenvirio_notification_maxChildrenCovered, 7)
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the offset for the next view, e.g. a list scrolled 400 px before opening a
        // member's details comes back at 400.
        savedScrollY = binding.scrollRoot.scrollY
        scrollRestored = false
    }

    override fun refreshLayout() {
        // The notice shows only when at least one child is covered and no further child may be
        // added; otherwise it is GONE.
        binding.maxChildrenCoveredNotice.visibility =
            if (quoteViewModel.hasDependantOfType(CHILD) && !quoteViewModel.canAddDependantOfType(CHILD)) View.VISIBLE else View.GONE
    }

    override fun setCoveredMembers(members: List<CoveredMember>) {
        if (members.isEmpty()) {
            // With no members left there is nothing to list, so the user returns to the product
            // info screen, which stays on the back stack because inclusive is false.
            getNavController().popBackStack(R.id.albeRaProductInfoFragment, false)
        } else {
            bindCoveredMembers(members)
            binding.totalMoneyCard.primaryValue = members.calculateTotalPremium().toPostfixedRandValue(requireContext(), R.string.postfix_pm)
            // doOnLayout delays the scroll until the scroll view has been laid out, so the offset
            // is applied to measured content.
            if (!scrollRestored) {
                binding.scrollRoot.doOnLayout {
                    binding.scrollRoot.scrollY = savedScrollY
                }
            }
            // Later updates in the same view keep whatever scroll position the user has now.
            scrollRestored = true
        }
    }

    /**
     * planType is ignored: each member is expanded by filterMember and the results are joined in
     * input order.
     */
    override fun filterMembersByPlan(members: List<CoveredMember>, planType: CoverageLimit) = members.flatMap(::filterMember).toMutableList()

    private fun filterMember(member: CoveredMember): List<CoveredMember> {
        val coveredMembers = mutableListOf(member)
        // Members outside direct family pass through alone; a direct-family member brings its
        // related members and any add slots. For example, a main member with one child, where a
        // spouse and more children are still allowed, yields main, child, spouse slot and child
        // slot, ordered by CoveredMemberComparator.
        if (member.isDirectFamily) {
            coveredMembers.addAll(member.relatedCoveredMembers)
            if (quoteViewModel.canAddDependantOfType(RelationType.SPOUSE)) {
                coveredMembers.add(copyAsDirectFamily(member, RelationType.SPOUSE))
            }
            if (quoteViewModel.canAddDependantOfType(CHILD)) {
                coveredMembers.add(copyAsDirectFamily(member, CHILD))
            }
            if (coveredMembers.size > 1) {
                coveredMembers.sortWith(CoveredMemberComparator())
            }
        }
        return coveredMembers
    }

    // Empty direct-family entry used as a slot for adding a dependant of the given type
    private fun copyAsDirectFamily(member: CoveredMember, relationType: RelationType): CoveredMember {
        // The slot has index 0 and copies the product, cover amount and cover options from the
        // member it came from; the main member's premium already pays for it.
        return CoveredMember(
            CoverageLimit.DIRECT_FAMILY, 0, member.coverOption, member.coverAmount, BigDecimal.ZERO,
            coverOptions = member.coverOptions, directFamilyType = relationType
        )
    }

    /**
     * Only members with entered personal information can be edited, so add slots cannot be.
     */
    override fun canEditMember(coveredMember: CoveredMember) = coveredMember.hasPersonalInformation

    /**
     * Every member can be removed except a direct-family member whose type is MYSELF.
     */
    override fun canRemoveMember(coveredMember: CoveredMember) = !coveredMember.isDirectFamily || coveredMember.directFamilyType != RelationType.MYSELF

    /**
     * Cards shown per group: 3 for direct family, 2 for each other limit.
     */
    override fun getVisibleLimit(planType: CoverageLimit) = when (planType) {
        CoverageLimit.DIRECT_FAMILY -> 3
        else -> 2
    }

    override fun bindMemberView(view: ContactDetailsView, coveredMember: CoveredMember) {
        val title = coveredMember.toDisplayTitle(requireContext())
        val cardDetails = mutableListOf<CardDetail>()

        // Members without personal information, such as add slots, get a card with the title only.
        coveredMember.personalInformation?.let { personInfo ->
            cardDetails.addAll(
                arrayOf(
                    CardDetail(
                        getString(R.string.fenvirio_label_nameSurname),
                        getString(R.string.format_fullName, personInfo.firstName, personInfo.lastName)
                    ),
                    CardDetail(
                        getString(R.string.fenvirio_label_coverAmount),
                        coveredMember.coverAmount.toBigDecimal().formatCurrency(requireContext())
                    )
                )
            )
            // The monthly premium row appears only for members with no direct-family type and for
            // the main applicant.
            if (coveredMember.directFamilyType == null || coveredMember.directFamilyType == RelationType.MYSELF) {
                cardDetails.add(
                    CardDetail(
                        getString(R.string.fenvirio_label_monthlyPremium),
                        coveredMember.totalPremium.formatCurrency(requireContext())
                    )
                )
            }
        }

        view.bindContactDetails(title, cardDetails, null, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }

    /**
     * editMember and addMemberDetails do the same thing: both open the life details screen with
     * the member under the "coveredMember" key.
     */
    override fun editMember(member: CoveredMember) {
        getNavController().navigateWithDefaultOptions(R.id.fenvirioApplicationLifeDetailsFragment, bundleOf("coveredMember" to member))
    }

    override fun addMemberDetails(member: CoveredMember) {
        getNavController().navigateWithDefaultOptions(R.id.fenvirioApplicationLifeDetailsFragment, bundleOf("coveredMember" to member))
    }

    override fun removeMember(member: CoveredMember) {
        // Any dialog still open is dismissed first, so the field holds only the newest one.
        dialog?.dismiss()
        dialog = showMessageDialog(
            titleId = R.string.fenvirio_modal_deleteCover_heading,
            message = getString(R.string.fenvirio_modal_deleteCover_relatedMember, member.toDisplayTitle(requireContext(), true)),
            negativeButtonText = R.string.button_cancel,
            onPositiveAction = {
                if (!member.isDirectFamily) {
                    // A member outside direct family is replaced by a copy that keeps its age and
                    // passes null for the other four values.
                    quoteViewModel.replaceCoveredMember(member, CoveredMember(member, member.age, null, null, null, null))
                } else if (member.directFamilyType != RelationType.MYSELF) {
                    // Dependants are stored in the main member's relatedCoveredMembers, so
                    // removing one means rebuilding that list and replacing the applicant.
                    val applicant = quoteViewModel.getMainMember()
                    if (applicant != null) {
                        val members = applicant.relatedCoveredMembers.toMutableList()
                        // remove matches by equality; if the member is not in the list, the
                        // applicant is left unchanged.
                        if (members.remove(member)) {
                            quoteViewModel.replaceCoveredMember(applicant, CoveredMember(applicant, relatedCoveredMembers = members))
                        }
                    }

                    // This runs only when no dependant of the removed type remains, e.g. after the
                    // last child is removed, and never when directFamilyType is null. The main
                    // member is read again because the replace above has produced a new applicant.
                    if (member.isDirectFamily && member.directFamilyType?.let { !quoteViewModel.hasDependantOfType(it) } == true) {
                        // This throws if no main member is found.
                        val updatedApplicant = requireNotNull(quoteViewModel.getMainMember())
                        // Recalculate the applicant's cover options and premium
                        val coverType = applicationViewModel.findCoverTypeForMembers(updatedApplicant.relatedCoveredMembers + updatedApplicant)
                        // lastOrNull takes the final option built for the new cover type; if there
                        // are no options, rate stays null and the applicant's premium becomes
                        // zero.
                        val options = applicationViewModel.buildCoverOptions(coverType)
                        val selectedCover = options.lastOrNull()
                        val rate = selectedCover?.let { applicationViewModel.findRatePremium(CoverageLimit.DIRECT_FAMILY, it, updatedApplicant.age, updatedApplicant.coverAmount) }
                        quoteViewModel.replaceCoveredMember(
                            updatedApplicant,
                            CoveredMember(updatedApplicant, rate?.toBigDecimal() ?: BigDecimal.ZERO, coverOptions = options)
                        )
                    }
                }
            }
        )
        dialog?.show()
    }
}

package fenvirio.listeners

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.ui.cards.ContactDetailsView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.view.TextButton

/** Shows covered members grouped by plan type in expandable card groups. */
interface CoveredMembersSection {

    val firstCardGroup: CardGroup

    val secondCardGroup: CardGroup

    val thirdCardGroup: CardGroup

    /** Whether the card group of each plan type is currently expanded. */
    val expandedStates: MutableMap<CoverageLimit, Boolean>

    /** Number of members shown while the card group is collapsed. */
    fun getVisibleLimit(planType: CoverageLimit): Int

    fun filterMembersByPlan(members: List<CoveredMember>, planType: CoverageLimit): List<CoveredMember>

    fun bindMemberView(view: ContactDetailsView, member: CoveredMember)

    fun canEditMember(member: CoveredMember): Boolean

    fun canRemoveMember(member: CoveredMember): Boolean

    fun editMember(member: CoveredMember)

    fun removeMember(member: CoveredMember)

    fun addMemberDetails(member: CoveredMember)

    /** Called once all card groups have been bound. */
    fun refreshLayout()

    /**
     * All three groups are bound before refreshLayout, which runs once per bind rather than once
     * per group.
     */
    fun Fragment.bindCoveredMembers(coveredMembers: List<CoveredMember>) {
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)
        bindCardGroup(coveredMembers, this, bottomMargin, firstCardGroup)
        bindCardGroup(coveredMembers, this, bottomMargin, secondCardGroup)
        bindCardGroup(coveredMembers, this, bottomMargin, thirdCardGroup)
        refreshLayout()
    }

    private fun bindCardGroup(
        coveredMembers: List<CoveredMember>,
        fragment: Fragment,
        bottomMargin: Int,
        cardGroup: CardGroup
    ) {
        val visibleLimit = getVisibleLimit(cardGroup.planType)
        val members = filterMembersByPlan(
            coveredMembers.filter { it.planType == cardGroup.planType },
            cardGroup.planType
        )
        val hasMembers = members.isNotEmpty()
        // Defaults to collapsed for a plan type with no stored state. The click listener below
        // captures and toggles this local copy, so it must be written back to expandedStates to
        // survive a rebind.
        var isExpanded = expandedStates[cardGroup.planType] ?: false

        cardGroup.group.visibility = if (hasMembers) View.VISIBLE else View.GONE
        // Clears views from an earlier bind so members are not added twice. The click listener
        // relies on child index matching member index.
        cardGroup.container.removeAllViews()

        if (hasMembers) {
            members.forEachIndexed { index, member ->
                val memberView = ContactDetailsView(fragment.requireContext())
                // Must be added before its margin is changed: a new view has no layout params
                // until the container assigns them. The cast below also requires the container to
                // produce MarginLayoutParams.
                cardGroup.container.addView(memberView)

                // Only a member that is followed by a visible member gets a bottom margin
                if (index < members.lastIndex && (isExpanded || index < visibleLimit - 1)) {
                    val params = memberView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = bottomMargin
                    memberView.layoutParams = params
                }

                bindMemberView(memberView, member)
                if (canEditMember(member)) {
                    memberView.setOnEditButtonClicked { editMember(member) }
                } else {
                    memberView.setOnEditButtonClicked(null)
                }
                if (canRemoveMember(member)) {
                    memberView.setOnRemoveButtonClicked { removeMember(member) }
                } else {
                    memberView.setOnRemoveButtonClicked(null)
                }

                if (!member.hasPersonalInformation) {
                    memberView.setOnAddDetailsButtonClicked { addMemberDetails(member) }
                }
                // Collapsed shows indices 0 to visibleLimit - 1, so a limit of 3 hides index 3
                // onward.
                memberView.visibility = if (isExpanded || index < visibleLimit) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // Restores the button's text and icon for the stored state, so a group that was expanded
        // before a rebind stays labelled as expanded.
        updateViewMoreButton(isExpanded, cardGroup.viewMoreButton)

        // Display the button if there are more than the default limit
        // Otherwise, hide it.
        cardGroup.viewMoreButton?.visibility = if (members.size > visibleLimit) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Each bind replaces this listener, so it always works on the current members list. It
        // reapplies the same visibility and margin rules as the initial bind.
        cardGroup.viewMoreButton?.setOnClickListener {
            isExpanded = !isExpanded
            val lastIndex = members.lastIndex

            // Update the button to reflect the new state
            updateViewMoreButton(isExpanded, cardGroup.viewMoreButton)

            // Get each contact details view and adjust its visibility and margin
            cardGroup.container.children.forEachIndexed { index, view ->
                view.visibility = if (isExpanded || index < visibleLimit) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    if (index < lastIndex && (isExpanded || index < visibleLimit - 1)) {
                        bottomMargin
                    } else {
                        0
                    }
                view.layoutParams = params
            }

            // Store the state of the section
            expandedStates[cardGroup.planType] = isExpanded
        }
    }

    /**
     * Applies the text and arrow icon for the given state.
     * @param isExpanded whether the card group is expanded
     * @param button The button to set the styles to.
     */
    private fun updateViewMoreButton(isExpanded: Boolean, button: TextButton?) {
        if (isExpanded) {
            button?.setText(R.string.fenvirio_button_viewLessMembers)
            button?.setIconResource(R.drawable.ic_arrow_upward)
        } else {
            button?.setText(R.string.fenvirio_button_viewMoreMembers)
            button?.setIconResource(R.drawable.ic_arrow_downward)
        }
        // The tag holds the current state as a Boolean.
        button?.tag = isExpanded
    }

    data class CardGroup(
        val planType: CoverageLimit,
        val group: Group,
        val container: ViewGroup,
        val viewMoreButton: TextButton?
    )
}

/** Clears the card's edit listener when [listener] is null, which hides the edit button. */
fun ContactDetailsView.setOnEditButtonClicked(listener: View.OnClickListener?) {
    findViewById<View>(R.id.editButton)?.setOnClickListener(listener)
    updateVisibility()
}

/** Clears the card's remove listener when [listener] is null, which hides the remove button. */
fun ContactDetailsView.setOnRemoveButtonClicked(listener: View.OnClickListener?) {
    findViewById<View>(R.id.removeButton)?.setOnClickListener(listener)
    updateVisibility()
}

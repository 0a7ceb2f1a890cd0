/*
 * Fills a white contact-group card from a ContactUsGroup. bindGroup stores the group, rebuilds the
 * operating-hours list and shows the description when it is present. It then rebuilds the details
 * list: an optional feedback form row comes first, followed by one ContactDetailView for each
 * contact detail. Both containers are cleared first, so calling bindGroup again replaces rows
 * rather than adding to them. The tracking callback and NavController go to every row it creates.
 * updateContactViews acts on the rows bindGroup added, so it has an effect only after a bind.
 */
package com.ralrerix.myoldmutual.contactus.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.NavController
import app.fragment.ext.applyResolvedMargins
import app.listeners.CardMargins
import app.support.contact.ContactRequest
import app.ui.clicks.ContactDetailView
import app.ui.clicks.OperatingHoursFactory
import app.ui2.UserCache as ApiConfig
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.OperatingHoursEntry
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.databinding.ViewContactGroupBinding
import com.ralrerix.commonui.delegates.bindings

/**
 * A view that displays a contact group of information.
 *
 * Inflates [R.layout.view_contact_group].
 *
 */
class ContactGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Set only by bindGroup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contactGroup: ContactUsGroup

    private val binding by bindings(ViewContactGroupBinding::class)

    init {
        // A color resource given to getDrawable yields a plain color fill as the background.
        background = ContextCompat.getDrawable(getContext(), R.color.white)
    }


    /**
     * Updates the [ContactUsGroup] instance and populates all
     * details and contact views.
     */
    fun bindGroup(
        contactGroup: ContactUsGroup,
        apiConfig: ApiConfig?,
        navController: NavController,
        emailValue: String? = null,
        trackId: ((View) -> Unit)? = null
    ) {

        this.contactGroup = contactGroup

        with(binding) {

                // Clearing first keeps a repeated bind from stacking a second set of hour rows.
                contactUsTimesContainer.removeAllViews()

                if(contactGroup.solutionType == SupportCategory.MFA) {
                    // setPadding replaces every side, so for MFA groups the heading gets only a
                    // top padding of margin_medium, and start, end and bottom become 0.
                    operatingHoursHeading.setPadding(
                        0,
                        resources.getDimensionPixelSize(R.dimen.margin_medium), 0, 0)
                }

                val hoursFactory: (OperatingHoursEntry) -> View = OperatingHoursFactory(this@ContactGroupView)
                // Each entry produces one row view, added in list order; map is used only for this
                // side effect.
                contactGroup.operatingHours.map { entry ->
                    hoursFactory(entry).also { contactUsTimesContainer.addView(it) }
                }

            // Only null or "" count as missing, so a whitespace-only description is still shown.
            val hasDescription = contactGroup.description.isNullOrEmpty().not()
            if(hasDescription) {
                description.text = contactGroup.description
                description.visibility = View.VISIBLE
            }

            // Cleared for the same reason as the hours container, before the feedback and detail
            // rows are re-added.
            contactUsDetailsContainer.removeAllViews()
            // -1 leaves the top and bottom margins unresolved
            val emailCardMargins = with(context) {
                CardMargins(
                    getDimension(R.dimen.margin_small),
                    getDimension(-1),
                    getDimension(R.dimen.margin_small),
                    getDimension(-1)
                )
            }

            val sendFeedBackSection = contactGroup.sendFeedbackSection
            if (sendFeedBackSection != null) {
                // The row is labelled with the feedback heading string and carries the group's
                // solutionType as its category.
                val request = ContactRequest(
                    type = ContactMethod.FORM,
                    userEmail = null,
                    category = contactGroup.solutionType,
                    reference = resources.getString(R.string.contactUs_contactView_heading_feedback))
                val contactView = ContactView(context, request, navController)
                contactUsDetailsContainer.addView(contactView)
                // addView gives the child default layout params, so the margins must be applied
                // after adding; before that, layoutParams would be null and the ?. call would skip
                // it.
                contactView.layoutParams?.applyResolvedMargins(emailCardMargins)
                contactView.trackClickHandler = trackId
            }

            val sequence = contactGroup.contactDetails
            // A null details list adds no rows. Each detail row gets the group-wide solutionType
            // and solution along with its own data.
            sequence?.forEach { contactDetail ->
                contactUsDetailsContainer.addView(
                    ContactDetailView(context).apply {
                        populate(
                            data = contactDetail,
                            userCache = apiConfig,
                            trackClickHandler = trackId,
                            navController = navController,
                            solutionType = contactGroup.solutionType,
                            searchTagId = emailValue,
                            subIssueName = contactGroup.solution)
                    }
                )
            }
        }

    }


    /**
     * Re-formats the values of all [ContactView] children of the
     * details container.
     */
    fun updateContactViews() = binding.run {
        // The as? cast skips every child that is not a ContactView.
        contactUsDetailsContainer.children.forEach {
            (it as? ContactView)?.formatEmailValue()
        }
    }

}

/** The pixel size of [res]; -1 (unresolved) gives 0, which leaves that side without a margin. */
private fun Context.getDimension(res: Int): Int =
    if (res == -1) 0 else resources.getDimensionPixelSize(res)

/*
 * Builds a white contact card: each populate call clears the group, turns every email address and
 * phone number in a ContactDetailEntry into a ContactView, and adds the views with shared side
 * margins and the given click handler. The support category picks the heading used as the email
 * reference. MFA also changes the email query text and the reference.
 */
package app.ui.clicks

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.applyResolvedMargins
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.support.contact.ContactRequest
import app.support.contact.EmailMessage
import app.ui2.UserCache
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.model.ContactDetailEntry
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.contactus.views.ContactView
import com.ralrerix.myoldmutual.databinding.ViewContactDetailBinding

/**
 * The constructor passes no attribute set to ConstraintLayout, so layout attributes come only from
 * code.
 */
class ContactDetailView(context: Context) : ConstraintLayout(context, null) {
    private val binding by viewBinding(ViewContactDetailBinding::class)

    init {
        background = ContextCompat.getDrawable(context, R.color.white)
    }

    private fun setTitle(title: String?) {
        // A null or empty title hides the heading instead of showing blank text. A non-empty title
        // only sets the text and leaves visibility unchanged.
        title?.takeIf { it.isNotEmpty() }?.let { binding.sectionTitle.text = it }
            ?: run { binding.sectionTitle.visibility = GONE }
    }

    /**
     * Rebuilds the card from data. If data is null, old views are still cleared and the title is
     * hidden. The navController is passed to each ContactView, and trackClickHandler is attached
     * to each one.
     */
    fun populate(
        data: ContactDetailEntry?,
        userCache: UserCache?,
        trackClickHandler: ((View) -> Unit)?,
        navController: NavController,
        solutionType: SupportCategory,
        searchTagId: String?,
        subIssueName: String?,
    ) {
        // Clearing first stops repeated calls from stacking duplicate rows.
        binding.contactGroupView.removeAllViews()
        val contactViewsList = mutableListOf<ContactView>()
        // One margin object is shared by every row. Only start and end use the small margin
        // resource.
        val mfaMargin = CardMargins(
            start = DimensionConverter.getPixelSize(context, R.dimen.margin_small),
            top = DimensionConverter.getPixelSize(context, -1),
            end = DimensionConverter.getPixelSize(context, R.dimen.margin_small),
            bottom = DimensionConverter.getPixelSize(context, -1)
        )

        // Only REWARDS gets the email heading; every other category, MFA included, gets the
        // default. The result becomes the reference of non-MFA email rows.
        val title = if(solutionType == SupportCategory.REWARDS){
          resources.getString(R.string.contactUs_contactView_heading_emailUs)
        }else{
          resources.getString(R.string.contactUs_contactView_heading_default)
        }


        // Each address in each email group becomes its own row, in input order. For example,
        // groups with two and one addresses give three email rows, all placed before any phone
        // row.
        data?.emailAddresses?.forEach { emailObj ->
            contactViewsList.addAll(
                emailObj.addresses.map { emailAddress ->
                    ContactView(
                        context = context,
                        request = ContactRequest(
                            type = ContactMethod.EMAIL,
                            userEmail = emailAddress,
                            message = EmailMessage(
                                to = emailAddress,
                                subject = resources.getString(
                                    R.string.contactUs_contactView_email_subject,
                                    subIssueName
                                ),
                                user = userCache,
                                rewardsQuery = solutionType == SupportCategory.MFA,
                                appQuery = if (solutionType == SupportCategory.MFA) {
                                    // MFA emails carry a fixed query string; other categories send
                                    // none.
                                    resources.getString(R.string.mfaContactUs_email_query)
                                } else {
                                    null
                                },
                                userId = userCache?.username
                            ),
                            category = solutionType,
                            reference = if (solutionType == SupportCategory.MFA) {
                                // MFA rows are labelled with their group's own name instead of the
                                // shared heading.
                                emailObj.name
                            }else{
                                title
                            }
                        ),
                        navController = navController
                    )
                }
            )
        }

        // Phone rows follow, one per number, referenced by their group's name. They carry no
        // message or category.
        data?.contactNumbers?.forEach { contactNumberObj ->
            contactViewsList.addAll(
                contactNumberObj.numbers.map { contactNumber ->
                    ContactView(
                        context = context,
                        request = ContactRequest(
                            type = ContactMethod.PHONE,
                            userEmail = contactNumber,
                            reference = contactNumberObj.name
                        ),
                        navController = navController
                    )
                }
            )
        }

        setTitle(data?.title)
        contactViewsList.forEach {
            binding.contactGroupView.addView(it)
            // Margins are applied after addView because adding a view without params gives it
            // default layout params, so the safe call finds them set.
            it.layoutParams?.applyResolvedMargins(mfaMargin)
            it.trackClickHandler = trackClickHandler
        }
    }
}

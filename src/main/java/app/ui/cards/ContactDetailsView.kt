/*
 * Shows a card with value/description pairs and contact rows for phone and email, and keeps its
 * groups and its edit, remove and add buttons in step with what is shown. bindContactDetails
 * clears and refills both containers, then calls updateVisibility. Each listener setter also calls
 * updateVisibility, because button visibility depends on whether a listener is attached.
 * validateDetails reads the add button's visibility, so it only reflects the state after one of
 * those calls.
 */
package app.ui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewFenvirioContactInformationBinding
import com.ralrerix.myoldmutual.databinding.ViewLifeCoveredCardBinding
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import com.ralrerix.myoldmutual.model.ContactDetails
import app.listeners.CardMargins
import app.card.CardDetail
import com.ralrerix.commonui.delegates.viewBinding
import app.localization.Localization
import app.phone.PhoneFormatter
import app.fragment.ext.applyResolvedMargins

/** A view used for collecting and displaying contact details.  */
class ContactDetailsView : LinearLayoutCompat {

    /**
     * Margins applied to each detail view once it is added. Only the first CardMargins argument is
     * non-zero, set to the medium margin.
     */
    private val detailsSpacing = CardMargins(resources.getDimensionPixelSize(R.dimen.margin_medium), 0, 0, 0)

    private val binding by viewBinding(ViewLifeCoveredCardBinding::class)

    /**
     * The only constructor passes null attributes, so no XML attributes are read, and children
     * stack vertically.
     */
    constructor(context: Context) : super(context, null) {
        orientation = VERTICAL
    }

    /**
     * The content group shows when the content container has children, and the contact group when
     * the contact container has children. Edit needs either container non-empty plus a listener.
     * Remove needs content plus a listener. Add shows only when both containers are empty.
     * Example: no details and only an email leaves the content group and remove gone, shows the
     * contact group, shows edit only if it has a listener, and hides add.
     */
    fun updateVisibility() {
        val contentAdded = binding.contentContainer.childCount != 0

        binding.contentGroup.visibility = if (contentAdded) View.VISIBLE else View.GONE
        binding.contactDetailsGroup.visibility =
                if (binding.contactDetailsContainer.childCount != 0)
                    View.VISIBLE
                else
                    View.GONE
        binding.editButton.visibility = if (
                (contentAdded || binding.contactDetailsContainer.childCount != 0)
                && binding.editButton.hasOnClickListeners()
        ) View.VISIBLE else View.GONE
        binding.removeButton.visibility = if (
                contentAdded && binding.removeButton.hasOnClickListeners()
        ) View.VISIBLE else View.GONE
        binding.addDetailsButton.visibility =
                if (contentAdded || binding.contactDetailsContainer.childCount != 0)
                    View.GONE
                else
                    View.VISIBLE
    }

    fun bindContactDetails(
        title: CharSequence,
        details: List<CardDetail>,
        contactDetails: ContactDetails?,
        phoneNumberFormat: PhoneNumberUtil.PhoneNumberFormat
    ) {
        binding.cardTitle.text = title

        // Both containers are cleared so repeated binds replace rows rather than append them.
        binding.contentContainer.removeAllViews()
        binding.contactDetailsContainer.removeAllViews()

        if (details.isNotEmpty()) {
            val layoutInflater = LayoutInflater.from(context)
            details.forEach {
                val view = ValueDescriptionTextView(context).apply {
                    value = it.value
                    description = it.description

                    descriptionTextColor = ContextCompat.getColor(context, R.color.onyx80)
                    valueTextColor = ContextCompat.getColor(context, R.color.onyx)
                    valueTextSize = (
                            resources.getDimensionPixelSize(R.dimen.text_large)
                    ).toFloat()
                    valueTextTypeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                }
                binding.contentContainer.addView(view)
                // Margins are applied after addView because a view built in code has no layout
                // params until a parent assigns them.
                applyResolvedMargins(view.layoutParams, detailsSpacing)
            }
        }

        contactDetails?.let { contactInfo ->
            val margin = resources.getDimensionPixelSize(R.dimen.margin_medium)
            // A null or empty number adds no row. A missing country code falls back to
            // Localization.ZA_ENGLISH.country for formatting.
            contactInfo.phoneNumber?.takeIf { it.isNotEmpty() }?.let {
                addContactDetailRow(
                        margin,
                        R.drawable.ic_contact_us_phone,
                        PhoneFormatter.format(
                                it,
                                contactInfo.countryCode ?: Localization.ZA_ENGLISH.country,
                                phoneNumberFormat
                        )
                )
            }
            contactInfo.email?.takeIf { it.isNotEmpty() }?.let {
                addContactDetailRow(margin, R.drawable.ic_contact_us_email, it)
            }
        }

        // Runs last so the groups and buttons reflect the containers just rebuilt.
        updateVisibility()
    }

    /**
     * Returns true when validation fails, meaning the add button is visible because both
     * containers are empty. The error line and text are shown in that case and hidden otherwise.
     */
    fun validateDetails(): Boolean {
        val validationFailed = binding.addDetailsButton.visibility == View.VISIBLE
        binding.errorLine.visibility = if (validationFailed) View.VISIBLE else View.GONE
        binding.errorText.visibility = if (validationFailed) View.VISIBLE else View.GONE
        return validationFailed
    }
    /**
     * Each setter re-evaluates visibility because hasOnClickListeners feeds the edit and remove
     * rules.
     */
    fun setOnAddDetailsButtonClicked(listener: View.OnClickListener) {
        binding.addDetailsButton.setOnClickListener(listener)
        updateVisibility()
    }

    fun setOnEditButtonClicked(listener: View.OnClickListener) {
        binding.editButton.setOnClickListener(listener)
        updateVisibility()
    }

    fun setOnRemoveButtonClicked(listener: View.OnClickListener) {
        binding.removeButton.setOnClickListener(listener)
        updateVisibility()
    }


    /**
     * Inflates a row attached to the contact container, so its layout params come from that
     * container. The cast to MarginLayoutParams relies on this, and reassigning the params applies
     * the new top margin.
     */
    private fun addContactDetailRow(topMargin: Int, @DrawableRes icon: Int, value: CharSequence) {
        ViewFenvirioContactInformationBinding
                .inflate(
                        LayoutInflater.from(context),
                        binding.contactDetailsContainer,
                        true
                )
                .apply {
                    contactIcon.setImageResource(icon)
                    contactValue.text = value
                    root.apply {
                        (layoutParams as ViewGroup.MarginLayoutParams)
                                .apply { this.topMargin = topMargin }
                                .also { layoutParams = it }
                    }
                }
    }

}

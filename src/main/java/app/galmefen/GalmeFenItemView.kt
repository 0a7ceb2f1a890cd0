/*
 * Shows one covered life as a flat, clickable card with initials, full name and an uppercased line
 * of ID number and date of birth; passing null to set clears the initials and name and leaves no
 * description.
 */
package app.galmefen

import android.content.Context
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGalmeFenItemBinding
import com.ralrerix.myoldmutual.profile.model.LifeCovered
import com.ralrerix.commonui.delegates.viewBinding
import app.localization.Localization

class GalmeFenItemView(context: Context) :
    MaterialCardView(context, null) {

    private val binding by viewBinding(ViewGalmeFenItemBinding::class)

    init {
        radius = 0f
        cardElevation = 0f
        isFocusable = true
        isClickable = true

        // The details view is put into its all-caps value and description style once, before any
        // call to set.
        binding.lifeDetails.applyValueDescriptionTextView(isAllCaps = true)
    }

    fun set(galmeFen: LifeCovered?) {
        binding.initialsView.setText(galmeFen?.initials)
        binding.lifeDetails.setValue(galmeFen?.fullName)

        val idNumber = galmeFen?.idNumber
        val dateOfBirth = galmeFen?.dateOfBirth

        // The description is left null unless both parts exist, so a blank ID or a missing birth
        // date gives no line at all rather than half of one; otherwise the string resource
        // combines the ID with the date formatted by the shared date formatter.
        binding.lifeDetails.setDescription(
            if (idNumber.isNullOrBlank() || dateOfBirth == null) {
                null
            } else {
                context.getString(
                    R.string.beneficiariesSplit_item_description,
                    idNumber,
                    dateOfBirth.format(Localization.dateFormatter)
                ).uppercase()
            }
        )
    }
}

/*
 * Renders one beneficiary as a flat card with initials, name, a description line and a share
 * percentage, and changes which controls show and how the card reacts to touch according to
 * DisplayMode. set(beneficiary) turns a model into DisplayData. Assigning displayData redraws the
 * texts, and assigning displayMode redraws visibility, texts and interaction state, unless
 * suppressUpdates is raised. The init block raises that flag while it applies the constructor's
 * mode and beneficiary, so the three update methods run once at the end with both values in place.
 */
package app.beneficiaries.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import app.localization.Localization
import app.formatting.formatAmount
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryItemBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryType
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import java.math.BigDecimal
import java.time.LocalDate

class BeneficiaryCardView(
    context: Context,
    displayMode: DisplayMode,
    beneficiary: Beneficiary?
) : MaterialCardView(context, null) {
    private val binding by viewBinding(ViewBeneficiaryItemBinding::class)

    /**
     * Reads the default colour of the initials card's background colour state list, and writing
     * replaces that list with a single colour.
     */
    var initialsBackgroundColor: Int
        get() = binding.initialsView.cardBackgroundColor.defaultColor
        set(value) {
            binding.initialsView.setCardBackgroundColor(value)
        }

    /**
     * Only the texts depend on the data, so the setter skips the visibility and interaction
     * updates that a mode change needs.
     */
    var displayData: DisplayData? = null
        set(value) {
            field = value
            if (!suppressUpdates) {
                updateTexts()
            }
        }

    /**
     * Stays true only inside init, so that the property setters called there do not redraw before
     * both mode and data are set.
     */
    private var suppressUpdates = false

    // hide/show relevant views for the selected mode
    // manage views - checkbox and menu and add buttons
    var displayMode: DisplayMode = DisplayMode.ACTIVE
        set(value) {
            field = value
            if (!suppressUpdates) {
                updateVisibility()
                updateTexts()
                updateInteractionState()
            }
        }

    init {
        // Drops the corners, shadow, check icon and background, leaving the ripple as the card's
        // only touch feedback.
        radius = 0F
        cardElevation = 0F
        checkedIcon = null
        checkedIconTint = null
        foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setCardBackgroundColor(Color.TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_50)
        // The child controls are made non-clickable so that taps reach the card itself, which owns
        // the clicking and checking.
        binding.also {
            it.startCheckbox.isClickable = false
            it.endCheckbox.isClickable = false
            it.kebabMenu.isClickable = false
            it.kebabMenu.isClickable = false
            it.addButton.isClickable = false
            it.splitInfo.autoHide = false
            it.splitInfo.setGravities(Gravity.END, Gravity.END)
        }
        suppressUpdates = true
        this.displayMode = displayMode
        set(beneficiary)
        suppressUpdates = false
        updateVisibility()
        updateTexts()
        updateInteractionState()
    }

    // first: focusable and clickable, second: checkable
    fun updateInteractionState() {
        // For example, REMOVING yields true to true, so the card can be tapped and toggled.
        // CONFIRMATION yields false to false, so the card takes no focus, clicks or checks.
        val iState = when (displayMode) {
            DisplayMode.ACTIVE,
            DisplayMode.PENDING -> true to false
            DisplayMode.EXISTING,
            DisplayMode.REMOVING -> true to true
            DisplayMode.CONFIRMATION -> false to false
        }
        isFocusable = iState.first
        isClickable = iState.first
        isCheckable = iState.second
    }

    /**
     * Every view of the fixed list that is not in the mode's set is made gone, and the set is then
     * made visible. For example, REMOVING shows startCheckbox and splitInfo and hides
     * initialsView, kebabMenu and addButton.
     */
    fun updateVisibility() {
        val shouldShow = when (displayMode) {
            DisplayMode.ACTIVE -> setOf(
                binding.initialsView,
                binding.splitInfo
            )
            DisplayMode.EXISTING -> setOf(
                binding.initialsView,
                binding.addButton
            )
            DisplayMode.REMOVING -> setOf(
                binding.startCheckbox,
                binding.splitInfo
            )
            DisplayMode.PENDING -> setOf(
                binding.initialsView,
                binding.kebabMenu
            )
            DisplayMode.CONFIRMATION -> setOf(
                binding.initialsView
            )
        }
        val shouldHide = binding.run {
            listOf(
                initialsView,
                startCheckbox,
                splitInfo,
                endCheckbox,
                kebabMenu,
                addButton
            )
        }
        (shouldHide subtract shouldShow).forEach { it.isGone = true }
        shouldShow.forEach { it.isVisible = true }
    }

    fun updateTexts() {
        val dd = displayData
        binding.also {
            it.initialsView.text = dd?.initials
            it.beneficiaryDetails.apply {
                value = dd?.displayName
                // A person with a non-blank relationship and a birth date gets the relationship
                // alone in ACTIVE mode, and in the other modes the relationship plus the formatted
                // date. Any other case, including every company, falls back to the type's label.
                // Missing data gives null.
                description = when {
                    dd == null -> null
                    dd.type == BeneficiaryType.PERSON && dd.relationship.isNotBlank() && dd.dateOfBirth != null -> {
                        if (displayMode == DisplayMode.ACTIVE) dd.relationship
                        else context.getString(
                            R.string.beneficiariesSplit_item_description,
                            dd.relationship,
                            dd.dateOfBirth.format(Localization.dateFormatter())
                        )
                    }
                    else -> context.getString(dd.type.labelResId)
                }
            }
            // No share percentage leaves the split text null. Otherwise the amount goes through
            // formatAmount and then into the percent postfix string.
            it.splitInfo.value = dd?.sharePercentage?.let { percentage ->
                context.getString(R.string.postfixFormat_percent, percentage.formatAmount())
            }
        }
    }

    /**
     * A null beneficiary clears displayData. A missing name or relationship becomes an empty
     * string, so updateTexts treats an absent relationship like a blank one.
     */
    fun set(beneficiary: Beneficiary?) {
        displayData = beneficiary?.run {
            DisplayData(
                type,
                initials,
                getDisplayName(context).orEmpty(),
                relationship.orEmpty(),
                when (this) {
                    is PartialBeneficiary -> dateOfBirth?.toLocalDate()
                    is PersonBeneficiary -> personalDetails?.dateOfBirth?.toLocalDate()
                    is CompanyBeneficiary -> null
                },
                sharePercentage
            )
        }
    }

    /**
     * Both checkboxes mirror the card's checked state, so the one visible in REMOVING mode matches
     * the selection.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        binding.also {
            it.startCheckbox.isChecked = checked
            it.endCheckbox.isChecked = checked
        }
    }

    /**
     * Android's setOnClickListener makes the view clickable again, which overrides the
     * non-clickable setting from init. The kebab menu is visible only in PENDING mode.
     */
    fun setMenuOnClickListener(onClickListener: OnClickListener?) {
        binding.kebabMenu.setOnClickListener(onClickListener)
    }

    enum class DisplayMode {
        ACTIVE,
        EXISTING,
        REMOVING,
        PENDING,
        CONFIRMATION
    }

    /**
     * A snapshot that does not depend on the model type, holding only what updateTexts reads.
     */
    data class DisplayData(
        val type: BeneficiaryType,
        val initials: CharSequence,
        val displayName: CharSequence,
        val relationship: CharSequence,
        val dateOfBirth: LocalDate?,
        val sharePercentage: BigDecimal?
    )
}

/*
 * Shows one piece of budgeting legal content that is passed in through the fragment arguments. The
 * arguments supply the text, its content type, a terms version and the screen name. On view
 * creation it styles the shared products toolbar, picks the title from the content type, and shows
 * the text. The accept button is shown and enabled only when a positive terms version was
 * supplied.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import app.feedback.ScreenTrackable
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.termsandconditions.model.LegalContentType
import termsandconditions.LegalTextFragment
import legal.LegalText
import app.fragment.ext.getProductsViewModel

/**
 * Shows budgeting legal content (terms and conditions, privacy or security policy) passed in the arguments.
 */
class AcceptBudgetingLegalFragment : LegalTextFragment(), ScreenTrackable {

    /**
     * The default name is used when no screenName argument is given. A missing arguments bundle
     * throws.
     */
    override val screenName: String get() =
        requireArguments().getString(
            "screenName",
            "budgeting_onboardingLegal_termsAndConditions"
        )

    /**
     * Holds the legal text shown on this page.
     */
    private val legalText: List<LegalText> by lazy {
        // This falls back to an empty list when there is no bundle or no legalText entry, so the
        // page renders blank instead of crashing.
        arguments?.getParcelableArrayList("legalText") ?: emptyList()
    }

    private val termsVersion: Int by lazy {
        // getInt yields 0 when the key is absent, which hasTermsVersion treats as having no
        // version.
        requireArguments().getInt("termsAndConditionVersion")
    }

    private val contentType: LegalContentType by lazy {
        // The cast fails if contentType is missing or holds another type.
        requireArguments().get("contentType") as LegalContentType
    }

    /**
     * For example, version 3 gives a section id of 3, while version 0 gives null.
     */
    override val termsSectionId get() =
        if (hasTermsVersion) termsVersion else null

    private val hasTermsVersion get() = termsVersion > 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getProductsViewModel().apply {
            setToolbarVisible(true)
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(false, true)
            setTitleRes(
                when (contentType) {
                    LegalContentType.TERMS_AND_CONDITIONS -> R.string.screenLabel_termsAndConditions
                    LegalContentType.PRIVACY -> R.string.screenLabel_budgeting_privacyPolicy
                    LegalContentType.SECURITY -> R.string.screenLabel_budgeting_securityPolicy
                }
            )
        }

        // Content without a version, such as a policy passed with no version, gets no accept
        // button at all.
        if (hasTermsVersion) {
            acceptButton.apply {
                visibility = View.VISIBLE
                isEnabled = true
            }
        } else {
            acceptButton.visibility = View.GONE
        }

        showLegalText(legalText)
        trackCurrentScreen(this)
    }

}

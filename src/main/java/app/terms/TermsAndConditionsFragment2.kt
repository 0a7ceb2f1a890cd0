package app.terms

import android.view.View
import androidx.fragment.app.activityViewModels
import app.auth.Logger2
import app.fragment.ext.getText as getContentText
import app.listeners.CheckedChangeHandler
import app.onboarding.OnboardingSlideFragment
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import viewmodel.termsandconditions.StateResetViewModel

class TermsAndConditionsFragment : OnboardingSlideFragment() {

    /**
     * Throws on first access if the arguments lack this key.
     */
    private val termsContent by lazy {
        requireArguments().getParcelable<TermsAndConditions>("termsAndConditionsContent")!!
    }
    private val viewModel: StateResetViewModel by activityViewModels()

    override fun getItems() = listOf(
        "budgeting_onboardingInfo_accountLinking",
        "budgeting_onboardingInfo_accountTypes",
        "budgeting_onboardingInfo_privacy"
    )

    override fun onSetupComplete() = with(binding) {
        termsAndConditionsCheckBox.setOnCheckedChangeListener(CheckedChangeHandler(this@TermsAndConditionsFragment))
        termsAndConditionsCheckBox.setOnClickListener {
            // Clicking only logs the stored content entries; the checked state is handled by
            // CheckedChangeHandler.
            val slug = MyRalreRixApplication.globals.content.findBySlug("terms_and_conditions")

            val slugTitle = MyRalreRixApplication.globals.content.findSlugsByTitle("terms_and_conditions")

            Logger2.d("TextDataStore", "current TermsAndConditionsFragment content data  is $slug")
            Logger2.d("TextDataStore", "current TermsAndConditionsFragment content title is $slugTitle")
        }
        getStartedButton.setOnClickListener {
            finishOnboarding()
        }
    }

    private fun finishOnboarding() {
        actionHandler.switchBudgetsTab()
        Prefs().isBudgetingOnboarding = false

    }

    /**
     * On the last slide, the checkbox and the get-started button replace the next button.
     */
    override fun showLastSlideState() {
        binding.termsAndConditionsCheckBox.apply {
            visibility = View.VISIBLE
            text = getContentText(R.string.budgeting_onboarding_termsAndConditions)
        }
        binding.nextButton.visibility = View.GONE
        binding.getStartedButton.visibility = View.VISIBLE
    }

    override fun onSlideContentUpdated() {
        // The powered-by label shows only on the first slide.
        binding.poweredBy.visibility = if (position == 0) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // The state is shared with the activity and reset on every start. onResume runs
        // afterwards, so the checkbox reflects the state after the reset.
        viewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        binding.termsAndConditionsCheckBox.isChecked = viewModel.accepted
    }

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }
}

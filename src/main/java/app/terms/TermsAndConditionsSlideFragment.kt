/*
 * Shows an onboarding slide with the terms and keeps the checkbox state in an activity-scoped view
 * model shared with other fragments of the same activity. On the last slide, the checkbox and the
 * get-started button replace the next button. Get started hands control to the parent container.
 */
package app.terms

import android.view.View
import androidx.fragment.app.activityViewModels
import app.fragment.ext.getText as getContentText
import app.onboarding.OnboardingSlideFragment
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.onboarding.fragments.OnboardingContainerFragment
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import viewmodel.termsandconditions.StateResetViewModel

class TermsAndConditionsSlideFragment : OnboardingSlideFragment() {

    private val termsContent by lazy {
        // Throws on first access if the argument is missing.
        requireArguments().getParcelable<TermsAndConditions>("termsAndConditionsContent")!!
    }
    val viewModel: StateResetViewModel by activityViewModels()

    override val screenScreenNames = listOf(
        "budgeting_onboardingInfo_accountLinking",
        "budgeting_onboardingInfo_accountTypes",
        "budgeting_onboardingInfo_privacy"
    )

    override fun onSetupComplete() = with(binding) {
        // The shared state keeps whether the terms are accepted.
        termsAndConditionsCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setState(isChecked) }
        getStartedButton.setOnClickListener {
            finishOnboarding()
        }
    }

    private fun finishOnboarding() {
        // The container submits the accepted terms and moves on.
        (requireParentFragment() as OnboardingContainerFragment).onGetStartedClicked()

    }

    override fun showLastSlideState() {
        binding.termsAndConditionsCheckBox.apply {
            visibility = View.VISIBLE
            text = getContentText(R.string.budgeting_onboarding_termsAndConditions)
        }
        binding.nextButton.visibility = View.GONE
        binding.getStartedButton.visibility = View.VISIBLE
    }

    override fun onSlideContentUpdated() {
        // The powered-by label is shown only on the first slide.
        binding.poweredBy.visibility = if (position == 0) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Runs before onResume copies accepted onto the checkbox, so the box shows the state as
        // reset leaves it.
        viewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        binding.termsAndConditionsCheckBox.setChecked(viewModel.accepted)
    }

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }
}

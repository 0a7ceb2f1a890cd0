package rewards

import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment

/** The registration toolbar's close button: asks before leaving the form. */
class ToolbarListener(private val fragment: RewardsRegistrationFragment) : () -> Unit {
    override fun invoke() {
        fragment.confirmClose()
    }
}

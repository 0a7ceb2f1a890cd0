package rewards.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment
import app.rewards.snapshot.RewardsSnapshotFragment

class PopulateViewLambda(
    private val fragment: RewardsFragment
) {
    operator fun invoke() {
        // Commits even after state is saved; the added fragment may then be lost on restore.
        fragment.parentFragmentManager.beginTransaction()
            .add(R.id.rewardsFragmentContainer, RewardsSnapshotFragment())
            .commitAllowingStateLoss()
    }
}

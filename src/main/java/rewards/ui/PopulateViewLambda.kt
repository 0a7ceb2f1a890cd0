package rewards.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment
import app.rewards.snapshot.RewardsSnapshotFragment

class PopulateViewLambda(
    private val fragment: RewardsFragment
) {
    operator fun invoke() {
        // The snapshot sits in a container of the dashboard's own view, so it is the dashboard's child (in the
        // navigation host's manager it outlived the dashboard and stayed drawn over the screens opened from it).
        // Commits even after state is saved; the added fragment may then be lost on restore.
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.rewardsFragmentContainer, RewardsSnapshotFragment())
            .commitAllowingStateLoss()
    }
}

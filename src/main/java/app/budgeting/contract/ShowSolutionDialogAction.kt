/*
 * A banner callback that ignores the banner it gets. It has the solution detail fragment fetch
 * with no loader, a 100 ms delay and the partial banner id, running GetSolutionDataRef to refetch
 * failed solutions.
 */
package app.budgeting.contract

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment

class ShowSolutionDialogAction(
    private val fragment: SolutionDetailFragment,
) : (BannerView) -> Unit {
    override fun invoke(it: BannerView) {
        with(fragment) {
            fragment.fetchWithDefaults(
                GetSolutionDataRef(fragment),
                DataFetcher.LoaderType.NONE,
                delayMillis = 100,
                bannerId = fragment.partialBannerId,
            )
        }
    }
}

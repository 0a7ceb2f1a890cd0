/*
 * Handles a banner click by asking the fragment to fetch the latest terms, giving it a reference
 * that reloads them and an observer for the result.
 */
package termsandconditions

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.termsandconditions.fragments.AcceptAppTermsAndConditionsBaseFragment

internal class AcceptTermsClickHandler(private val fragment: AcceptAppTermsAndConditionsBaseFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        // Wraps the fragment so the fetch can later call its getLatestTermsAndConditions.
        val latestTermsReference = LatestTermsReference(fragment)

        with(fragment) {
            // A new TermsStateObserver is built on every click, bound to this fragment instance.
            fragment.fetch(
                    latestTermsReference,
                    bannerId = null,
                    callback = fragment.TermsStateObserver())
        }
    }
}

/*
 * Retry action for a banner that ignores the banner itself. It re-fetches reference data through
 * fetchWithDefaults, using getReferenceData and a new FlowObserversBinder as the callback.
 */
package app.registration

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment

class PersonalDetailsRetryHandler(
    private val fragment: PersonalDetailsFragment
) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
            with(fragment) {
                fragment.fetchWithDefaults(
                    fragment::getReferenceData,
                    callback = fragment.FlowObserversBinder()
                )
            }
    }
}

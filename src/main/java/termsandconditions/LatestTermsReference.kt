package termsandconditions

import com.ralrerix.myoldmutual.termsandconditions.fragments.AcceptAppTermsAndConditionsBaseFragment

/**
 * Requests the latest terms and conditions on the given fragment.
 */
internal class LatestTermsReference(private val fragment: AcceptAppTermsAndConditionsBaseFragment) : () -> Unit {

    /**
     * Holds only the fragment, so each call goes straight to it with nothing cached here.
     */
    override fun invoke() {
        fragment.getLatestTermsAndConditions()
    }
}

/*
 * Works as a function from a charity to a new CharityCard built in the fragment's context. The
 * card shows the charity's name and description and sends clicks, together with the charity, to
 * the fragment.
 */
package app.rewards

import com.ralrerix.myoldmutual.rewards.fragments.spend.donate.DonatePointsLandingFragment
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Charity
import instore.view.CharityCard
import app.listeners.DispatchingClickListener

class CharityItemFactory(private val fragment: DonatePointsLandingFragment) : (Charity) -> CharityCard {

    override fun invoke(charity: Charity): CharityCard {
        // requireContext throws if the fragment is not attached, so invoke may be called only
        // while it is.
        return CharityCard(fragment.requireContext()).apply {
            title = charity.name
            description = charity.description
            setOnClickListener(DispatchingClickListener(fragment, charity))
        }
    }
}

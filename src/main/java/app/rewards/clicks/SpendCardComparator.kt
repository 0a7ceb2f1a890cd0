/*
 * Orders spend landing cards by ascending priority with compareValues; equal priorities compare as
 * zero.
 */
package app.rewards.clicks

import com.ralrerix.myoldmutual.rewards.model.spend.landing.SpendLandingCard

class SpendCardComparator : Comparator<SpendLandingCard> {

    override fun compare(first: SpendLandingCard, second: SpendLandingCard): Int {
        return compareValues(first.priority, second.priority)
    }
}

/*
 * Maps a QualifyingNeed to its name, typed as Any?.
 */
package benefits

import com.ralrerix.myoldmutual.rewards.model.landing.QualifyingNeed

object QualifyingNeedSelector : (QualifyingNeed) -> Any? {
    override fun invoke(need: QualifyingNeed): Any? = need.name
}

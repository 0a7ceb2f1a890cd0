/*
 * Function object that maps a basic input option to its description text.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.model.BasicInputOption

object BeneficiaryOptionDescriptionGetter : (BasicInputOption) -> String {
    override fun invoke(option: BasicInputOption): String {
        return option.description
    }
}

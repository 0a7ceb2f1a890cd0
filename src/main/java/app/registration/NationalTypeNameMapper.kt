/*
 * Maps an IdType to its localized label. requireContext throws IllegalStateException if the
 * fragment is not attached.
 */
package app.registration

import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment
import com.ralrerix.myoldmutual.registration.model.IdType

class NationalTypeNameMapper(
    private val fragment: PersonalDetailsFragment
) : (IdType) -> String {
    override fun invoke(type: IdType): String {
        return fragment.requireContext().getString(type.labelResId)
    }
}

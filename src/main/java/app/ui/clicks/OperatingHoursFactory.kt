/*
 * Adapts an OperatingHoursEntry into an OperatingHoursItemView and can be used as a plain
 * function. Each item view takes its context from the wrapped ContactGroupView.
 */
package app.ui.clicks

import com.ralrerix.myoldmutual.contactus.model.OperatingHoursEntry
import com.ralrerix.myoldmutual.contactus.views.ContactGroupView

class OperatingHoursFactory constructor(private val view: ContactGroupView) :
    Function1<@kotlin.ParameterName(
        name = "it"
    ) OperatingHoursEntry, OperatingHoursItemView> {
    override operator fun invoke(it: OperatingHoursEntry): OperatingHoursItemView {
        return OperatingHoursItemView(view.context, it)
    }
}

/*
 * Shows one OperatingHoursEntry as a row with its days and times, each passed through its own
 * format string resource.
 */
package app.ui.clicks

import android.content.Context
import android.widget.LinearLayout
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.model.OperatingHoursEntry
import com.ralrerix.myoldmutual.databinding.ViewOperatingHoursItemBinding

class OperatingHoursItemView(context: Context, operatingHoursEntry: OperatingHoursEntry) :
    LinearLayout(context) {
    private val binding by viewBinding(ViewOperatingHoursItemBinding::class)

    /**
     * Text is set once at construction, and the view keeps no reference to the entry, so changing
     * the hours means building a new view.
     */
    init {
        binding.operatingDay.text =
            context.getString(R.string.contactUs_operatingDays_format, operatingHoursEntry.days)
        binding.operatingTime.text =
            context.getString(R.string.contactUs_operatingHours_format, operatingHoursEntry.times)
    }
}

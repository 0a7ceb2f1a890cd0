package contactus.feedback

import android.view.View
import com.ralrerix.myoldmutual.contactus.fragments.ContactUsFragment
import java.time.LocalDateTime

/** Records the time an item was clicked. */
class TrackItemClickFunction(private val fragment: ContactUsFragment): (View) -> Unit {
    override fun invoke(view: View) {
        // Overwrites any earlier pausedAt with the moment of this click.
        fragment.pausedAt = LocalDateTime.now()
    }
}

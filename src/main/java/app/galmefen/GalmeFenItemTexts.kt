package app.galmefen

import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import com.ralrerix.myoldmutual.profile.model.LifeCovered
import com.ralrerix.myoldmutual.view.InitialsView

// The names the life-covered row fills its views and reads a covered life by.

/** The life's name as shown on its row. */
internal val LifeCovered.fullName: String
    get() = displayName

/** The number of the life's government id (national id or passport). */
internal val LifeCovered.idNumber: String
    get() = governmentId.number

/** Both lines in capitals (or not). */
internal fun ValueDescriptionTextView.applyValueDescriptionTextView(isAllCaps: Boolean) {
    setAllCaps(valueAllCaps = isAllCaps, descriptionAllCaps = isAllCaps)
}

internal fun ValueDescriptionTextView.setValue(text: CharSequence?) {
    value = text
}

internal fun ValueDescriptionTextView.setDescription(text: CharSequence?) {
    description = text
}

internal fun InitialsView.setText(text: CharSequence?) {
    this.text = text
}

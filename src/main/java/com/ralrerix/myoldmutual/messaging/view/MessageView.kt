/*
 * A vertical LinearLayout that shows a message's icon, title, body and timestamp. XML attributes
 * fill the fields at construction. setFromMessage later fills them from a Contract: it takes the
 * icon URL and subject from its extras and formats createdAt in the device time zone. Title and
 * timestamp go through bindTextView with change adapters, and body goes through bindText.
 */
package com.ralrerix.myoldmutual.messaging.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import app.ui.bindings.TextChangedAdapter
import app.ui.bindings.VisibilityTextChangedAdapter
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMessageBinding
import app.image.Contract
import app.ui.loadImage
import java.time.ZoneId
import app.localization.Localization
import app.textbinding.bindText
import app.textbinding.bindTextView
import com.ralrerix.commonui.delegates.viewBinding

class MessageView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: ViewMessageBinding by viewBinding(ViewMessageBinding::class)

    var title by bindTextView(R.id.messageTitle, TextChangedAdapter(this, 0))

    var body by bindText(R.id.messageBody)

    var timestamp by bindTextView(R.id.messageTimestamp, VisibilityTextChangedAdapter(this, 0))

    /**
     * The delegated properties are declared above this block, so they are ready when it assigns to
     * them. The icon property has no backing field, so its later position does not matter.
     */
    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false

        // Attribute indices: 0 body, 1 icon, 2 timestamp, 3 title
        context.withStyledAttributes(attrs, R.styleable.MessageView) {
            // The icon is set only when the attribute exists, so a missing attribute leaves the
            // layout's image alone instead of hiding it through the null setter.
            if (hasValue(1)) {
                icon = getDrawable(1)
            }
            // getString returns null for an attribute that is not set, so these fields are then
            // set to null.
            title = getString(3)
            body = getString(0)
            timestamp = getString(2)
        }
    }

    var icon: Drawable?
        get() = binding.messageIcon.drawable
        set(value) {
            binding.messageIcon.setImageDrawable(value)
            // A null drawable hides the image view, and any other drawable shows it.
            binding.messageIcon.isVisible = value != null
        }

    fun setIconFromUrl(value: String?) {
        when {
            // A null or blank URL clears and hides the icon. Any other URL loads with the
            // information icon as placeholder.
            value == null || value.isNullOrBlank() -> icon = null
            else -> binding.messageIcon.loadImage(value, placeholder = ContextCompat.getDrawable(context, R.drawable.ic_information_outline))
        }
    }

    fun setFromMessage(message: Contract) {
        setIconFromUrl(message.extras.getString("thread_icon"))
        title = message.extras.getString("msgSubject")
        body = message.text
        // The conversion uses the system zone. For example, 22:30 UTC shows as 00:30 on the next
        // day on a UTC+2 device.
        timestamp = message.createdAt.toInstant()
            .atZone(ZoneId.systemDefault()).toLocalDateTime()
            .format(Localization.dateTimeFormatter(Localization.MESSAGE_TIMESTAMP_FORMAT))
    }
}

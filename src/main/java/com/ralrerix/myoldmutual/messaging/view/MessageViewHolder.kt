/*
 * A list row holder for inbox messages. It binds a Contract's icon, subject, text and creation
 * time, and it drives a selection checkbox. setChecked stores the flag, shows the checkbox and
 * hides the icon. setSelected ticks the box only when that stored flag is true, so setChecked must
 * come first.
 */
package com.ralrerix.myoldmutual.messaging.view

import androidx.core.content.ContextCompat
import app.ui.list.CheckableViewHolder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemInboxMessageBinding
import app.image.Contract
import app.ui.loadImage
import java.time.ZoneId
import app.localization.Localization
import app.chart.MessageStatus

class MessageViewHolder(itemView: View) : CheckableViewHolder(itemView) {

    companion object {
        /**
         * Built once and shared by every holder.
         */
        private val TIME_FORMATTER = Localization.dateTimeFormatter(Localization.INBOX_TIMESTAMP_FORMAT)
    }

    private var selected: Boolean = false

    /**
     * Bound on first use and reused each time the row is recycled.
     */
    private val binding by lazy {
        ListitemInboxMessageBinding.bind(itemView)
    }

    override fun bind(obj: Any) {
        // Non-Contract items return early, so the row keeps whatever it showed last.
        val message = obj as? Contract ?: return
        with(binding) {
            messageIcon.loadImage(
                message.extras.getString("thread_icon"),
                placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.ic_information_outline)
            )
            messageTitle.text = message.extras.getString("msgSubject")
            messageBody.text = message.text
            val ts = message.createdAt.toInstant()
                .atZone(ZoneId.systemDefault()).toLocalDateTime()
            messageTimestamp.text = ts.format(TIME_FORMATTER)
            // A null or blank subject hides the title. The font is then left unchanged, keeping
            // any typeface from an earlier bind.
            messageTitle.isGone = messageTitle.text.isNullOrBlank()
            if (!messageTitle.isGone) {
                // Read messages use the regular font and all other statuses use bold.
                val fontWeight =
                    if (message.status == MessageStatus.READ) R.font.montserrat_regular
                    else R.font.montserrat_bold
                messageTitle.typeface = ResourcesCompat.getFont(itemView.context, fontWeight)
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        selected = checked
        with(binding) {
            // INVISIBLE keeps the checkbox's space, so the row layout does not shift.
            checkbox.visibility = if (checked) View.VISIBLE else View.INVISIBLE
            messageIcon.isVisible = !selected
            if (!checked) {
                // Clears the tick so it does not carry over when checking is turned off.
                checkbox.isChecked = false
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        with(binding) {
            // For example, setChecked(false) followed by setSelected(true) leaves the box
            // unticked.
            checkbox.isChecked = this@MessageViewHolder.selected && selected
        }
    }
}

/*
 * Turns a button on or off according to which text fields hold text. One watcher per field records
 * whether that field is filled. Each change between empty and non-empty recomputes the button's
 * state over the fields that are currently visible. A change in visibility alone does not
 * recompute it, so updateEnabled has to be called after one.
 */
package app.imagefilter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.listeners.SimpleTextWatcher
import com.ralrerix.commonui.view.OMEditText

/**
 * Enables [button] only when every visible field in [fields] contains non-empty text.
 */
class RequiredFieldsGate(val button: View, vararg val fields: OMEditText) {

    var filledCount = 0
    val watchers = mutableMapOf<OMEditText, TextWatcher>()

    init {
        fields.forEach { field ->
            val watcher = FieldWatcher()
            field.addTextWatcher(watcher)
            watchers[field] = watcher
        }
    }

    fun updateEnabled() {
        // Hidden fields count on neither side. For example, with no visible fields both counts are
        // 0 and the button is enabled.
        val totalFields = fields.count { it.visibility == View.VISIBLE }
        val visibleFilled = fields.count {
            it.visibility == View.VISIBLE && (watchers[it] as? FieldWatcher)?.counted == true
        }
        button.isEnabled = visibleFilled >= totalFields
    }

    inner class FieldWatcher : SimpleTextWatcher {
        var counted = false

        override fun afterTextChanged(editable: Editable?) {
            // Acts only on transitions between empty and non-empty; an edit that keeps the field
            // filled changes nothing.
            val hasValue = editable?.isNotEmpty() == true
            when {
                !counted && hasValue -> {
                    filledCount++
                    counted = true
                    updateEnabled()
                }
                counted && !hasValue -> {
                    filledCount--
                    counted = false
                    updateEnabled()
                }
            }
        }
    }
}

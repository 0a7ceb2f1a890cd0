package app.listeners

import android.text.TextWatcher

/** A [TextWatcher] whose implementers override only [afterTextChanged]. */
interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

package com.ralrerix.myoldmutual.budgeting.views

import android.text.Editable
import android.text.TextWatcher
import com.ralrerix.commonui.view.OMEditText

/**
 * Watches one login field of [form]: once the field shows an error, each edit validates it again,
 * so the error clears as soon as the value is acceptable.
 */
class LoginFieldListener(
    private val form: ServiceProviderLoginFormView,
    private val field: OMEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (field.hasError()) form.validateField(field)
    }
}

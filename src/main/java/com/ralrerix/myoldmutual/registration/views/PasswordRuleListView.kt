/*
 * Shows a vertical list of four password-rule rows, gives every row the same theme mode and links
 * each row to one validity stream of a PasswordValidator. The theme is read from styled attribute
 * index 0 while the view is built, and later assignments to styling are passed on to all rows.
 * Rows react to password input only after bind is called; before that, each row keeps the validity
 * read from its own XML attributes.
 */
package com.ralrerix.myoldmutual.registration.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.ViewPasswordRuleListBinding
import app.validation2.PasswordValidator
import com.ralrerix.myoldmutual.home.views.getTheme as readThemeMode
import com.ralrerix.commonui.delegates.viewBinding

class PasswordRuleListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewPasswordRuleListBinding::class)

    init {
        orientation = VERTICAL
        // The attribute array is recycled once the theme is read, so it must not be used after
        // this block.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PasswordRuleListView
        ).apply {
            // read styling
            styling = readThemeMode(0)
            recycle()
        }
    }

    /**
     * A null assignment is ignored and an equal value does nothing, so the four rows are restyled
     * only when the mode really changes.
     */
    var styling: ThemeMode? = null
        set(value) {
            value?.let {
                if (field != it) {
                    field = it
                    binding.apply {
                        numberOfCharactersRule.styling = it
                        numberOfCapitalLettersRule.styling = it
                        specialCharacterRule.styling = it
                        sensitiveInfoRule.styling = it
                    }
                }
            }
        }

    /**
     * Binds each row to its own LiveData<Boolean>, so the length, uppercase, special-character and
     * username rules update on their own.
     */
    fun bind(lifecycleOwner: LifecycleOwner, passwordValidator: PasswordValidator) {
        binding.apply {
            numberOfCharactersRule.observe(lifecycleOwner, passwordValidator.lengthValid)
            numberOfCapitalLettersRule.observe(lifecycleOwner, passwordValidator.uppercaseValid)
            specialCharacterRule.observe(lifecycleOwner, passwordValidator.specialValid)
            sensitiveInfoRule.observe(lifecycleOwner, passwordValidator.usernameNotMatched)
        }
    }
}

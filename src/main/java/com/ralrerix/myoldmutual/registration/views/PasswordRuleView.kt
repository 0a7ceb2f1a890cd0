/*
 * Shows one password rule as a prompt text next to an icon for the valid or invalid state. Styled
 * attributes 0, 1 and 2 give the prompt, the starting validity and the theme. The theme sets the
 * invalid icon and the text colour, and validity chooses which icon is shown. observe lets a
 * LiveData<Boolean> drive validity for the owner's lifecycle.
 */
package com.ralrerix.myoldmutual.registration.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.ViewPasswordRuleBinding
import com.ralrerix.myoldmutual.home.views.getTheme as readThemeMode
import com.ralrerix.commonui.delegates.viewBinding

class PasswordRuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewPasswordRuleBinding::class)
    /**
     * Kept so that a theme change can redraw the icon that matches the current state.
     */
    private var valid: Boolean = false
    private var validIcon: Drawable? = null
    /**
     * Set only by the styling setter, so it stays null until a non-null theme mode arrives.
     */
    private var invalidIcon: Drawable? = null

    /**
     * The valid icon is loaded before setValid, so a row that starts valid shows its icon at once;
     * a row that starts invalid shows invalidIcon, which is null if styling has not been given a
     * mode.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PasswordRuleView
        ).apply {
            // read prompt
            binding.ruleGuide.text = getString(0)

            // read styling
            styling = readThemeMode(2)

            // get valid icon
            validIcon = AppCompatResources.getDrawable(context, R.drawable.ic_password_rule_valid)

            // read initial validity state
            setValid(getBoolean(1, false))

            recycle()
        }
    }

    var styling: ThemeMode? = null
        set(value) {
            value?.let {
                if (field != it) {
                    field = it
                    // DARK uses the dark invalid icon and white text, and every other mode uses
                    // the light icon and onyx text.
                    if (it == ThemeMode.DARK) {
                        invalidIcon = AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_password_rule_invalid_dark
                        )
                        binding.ruleGuide.setTextColor(ContextCompat.getColor(context, R.color.white))
                    } else {
                        invalidIcon = AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_password_rule_invalid_light
                        )
                        binding.ruleGuide.setTextColor(ContextCompat.getColor(context, R.color.onyx))
                    }
                    // The current icon is set again because invalidIcon may have just been
                    // replaced; for example, an invalid row switched to DARK now shows
                    // ic_password_rule_invalid_dark.
                    binding.ruleIcon.setImageDrawable(if (valid) validIcon else invalidIcon)
                }
            }
        }

    fun observe(lifecycleOwner: LifecycleOwner, liveData: LiveData<Boolean>) {
        // Each emitted value replaces the shown icon, and LiveData stops delivering once the owner
        // is destroyed.
        liveData.observe(lifecycleOwner) { setValid(it) }
    }

    private fun setValid(valid: Boolean) {
        this.valid = valid
        // update icon
        binding.ruleIcon.setImageDrawable(if (this.valid) validIcon else invalidIcon)
    }
}

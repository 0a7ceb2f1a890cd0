/*
 * Base fragment that wires password and confirm-password inputs to validators, a rule list and an
 * update button. Subclasses supply the views and the user's username, email address and mobile
 * number. The base class reads them once in onViewCreated to build the PasswordValidator.
 * validatePasswords runs both validators and decides which error the confirm field shows. The
 * order of setup in onViewCreated matters, because later steps read state set by earlier ones.
 */
package app.registration

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.animation.ThemedFragment
import app.dialogs.ClickDispatcher
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.imagefilter.RequiredFieldsGate
import app.interop.makeFocusable
import app.solritro.SolriTro
import app.validation2.PasswordValidator
import app.validation2.TextMatchValidator
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView
import app.feedback.dismissBanner

/**
 * Base fragment for updating the user's password
 */
abstract class BaseUpdatePasswordFragment : ThemedFragment, ScreenTrackable, FeedbackHost {

    constructor() : super()

    constructor(layout: Int) : super(layout)

    constructor(layout: Int, theme: Int) : super(layout, theme)

    /**
     * Screen name reported by trackCurrentScreen in onViewCreated.
     */
    override val screenName = "update_password"

    override var banner : BannerView? = null

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var updateButton: SolriTro

    abstract fun getPasswordInput() : OMEditText

    abstract fun getConfirmPasswordInput() : OMEditText

    abstract fun getRuleListView(): PasswordRuleListView

    abstract fun bindUpdateButtonState()

    abstract fun getUsername() : String

    abstract fun getEmailAddress() : String

    abstract fun getMobileNumber() : String

    abstract fun getButtonContainer() : ViewGroup

    open fun focusInput() {
        with(getButtonContainer()) {
            requestFocus()
            dismissBanner(false)
        }
    }

    /**
     * Example: if the password passes but the confirm text differs, the confirm field shows the
     * mismatch error and the method returns false. If the password fails, the confirm field shows
     * the below-standard error whatever its match result.
     */
    open fun validatePasswords(): Boolean {
        // Both validators run before any error is set, so each result reflects the current text.
        val isPasswordValid = getPasswordInput().validate()
        val areFieldsMatch = getConfirmPasswordInput().validate()
        getPasswordInput().setErrorVisible(!isPasswordValid)
        if (!isPasswordValid) {
            getConfirmPasswordInput().setError(R.string.error_passwordBelowStandard)
        } else {
            getConfirmPasswordInput().setErrorResource(
                    !areFieldsMatch,
                    R.string.error_passwordMismatch,
            )
        }
        return isPasswordValid && areFieldsMatch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        // The `!!` makes a layout without R.id.updateButton fail here with a NullPointerException.
        updateButton = view.findViewById<SolriTro>(R.id.updateButton)!!

        getPasswordInput().setValidator(
            PasswordValidator(getUsername(), getMobileNumber(), getEmailAddress()),
            null
        )
        // Compares the confirm text against the password input's own editText.
        getConfirmPasswordInput().setValidator(
            TextMatchValidator(getPasswordInput().editText),
            null
        )

        // The cast depends on the PasswordValidator installed just above; binding before
        // setValidator would break it.
        getRuleListView().bind(
            viewLifecycleOwner,
            getPasswordInput().validator as PasswordValidator
        )

        // Constructed only after updateButton is assigned, since it takes the button.
        RequiredFieldsGate(updateButton, getPasswordInput(), getConfirmPasswordInput())

        bindUpdateButtonState()

        getButtonContainer().makeFocusable()

        // Set last, so the click handler runs only after the validators and button state are in
        // place.
        updateButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onResume() {
        super.onResume()

        // Clears any banner and moves focus to the button container each time the fragment returns
        // to the foreground.
        dismissBanner()
        getButtonContainer().requestFocus()
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }
}

/*
 * Builds a login form at runtime from a list of field descriptions, checks each input against its
 * own description and returns the entered values encrypted. setUpForm creates one edit text per
 * field, tags it with that field and records its generated id. Those ids set the order used by the
 * flow helper, forEachInput and collectData. setUpCipherEngine must run before collectData, which
 * reuses one cipher for every value.
 */
package com.ralrerix.myoldmutual.budgeting.views

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.model.LoginField
import com.ralrerix.myoldmutual.databinding.ViewBudgetingServiceProviderLoginFormBinding
import com.ralrerix.commonui.delegates.viewBinding
import app.login.validation.LoginFieldValidator
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Dynamic login form based on [LoginField] metadata.
 */
class ServiceProviderLoginFormView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    private val binding: ViewBudgetingServiceProviderLoginFormBinding by viewBinding(
        ViewBudgetingServiceProviderLoginFormBinding::class
    )
    /**
     * Ids of the generated inputs in creation order. This list is the only way the form finds its
     * inputs again.
     */
    private val fieldIds: MutableList<Int> = mutableListOf()
    /**
     * Null until setUpForm runs.
     */
    var loginFields: List<LoginField>? = null
    var messages: LoginFormMessages? = null

    /**
     * Calling this again appends another set of inputs, because neither fieldIds nor the existing
     * children are cleared.
     */
    fun setUpForm(loginFields: List<LoginField>) {

        this.loginFields = loginFields

        // set up form fields
        loginFields.forEach { field ->
            with(OMEditText(context)) {
                id = View.generateViewId()
                // The field stored as the tag is read back by validateField and collectData to get
                // the label and rules.
                tag = field
                hint = field.label

                // Password fields get a visibility toggle and masked text. Any other field is
                // numeric only when its validation is NUMERIC, and plain text otherwise.
                inputType = when (field.dataType) {
                    LoginField.DataType.PASSWORD -> {
                        inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                        inputLayout.editText?.transformationMethod = PasswordTransformationMethod()
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }
                    else -> if (field.validation == LoginField.Validation.NUMERIC) InputType.TYPE_CLASS_NUMBER
                    else InputType.TYPE_CLASS_TEXT
                }

                optional = field.optional
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // validateField reads the errorCode of this validator, so each input needs its own
                // validator built from its field.
                setValidator(LoginFieldValidator(field))
                addTextWatcher(LoginFieldListener(this@ServiceProviderLoginFormView, this))

                // The view is added before its id is recorded, so every id in fieldIds belongs to
                // a child of this layout.
                this@ServiceProviderLoginFormView.addView(this)
                fieldIds.add(id)
            }
        }

        // let the helper reference all created fields
        binding.loginFieldFlow.referencedIds = fieldIds.toIntArray()
    }

    /**
     * Validates field against metadata. Shows error if necessary.
     */
    fun validateField(field: OMEditText): Boolean {
        // The casts below rely on the input having been created by setUpForm, which sets both the
        // validator and the field tag.
        field.validate()
        if (!field.isValid()) {
            val validator = field.validator as LoginFieldValidator
            val errorCode = validator.errorCode
            val tag = field.tag as LoginField
            val errorMessage = when (errorCode) {
                // Code 1 puts the field's label into the required-field message.
                1 ->
                    context.getString(R.string.budgeting_loginValidation_fieldIsRequired, tag.label)
                // Codes 2 and 3 share one message. Password fields get a fixed text, and any other
                // field shows its minLength and maxLength, such as 4 and 8.
                2, 3 ->
                    if (tag.dataType == LoginField.DataType.PASSWORD)
                        context.getString(R.string.budgeting_loginValidation_password)
                    else
                        context.getString(R.string.budgeting_loginValidation_fieldLength, tag.minLength, tag.maxLength)
                else -> null
            }
            // For any other code no message is shown, but the method still returns false.
            errorMessage?.apply { field.setError(this) }
        } else {
            field.clearError()
        }
        return field.isValid()
    }

    /**
     * Null until setUpCipherEngine runs. Without it, collectData fails at requireNotNull.
     */
    private var cipher: Cipher? = null

    /** Calls [action] for each input of the form, in form order. */
    fun forEachInput(action: (OMEditText) -> Unit) =
        fieldIds.forEach { action(requireViewById<OMEditText>(it)) }

    /**
     * Prepares the values' encryption (RSA/ECB/PKCS1Padding) with the provider key, Base64 of an
     * X.509 public key as served by budgeting/encryption-key.
     */
    fun setUpCipherEngine(encryptionKey: String) {
        // An invalid Base64 string or key encoding throws here, and the previous cipher stays in
        // place.
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(encryptionKey)))
        // After each doFinal the cipher returns to its initialised state, so collectData can
        // encrypt field after field with it.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
    }

    /** Each field's label with its value, encrypted by [setUpCipherEngine] and Base64-encoded. */
    fun collectData(): List<SimplifiedLoginField> {
        // One entry per input, in form order. The label stays readable and only the value is
        // encrypted.
        val data = mutableListOf<SimplifiedLoginField>()
        forEachInput { input ->
            val value = input.getTextString().orEmpty()
            // An empty input still yields a block. The padding is randomised, so the same value
            // encrypts differently each time. With a 2048-bit key each value becomes 256 bytes, or
            // 344 Base64 characters. Values longer than the key size minus 11 bytes make doFinal
            // throw.
            data.add(SimplifiedLoginField((input.tag as LoginField).label,
                Base64.getEncoder().encodeToString(requireNotNull(cipher).doFinal(value.toByteArray(Charsets.UTF_8)))))
        }
        return data
    }


    /**
     * Holds two optional texts, both null until a caller sets them.
     */
    class LoginFormMessages {

        var primaryText: String? = null
        var secondaryText: String? = null
    }
}

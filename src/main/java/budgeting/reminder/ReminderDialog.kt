/*
 * Builds and shows a non-cancelable alert dialog. Its heading, message, two buttons, optional
 * radio list of reminder choices and optional input field are all set up before show(). Each text
 * can come from a string resource or a plain string, and the resource wins when both are set. The
 * companion has two preset builders. The reminder builder reads its choices as JSON from remote
 * config and gives each one an action that notifies the caller, stores the reminder through the
 * view model, then shows a follow-up alert or a success banner and logs an analytics event.
 */
package budgeting.reminder

import analytics.putInt
import android.app.AlertDialog
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.feedback.MessageHost
import app.fragment.ext.getFormattedQuantityText
import app.fragment.ext.getFormattedText
import budgeting.reminder.AnalyticsBundle
import app.ui.CheckedChangeListener
import app.ui2.ReminderViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.NotificationType
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.model.InputField
import com.ralrerix.myoldmutual.budgeting.model.ReminderOption
import com.ralrerix.myoldmutual.databinding.ViewBudgetingDialogBinding
import com.ralrerix.myoldmutual.databinding.ViewReminderAlertDismissBinding
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import serializers.SerializerHolder as JsonHolder

class ReminderDialog(private val context: Context) {
    /**
     * The binding is inflated in the constructor, so its views already exist before any setter or
     * show() touches them.
     */
    val binding = ViewBudgetingDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Because the dialog is not cancelable, the back key and outside taps leave it open, and
     * closing it is left to code that dismisses it.
     */
    val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(false).create()
    val alertDialog get() = dialog

    /**
     * In show(), each resource id takes priority over the matching plain-text field. Each builder
     * setter returns this so calls can be chained.
     */
    private var titleResId: Int? = null
    var titleText: String? = null

    fun setTitleResId(@StringRes resId: Int): ReminderDialog = apply { this.titleResId = resId }

    var messageText: String? = null
    private var messageResId: Int? = null
    fun setMessageResId(@StringRes resId: Int): ReminderDialog = apply { this.messageResId = resId }

    private var secondaryButtonResId: Int? = null
    var secondaryButtonText: String? = null
    fun setSecondaryButtonResId(@StringRes resId: Int): ReminderDialog = apply { this.secondaryButtonResId = resId }

    private var primaryButtonResId: Int? = null
    var primaryButtonText: String? = null
    fun setPrimaryButtonResId(@StringRes resId: Int): ReminderDialog = apply { this.primaryButtonResId = resId }

    var onCloseAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null
    /**
     * The var above already compiles to a JVM setter named setOnCloseAction with the same
     * parameter type. This chaining setter therefore needs a different JVM name to avoid a
     * signature clash.
     */
    @JvmName("withOnCloseAction") fun setOnCloseAction(action: () -> Unit): ReminderDialog = apply { this.onCloseAction = action }

    private val otpInput = lazy { binding.otpInput }
    /**
     * When this list is non-null and non-empty, show() turns each entry into a radio button and
     * starts with the primary button disabled.
     */
    var reminderOptions: List<ReminderOptionConfig>? = null

    companion object Factory {
        /** This factory, as callers reach it through ReminderDialog.factory. */
        val factory: Factory get() = this

        /**
         * Tells the customer their linked accounts are being refreshed. The primary button runs
         * [onClose], the secondary one [onDismiss]; either closes the dialog.
         */
        fun createRefreshAccountsDialog(context: Context, onDismiss: ClickListener, onClose: () -> Unit): ReminderDialog =
            ReminderDialog(context)
                .setMessageResId(R.string.budgeting_banner_currentlyBusy)
                .setPrimaryButtonResId(R.string.button_ok)
                .setSecondaryButtonResId(R.string.button_dismiss)
                .setOnCloseAction(onClose)
                .apply { onDismissAction = { onDismiss.onClick() } }

        /**
         * Builds the link-accounts reminder dialog. The choices come entirely from the remote
         * config JSON, so changing that string changes what the user sees without any code change.
         */
        fun create(
            fragment: Fragment,
            digitalId: String,
            reminderViewModel: ReminderViewModel,
            remoteConfig: FirebaseRemoteConfig,
            screenName: String,
            showBanner: Boolean = true,
            onOptionSelected: OptionSelectedListener
        ): ReminderDialog {
            // Lazily creates the shared Json instance on first use.
            val json: Json = synchronized(JsonHolder.lock) {
                // The check runs inside the lock, so concurrent first callers create the shared
                // instance once and later callers reuse it.
                if (JsonHolder.json == null) {
                    JsonHolder.json = JsonHolder.createJson()
                }
                requireNotNull(JsonHolder.json)
            }
            // decodeFromString throws if the config value is not a JSON list matching
            // ReminderOption, and then no dialog is built.
            val reminderOptions: List<ReminderOption> = json.decodeFromString(
                ListSerializer(ReminderOption.serializer()),
                remoteConfig.getString("budgeting_linkAccounts_reminderOptions")
            )

            val dialog = ReminderDialog(fragment.requireContext())
            dialog.setTitleResId(R.string.reminder_budgetingLinkAccount_heading)
            dialog.setMessageResId(R.string.reminder_budgetingLinkAccount_content)
            dialog.setSecondaryButtonResId(R.string.button_cancel)
            dialog.setPrimaryButtonResId(R.string.button_confirm)
            // Each option's action runs in a fixed order: the caller's callback, then setReminder
            // with the option's days (null included), then UI feedback chosen by whether days is
            // null.
            dialog.reminderOptions = reminderOptions.map { reminderOption ->
                ReminderOptionConfig(reminderOption.text, {
                    onOptionSelected.onOptionSelected(reminderOption)
                    reminderViewModel.setReminder(
                        digitalId, reminderOption.days, NotificationType.BUDGETING_LINK_ACCOUNT
                    )
                    // Null days marks the don't-remind choice. A separate non-cancelable alert
                    // explains it, and a dedicated analytics event is logged instead of showing a
                    // banner.
                    if (reminderOption.days == null) {
                        val binding = ViewReminderAlertDismissBinding.inflate(fragment.layoutInflater)
                        val dialog = AlertDialog.Builder(fragment.requireContext())
                            .setView(binding.root)
                            .setCancelable(false)
                            .create()
                        binding.reminderDismissedAlertPrimaryButton.setOnClickListener(DismissDialogClickListener(dialog, 0))
                        binding.reminderMessage.text = fragment.getFormattedText(R.string.budgeting_reminder_alert_dismissContent)
                        dialog.show()

                        MyRalreRixApplication.analytics.logEvent(
                            FirebaseAnalytics.Event.SELECT_CONTENT,
                            AnalyticsBundle.of(
                                FirebaseAnalytics.Param.CONTENT_TYPE,
                                "key",
                                "budgeting_onboardingDontRemindMeClicked",
                                "value",
                                FirebaseAnalytics.Param.CONTENT_TYPE,
                                "budgeting_onboardingDontRemindMeClicked",
                                FirebaseAnalytics.Param.ITEM_ID,
                                "key",
                                screenName,
                                "value",
                                FirebaseAnalytics.Param.ITEM_ID,
                                screenName
                            )
                        )
                    } else {
                        // This requires the fragment to be attached to a MainActivity; otherwise
                        // the cast throws.
                        val activity = fragment.activity as MainActivity
                        // Only fragments implementing MessageHost get the success banner. Every
                        // non-null choice still reaches the analytics event below.
                        if (fragment is MessageHost) {
                            // days serves as both the plural quantity and the format argument. For
                            // example, 7 picks the plural form for 7 and inserts 7 into it.
                            val notificationBanner = activity.buildBannerWithText(
                                BannerView.BannerType.SUCCESS,
                                fragment.getFormattedQuantityText(
                                    R.plurals.budgeting_banner_reminder_success_message,
                                    reminderOption.days.toInt(),
                                    reminderOption.days.toInt()
                                ),
                                BannerView.Longevity.LONG,
                                forceButtonsOnNewLine = false,
                                action = null
                            )
                            activity.queueBanner(notificationBanner)
                            // The banner is always queued. When showBanner is false, the next
                            // queued banner is published straight away instead of waiting.
                            if (!showBanner) {
                                activity.publishNextBanner()
                            }
                        }

                        with(MyRalreRixApplication.analytics) {
                            val params = ParamsBuilder.build(
                                FirebaseAnalytics.Param.CONTENT_TYPE,
                                "budgeting_onboardingRemindMeClicked",
                                FirebaseAnalytics.Param.ITEM_ID,
                                screenName
                            )
                            // The day count is added as an int alongside the two string pairs, and
                            // then the built bundle is logged.
                            params.putInt("days", reminderOption.days.toInt())
                            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params.bundle)
                        }
                    }
                })
            }
            return dialog
        }
    }

    var inputField: InputField? = null

    /**
     * Fills the views from the fields set so far, then shows the dialog. If a part has neither an
     * id nor text, the heading keeps its layout default and the message and buttons are not made
     * visible.
     */
    fun show() {
        (titleResId?.let(context::getString) ?: titleText)
            ?.let(binding.heading::setText)
        (messageResId?.let(context::getString) ?: messageText)
            ?.let { messageText ->
                binding.message.apply {
                    visibility = View.VISIBLE
                    text = messageText
                }
            }

        // getDimension returns pixels already scaled for the screen, which is why the text size
        // below is set with COMPLEX_UNIT_PX rather than being scaled again.
        val reminderOptionTextSize = context.resources.getDimension(R.dimen.text_small)

        @ColorInt val reminderOptionTextColor = ContextCompat.getColor(context, R.color.onyx)

        // An empty list is treated like null: the group stays hidden and no radio buttons are
        // added.
        reminderOptions?.takeUnless { it.isEmpty() }?.let { reminderOptions ->
            binding.reminderOptionsGroup.visibility = View.VISIBLE
            binding.primaryButton.isEnabled = false
            for (reminderOption in reminderOptions) {
                val radioButton = AppCompatRadioButton(context, null, R.attr.omRadioButtonStyle).apply {
                    // RadioGroup tracks the checked button by view id, so each created button
                    // needs a fresh, unique id.
                    id = View.generateViewId()
                    text = reminderOption.text
                    setTextColor(reminderOptionTextColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, reminderOptionTextSize)
                }
                // Stores the button on its config so the option and its view can be matched later.
                reminderOption.view = radioButton
                binding.reminderOptionsGroup.addView(radioButton)
            }
            // The listener is given the whole dialog rather than a single option.
            binding.reminderOptionsGroup.setOnCheckedChangeListener(
                CheckedChangeListener(
                    this
                )
            )
        }

        // The InputField is stored as the view's tag so it can be read back from the view itself.
        inputField?.let {
            binding.otpInput.hint = it.label
            binding.otpInput.visibility = View.VISIBLE
            binding.otpInput.tag = it
        }

        (primaryButtonResId?.let(context::getString) ?: primaryButtonText)?.let { primaryButtonText ->
            binding.primaryButton.apply {
                this.text = primaryButtonText
                this.visibility = View.VISIBLE
                // The primary and secondary buttons share one listener class and are told apart by
                // index 0 and 1.
                this.setOnClickListener(RadioDialogClickListener(this@ReminderDialog, 0))
                // Null or empty options give true and a non-empty list gives false. With three
                // choices, for example, the button stays disabled, repeating the state set
                // earlier, until something re-enables it.
                this.isEnabled = reminderOptions?.isEmpty() ?: true
            }
        }

        (secondaryButtonResId?.let(context::getString) ?: secondaryButtonText)?.let { cancelButtonText ->
            binding.secondaryButton.apply {
                this.text = cancelButtonText
                this.visibility = View.VISIBLE
                this.setOnClickListener(RadioDialogClickListener(this@ReminderDialog, 1))
            }
        }

        dialog.show()
    }

    /**
     * view stays null until show() creates the radio button. action may be null.
     */
    data class ReminderOptionConfig(val text: String, val action: (() -> Unit)?, var view: AppCompatRadioButton? = null)

    /**
     * This is a fun interface, so callers can pass a lambda. It receives the chosen option before
     * the reminder is stored.
     */
    fun interface OptionSelectedListener {
        fun onOptionSelected(option: ReminderOption)
    }

    /**
     * This is a fun interface, so callers can pass a lambda. It is the type that the small adapter
     * classes wrap into no-argument functions.
     */
    fun interface ClickListener {
        fun onClick()
    }
}

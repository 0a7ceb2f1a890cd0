package com.ralrerix.myoldmutual.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import app.feedback.UserPreferences
import com.ralrerix.myoldmutual.databinding.ViewSettingsitemSwitchBinding
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.views.SettingsItemView
import settings.views.DatabaseProvider
import app.db.dao.PairUseCase

/**
 * A settings row made of an icon and a switch.
 */
class SwitchSettingsItem(context: Context, attrs: AttributeSet?) :

    SettingsItemView<ViewSettingsitemSwitchBinding>(context, attrs) {

    /** Clients listening to changes in the state of the internal switch. */
    @JvmField
    val listeners: MutableList<CheckedChangeListener> = mutableListOf()
    /**
     * Resolved on first access only, not when the view is constructed.
     */
    internal val preferenceDao: PairUseCase by lazy(DatabaseProvider)
    internal var onPreferenceBoundListener: (() -> Unit)? = null

    init {
        // The switch's listener also fires when setChecked changes the state, so programmatic
        // changes notify listeners as well. Setting the same state again does not notify them.
        binding.itemSwitch.setOnCheckedChangeListener { _, checked ->
            listeners.forEach {
                // Passes this row rather than the inner switch, so one listener can tell rows
                // apart.
                it.onCheckedChanged(this, checked)
            }
        }
    }

    override val textView: TextView
        get() = binding.itemSwitch

    override val iconView: ImageView
        get() = binding.itemIcon

    override fun getBindingClass(): KClass<ViewSettingsitemSwitchBinding> =
        ViewSettingsitemSwitchBinding::class

    /** Sets the state of the internal switch. */
    fun setChecked(onOrOff: Boolean): Unit =
        binding.itemSwitch.setChecked(onOrOff)

    /**
     * Replaces any earlier listener; null clears it.
     */
    fun setOnPreferenceBoundListener(listener: (() -> Unit)?): Unit =
        Unit.also { onPreferenceBoundListener = listener }

    /** The user preference this switch shows and changes, once bound. */
    var preferenceKey: String? = null
        private set

    /**
     * Shows the [fragment] user's boolean preference [key] on the switch, then tells the listener
     * set by [setOnPreferenceBoundListener] (which may start listening for changes).
     */
    fun <F> bindToPreference(fragment: F, key: String) where F : Fragment, F : UserPreferences {
        preferenceKey = key
        setChecked(with(fragment) { getBooleanPreference(key) })
        onPreferenceBoundListener?.invoke()
    }

    /**
     * Runs [operation] on the IO dispatcher within [scope] and logs the message built by [onError]
     * if it fails for any reason other than cancellation.
     */
    fun runDatabaseOperation(
        scope: LifecycleCoroutineScope,
        operation: suspend () -> Unit,
        onError: (Throwable) -> String
    ) {
        // The scope is cancelled when its lifecycle is destroyed, which cancels a pending
        // operation with it.
        val job = scope.launch(Dispatchers.IO) {
            operation()
        }
        // The cause is null on success and a CancellationException on cancellation; only other
        // failures are logged.
        job.invokeOnCompletion { case ->
            if (case != null && case !is CancellationException)
                Log.e(logTag, onError(case))
        }
    }

    /**
     * Notified when the internal switch of a [SwitchSettingsItem] changes its state.
     */
    fun interface CheckedChangeListener {

        /**
         * @param item the [SwitchSettingsItem] whose switch changed
         * @param checked the new state of the switch
         */
        fun onCheckedChanged(item: SwitchSettingsItem, checked: Boolean)
    }

    companion object {

        @JvmField
        val logTag = SwitchSettingsItem::class.simpleName
    }
}

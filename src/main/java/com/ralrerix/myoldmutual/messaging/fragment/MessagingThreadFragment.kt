/*
 * Shows one inbox message in a MessageView, chosen by the transactionId fragment argument, and
 * marks it read when its status is not READ. The view model comes from the host activity's store
 * and default factory, so the inbox it reads is the one other fragments of that activity share.
 * The binding's bind function is found by reflection at property setup.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import app.feedback.ScreenTrackable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentMessagingThreadBinding
import app.messaging.MessagingViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.chart.MessageStatus

class MessagingThreadFragment : Fragment(R.layout.fragment_messaging_thread),
    ScreenTrackable {

    // Looks up the generated static bind() of the binding class
    private val binding: FragmentMessagingThreadBinding by FragmentViewBindingDelegate(
        FragmentMessagingThreadBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentMessagingThreadBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName = "messaging_messageThread"

    /**
     * ViewModelStoreProvider and ViewModelFactoryProvider both go through requireActivity, so this
     * is the activity-scoped instance and the fragment must be attached before the first access.
     */
    private val viewModel by createViewModelLazy(
        MessagingViewModel::class,
        ViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )
    /**
     * Evaluated on first use in onViewCreated. It throws if the fragment has no arguments or if
     * transactionId is absent.
     */
    private val transactionId by lazy { requireNotNull(requireArguments().getString("transactionId")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this) {}
        with(viewModel) {
            // A null inbox counts as empty. If no message matches, nothing is bound and the view
            // keeps its layout defaults.
            inbox.value.orEmpty().find { it.transactionId == transactionId }?.let { message ->
                binding.messageView.setFromMessage(message)
                // The check stops markAsRead from being called again for a message that is already
                // read.
                if (message.status != MessageStatus.READ) {
                    markAsRead(transactionId)
                }
            }
        }
    }

    companion object
}

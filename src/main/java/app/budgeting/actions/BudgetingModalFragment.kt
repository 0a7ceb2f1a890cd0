/*
 * Shows the budgeting modal: it inflates its own layout, reads a ModalConfig from the
 * "modalConfig" argument, and wires the footer's click listeners from the config's button array.
 * ModalConfig carries the theme, the background theme and the buttons. As a Parcelable, though, it
 * writes only a single int, and it reads back into an empty config. So a config restored from a
 * parcel has null buttons, and the footer gets no listeners.
 */
package app.budgeting.actions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.ModalFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.ClickableTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentModalBudgetingBinding
import kotlin.reflect.KFunction

class BudgetingModalFragment : ModalFragment() {

    /**
     * The bind function is found by reflection as the first member named "bind". If none exists,
     * NoSuchMethodException is thrown when the fragment is constructed.
     */
    private val binding: FragmentModalBudgetingBinding by FragmentViewBindingDelegate(
        FragmentModalBudgetingBinding::class.members.firstOrNull { it.name == "bind" } as? KFunction<FragmentModalBudgetingBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val modalConfig by lazy {
        // The config is read once, on first access. It throws if the argument was never set.
        requireArguments().getParcelable<ModalConfig>("modalConfig")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_modal_budgeting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first and last entries are used. With a one-element array, that same listener
        // is passed twice.
        if (!modalConfig.buttons.isNullOrEmpty()) {
            modalConfig.buttons?.let {
                binding.footer.setOnClickListeners(
                    it.first(),
                    it.last()
                )
            }
        }
    }

    class ModalConfig : ModalFragment.Config {

        /**
         * When no parent styling is given, the background theme equals the main theme.
         */
        constructor(styling: ThemeMode, parentStyling: ThemeMode = styling) : super() {
            this.theme = styling
            this.backgroundTheme = parentStyling
        }

        constructor() : super()

        var buttons : Array<ClickableTextView.ClickListener>? = null

        /**
         * None of theme, backgroundTheme or buttons is written, so they do not survive parcelling.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        private class ModalConfigCreator : Parcelable.Creator<ModalConfig> {
            override fun createFromParcel(parcel: Parcel): ModalConfig {
                // The marker int is read and discarded, and the result comes from the no-argument
                // constructor.
                parcel.readInt()
                return ModalConfig()
            }

            override fun newArray(size: Int): Array<ModalConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ModalConfig> = ModalConfigCreator()
        }
    }

    companion object
}

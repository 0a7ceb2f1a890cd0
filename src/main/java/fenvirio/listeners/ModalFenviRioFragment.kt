/*
 * Shows the FenviRio success modal. Its config arrives as the "modalConfig" Parcelable argument,
 * and once the view exists the config message fills the reference number field while the contact
 * line gets styled text. ModalConfig carries the message plus foreground and background themes,
 * and it writes and reads them in one fixed parcel order.
 */
package fenvirio.listeners

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.ModalFragment
import app.fragment.ext.getStyledText
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentModalFenvirioBinding
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class ModalFenviRioFragment : ModalFragment() {

    // The binding is created through the generated static "bind" function, looked up by name
    @Suppress("UNCHECKED_CAST")
    private val binding by FragmentViewBindingDelegate(
        FragmentModalFenvirioBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentModalFenvirioBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val modalConfig: ModalConfig by lazy {
        // Resolved lazily on first access; it throws when the arguments are missing or hold no
        // "modalConfig" entry.
        requireNotNull(requireArguments().getParcelable("modalConfig"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated here directly rather than through the binding.
        return inflater.inflate(R.layout.fragment_modal_fenvirio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null message leaves the field empty.
        binding.referenceNumber.text = modalConfig.message
        // Update contact us text

        binding.referenceNumberContactUs.text = getStyledText(R.string.fenvirio_successModal_referenceNumber_contactUs)
    }

    companion object

    class ModalConfig : ModalFragment.ModalConfig {

        /**
         * parentStyling defaults to theme, so a call with one argument uses the same theme for
         * both.
         */
        constructor(theme: ThemeMode, parentStyling: ThemeMode = theme) : super() {
            this.theme = theme
            this.backgroundTheme = parentStyling
        }

        /**
         * No-argument form used by CREATOR, which then fills the fields from the parcel.
         */
        constructor() : super()

        var message: CharSequence? = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ModalConfig> {

                override fun createFromParcel(parcel: Parcel): ModalConfig {
                    // Reads back the int, message and themes written in writeToParcel so reads and
                    // writes stay aligned; the result always comes from the no-argument constructor.
                    parcel.readInt()
                    return ModalConfig().apply {
                        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                        // valueOf throws for a name that matches no ThemeMode, and !! throws if
                        // the string read back is null.
                        theme = ThemeMode.valueOf(parcel.readString()!!)
                        backgroundTheme = ThemeMode.valueOf(parcel.readString()!!)
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<ModalConfig>(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The leading int is a fixed marker that createFromParcel reads and discards; the
            // order int, message, theme, backgroundTheme must match the reads.
            out.writeInt(1)
            TextUtils.writeToParcel(message, out, flags)
            out.writeString(theme.name)
            out.writeString(backgroundTheme.name)
        }
    }
}

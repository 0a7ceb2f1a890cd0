/*
 * Shows a QR code with a subtitle in a modal built on ModalFragment. Callers go through the
 * companion's showModal, either with a createConfig default tuned by a lambda or with a ready
 * config. It clears the parent container and swaps in this fragment in a back-stack transaction,
 * passing the config through ModalFragment.newInstance. The fragment reads the config lazily from
 * its arguments under "modalConfig". ModalQrConfig parcels a marker int, the QR data and the
 * subtitle.
 */
package rewards.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentModalQrBinding
import app.feedback.ModalFragment

/**
 * A modal Fragment that can show a QR Code Image with a subtitle.
 */
class ModalQrFragment : ModalFragment() {
    private val binding by viewBinding<FragmentModalQrBinding>()
    /**
     * Lazy, so the arguments are first read after the fragment is attached; a missing or null
     * entry throws.
     */
    private val config: ModalQrConfig by lazy {
        requireArguments().getParcelable<ModalQrConfig>("modalConfig")!!
    }

    override val modalConfig: ModalQrConfig
        get() = config

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_modal_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or blank qrData leaves the QR view as the layout defines it and keeps the text's
        // padding.
        if (!modalConfig.qrData.isNullOrBlank()) {
            binding.qrCodeView.apply {
                visibility = View.VISIBLE
            }.setCode(
                modalConfig.qrData!!,
                modalConfig.qrSubtitle!!,
            )

            // The secondary text's padding is cleared only when a QR code is shown.
            binding.secondaryContentTextView.setPadding(0, 0, 0, 0)
        }
    }

    companion object ModalQrFragmentFactory {
        /**
         * Defaults are a light theme for both theme and background, centred primary content, no
         * drawer mode, no secondary button and no analytics.
         */
        fun createConfig(): ModalQrConfig {
            val content = ModalQrConfig(ThemeMode.LIGHT)
            content.primaryGravity = Gravity.CENTER_HORIZONTAL
            content.drawerMode = false
            content.secondaryButtonText = null
            content.analyticsEnabled = false

            return content
        }

        /** [showModal] with a new config set up by [configure]. */
        fun showModal(
            context: Context,
            fragmentManager: FragmentManager,
            parentLayout: Int,
            configure: ModalQrConfig.() -> Unit
        ) = showModal(context, fragmentManager, parentLayout, createConfig().apply(configure))

        fun showModal(
            context: Context,
            fragmentManager: FragmentManager,
            parentLayout: Int,
            config: ModalFragment.ModalConfig
        ) {
            // context must be an Activity that holds a view with id parentLayout, otherwise the
            // cast or !! throws; existing child views are removed before the fragment takes the
            // container.
            val parentView: View = (context as Activity).findViewById<View>(parentLayout)!!
            (parentView as ViewGroup).removeAllViews()

            val transaction = fragmentManager.beginTransaction()

            // The first pair plays on show and hide, the second when the back stack is popped, so
            // the modal slides up in and down out both ways.
            transaction.setCustomAnimations(
                R.anim.slide_in_up, R.anim.slide_out_down,
                R.anim.slide_in_up, R.anim.slide_out_down
            )

            transaction.replace(
                parentLayout,
                ModalQrFragment::class.java,
                ModalFragment.newInstance(config),
                ModalQrFragment::class.simpleName
            )
            // The back-stack entry lets Back dismiss the modal and restore what was in the
            // container.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    class ModalQrConfig: ModalFragment.ModalConfig {

        var qrData: String? = null
        var qrSubtitle: String? = null

        /** The same subtitle under the name the spend confirmation uses. */
        var qrTitle: String?
            get() = qrSubtitle
            set(value) {
                qrSubtitle = value
            }

        /**
         * parentStyling defaults to theme, so passing one theme sets both theme and
         * backgroundTheme.
         */
        constructor(theme: ThemeMode, parentStyling: ThemeMode = theme) {
            this.theme = theme
            this.backgroundTheme = parentStyling
        }

        constructor() {
            // No-op EMPTY constructor for parcels
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Write order is int, qrData, qrSubtitle, and createFromParcel must read in this same
            // order.
            out.writeInt(1)
            out.writeString(qrData)
            out.writeString(qrSubtitle)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ModalQrConfig> {
                override fun createFromParcel(parcel: Parcel): ModalQrConfig {
                    // Reads what writeToParcel wrote, in the same order, so the parcel is read in step.
                    parcel.readInt()
                    return ModalQrConfig().apply {
                        qrData = parcel.readString()
                        qrSubtitle = parcel.readString()
                    }
                }

                // Called by the framework to size arrays when unparcelling lists of configs.
                override fun newArray(size: Int): Array<ModalQrConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

package app.budgeting.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentInsureClaimsNotificationActionSheetBinding

/**
 * Bottom sheet of the claim image upload: take a photo or pick from the gallery. Each choice runs
 * its callback and closes the sheet; a choice shows only when its callback is given (a sheet the
 * system recreates has none).
 */
class InsureClaimsActionSheet(
    private val heading: String = "",
    private val onCameraClicked: (() -> Unit)? = null,
    private val onGalleryClicked: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_insure_claims_notification_action_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentInsureClaimsNotificationActionSheetBinding.bind(view)
        binding.title.text = heading
        binding.openCameraButton.isVisible = onCameraClicked != null
        binding.openCameraButton.setOnClickListener {
            onCameraClicked?.invoke()
            dismiss()
        }
        binding.openGalleryButton.isVisible = onGalleryClicked != null
        binding.openGalleryButton.setOnClickListener {
            onGalleryClicked?.invoke()
            dismiss()
        }
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}

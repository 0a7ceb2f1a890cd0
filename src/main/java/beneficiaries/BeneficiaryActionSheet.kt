/*
 * A bottom sheet offering up to three beneficiary actions: split percentages, edit and delete.
 * Each action row is shown only when the caller passes its callback, and each label comes from a
 * string resource that the caller may override. onCreateView inflates the layout. onViewCreated
 * then reads the inflated views through the binding delegate, so it must run after the view
 * exists. Every button click goes to a DispatchingClickListener built from that button's callback
 * and this sheet.
 */
package beneficiaries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesActionSheetBinding
import kotlin.reflect.full.staticFunctions
import kotlin.reflect.KFunction
import app.listeners.DispatchingClickListener

class BeneficiaryActionSheet @JvmOverloads constructor(
    private val onSplitClick: (() -> Unit)? = null,
    private val onEditClick: (() -> Unit)? = null,
    private val onDeleteClick: (() -> Unit)? = null,
    @StringRes private val splitLabelRes: Int = R.string.beneficiariesLanding_actionSheet_splitPercentage,
    @StringRes private val editLabelRes: Int = R.string.beneficiariesLanding_actionSheet_edit,
    @StringRes private val deleteLabelRes: Int = R.string.beneficiariesLanding_actionSheet_multi_delete,
) : BottomSheetDialogFragment(), BottomSheetContent {
    // The binding's static bind() is looked up by name via reflection.
    private val binding by FragmentViewBindingDelegate<FragmentBeneficiariesActionSheetBinding>(
        FragmentBeneficiariesActionSheetBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentBeneficiariesActionSheetBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_beneficiaries_action_sheet, container, false)

    /**
     * Labels are filled before the buttons are wired. Any label can still be read while its row is
     * hidden, because only the row's visibility changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.splitPercentageLabel.text = getString(splitLabelRes)
        binding.editBeneficiaryLabel.text = getString(editLabelRes)
        binding.deleteBeneficiariesLabel.text = getString(deleteLabelRes)

        binding.splitPercentage.bindActionButton(onSplitClick)
        binding.editBeneficiary.bindActionButton(onEditClick)
        binding.deleteBeneficiaries.bindActionButton(onDeleteClick)
    }

    /**
     * A null action sets the row to GONE, yet a listener is still attached with that null action.
     * With split and delete given and edit null, only two rows show.
     */
    private fun View.bindActionButton(action: (() -> Unit)?) {
        visibility = if (action != null) View.VISIBLE else View.GONE
        setOnClickListener(DispatchingClickListener(action, this@BeneficiaryActionSheet))
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}

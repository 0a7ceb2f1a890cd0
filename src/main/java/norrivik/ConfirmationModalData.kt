/*
 * Content of the success modal after a redemption; a flow overrides the default button label and
 * nav destination only where it needs different ones, as donations do.
 */
package norrivik

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R

data class ConfirmationModalData(
    val primaryHeading: CharSequence?,
    val primaryContent: CharSequence?,
    val secondaryContent: CharSequence? = null,
    val hasQrCode: Boolean = false,
    @param:StringRes val primaryActionStringRes: Int = R.string.rewards_successModal_button_continueShopping,
    @param:IdRes val primaryActionNavDestination: Int = R.id.rewardsSpendLandingFragment
)

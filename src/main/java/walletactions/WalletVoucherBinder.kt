/*
 * A function object called with a voucher and its row view. It fills the row's two texts and sets
 * a tap handler. The tap stores the voucher in the fragment's view model before navigating, so the
 * details destination can read the selection there.
 */
package walletactions

import android.view.View
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemWalletVoucherBinding
import com.ralrerix.myoldmutual.rewards.fragments.wallet.WalletVoucherListFragment
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher

/** Binds one wallet voucher row (partner and voucher name); a tap opens the voucher's details. */
class WalletVoucherBinder(private val fragment: WalletVoucherListFragment) : (WalletVoucher, View) -> Unit {
    override fun invoke(voucher: WalletVoucher, view: View) {
        // bind does not inflate anything, so view must be the root of a wallet voucher list item.
        val binding = ListitemWalletVoucherBinding.bind(view)
        binding.title.text = voucher.partner.name
        binding.description.text = voucher.name
        // setOnClickListener replaces any earlier listener, so a reused row opens the voucher it
        // was last bound to.
        view.setOnClickListener {
            fragment.viewModel.selectedVoucher = voucher
            fragment.getNavController().navigateWithDefaultOptions(R.id.rewardsWalletVoucherDetailsFragment, null)
        }
    }
}

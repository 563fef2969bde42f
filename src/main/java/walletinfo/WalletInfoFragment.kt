/*
 * Shows one wallet's name, network, balance and address on a page of the wallet details pager. The
 * page's view is inflated from page_wallet_info. Once the view exists, it observes the parent
 * pager fragment's walletInfo and rewrites all four fields each time a wallet arrives. The parent
 * must be a WalletDetailsPagerFragment, or the cast throws.
 */
package walletinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.walletdetails.WalletDetailsPagerFragment
import format.AmountFormatter
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.PageWalletInfoBinding

/** The wallet info page of [WalletDetailsPagerFragment]: shows the wallet its view model holds. */
class WalletInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.page_wallet_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties updates to this view's life, so the binding is
        // not written after the view is destroyed.
        val binding = PageWalletInfoBinding.bind(view)
        (requireParentFragment() as WalletDetailsPagerFragment).viewModel.walletInfo.observe(viewLifecycleOwner) { wallet ->
            binding.walletDetailsName.text = wallet.name
            binding.walletDetailsNetwork.text = wallet.networkBadge().label
            binding.walletDetailsBalance.text = AmountFormatter.formatCrypto(wallet.balance, 0, 8) + " " + wallet.shortName
            binding.walletDetailsAddress.text = wallet.address
        }
    }
}

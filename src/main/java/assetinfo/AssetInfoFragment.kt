/*
 * Shows the asset page inside WalletDetailsPagerFragment. Its view is four stacked TextViews built
 * in code. They are refilled from the parent's walletInfo on each emission for as long as the view
 * lives.
 */
package assetinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.walletdetails.WalletDetailsPagerFragment
import io.noone.androidwallet.R

/** The asset info page of [WalletDetailsPagerFragment]: the asset's name, ticker, network and description. */
class AssetInfoFragment : Fragment() {

    /**
     * Rows are found by position in onViewCreated, so the four children stand for name, ticker,
     * network and description, in that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        repeat(4) { rows.addView(TextView(inflater.context)) }
        return rows
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on the view being the LinearLayout built above. The parent must be a
        // WalletDetailsPagerFragment, or the cast throws.
        val lines = List(4) { (view as LinearLayout).getChildAt(it) as TextView }
        (requireParentFragment() as WalletDetailsPagerFragment).viewModel.walletInfo.observe(viewLifecycleOwner) { wallet ->
            lines[0].text = wallet.name
            lines[1].text = getString(R.string.asset_page_ticker, wallet.shortName)
            // The family code is upper-cased, so "eth" shows as "ETH".
            lines[2].text = getString(R.string.asset_page_network, wallet.family.code.uppercase())
            lines[3].text = wallet.description
        }
    }
}

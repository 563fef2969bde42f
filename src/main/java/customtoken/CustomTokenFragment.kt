/*
 * Builds a card for one custom token from fragment arguments. newInstance stores the name,
 * contract address, network prefix, color and decimals under the ARG_ keys. providePresenter reads
 * them back to build a CustomTokenPm, using the asset DAO from the app component. bindPresenter
 * then shows the presenter's values and forwards the add and close clicks to its relays, where the
 * asset lookup and navigation happen.
 */
package customtoken

import android.view.View
import base.PresenterFragment
import fragmentargs.withArguments
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenCustomTokenBinding

/** A token's card in the first sheet, opened from the add-token screen: it adds the token. */
class CustomTokenFragment : PresenterFragment<CustomTokenPm, ScreenCustomTokenBinding>(R.layout.screen_custom_token) {

    /**
     * requireArguments throws when the fragment has no arguments, so the fragment has to come from
     * newInstance. A missing string becomes "", and a missing int becomes 0, the Bundle default.
     */
    override fun providePresenter(): CustomTokenPm {
        val args = requireArguments()
        return CustomTokenPm(
            App.appComponent.assetDaoProvider.get(),
            args.getString(ARG_NAME).orEmpty(),
            args.getString(ARG_CONTRACT).orEmpty(),
            args.getString(ARG_COIN_PREFIX).orEmpty(),
            args.getInt(ARG_COIN_COLOR),
            args.getInt(ARG_DECIMALS)
        )
    }

    override fun bindingFactory(): (View) -> ScreenCustomTokenBinding = ScreenCustomTokenBinding::bind

    override fun bindPresenter(presenter: CustomTokenPm) {
        binding.customTokenName.text = presenter.name
        // The network label is the prefix in upper case, so "abc" shows as "ABC".
        binding.customTokenNetwork.text = presenter.coinPrefix.uppercase()
        // The argument is used directly as a packed color int, so a missing value of 0 gives a
        // transparent background.
        binding.customTokenNetwork.setBackgroundColor(presenter.coinColor)
        binding.customTokenContract.text = presenter.contractAddress
        // decimalCount fills the format argument of the custom_token_decimals string.
        binding.customTokenDecimals.text = getString(R.string.custom_token_decimals, presenter.decimalCount)
        // Each click only pushes Unit into the presenter's relay. On an add click, CustomTokenPm
        // looks up the asset by contract address and network, then sends the wallet navigation
        // message.
        binding.customTokenAdd.setOnClickListener { presenter.addClicks.accept(Unit) }
        binding.customTokenClose.setOnClickListener { presenter.closeClicks.accept(Unit) }
    }

    /**
     * Each key is used both to write in newInstance and to read in providePresenter, so both sides
     * must keep the same string.
     */
    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_CONTRACT = "contract_address"
        private const val ARG_COIN_PREFIX = "coin_prefix"
        private const val ARG_COIN_COLOR = "coin_color"
        private const val ARG_DECIMALS = "decimal_count"

        fun newInstance(
            name: String,
            contractAddress: String,
            coinPrefix: String,
            coinColor: Int,
            decimalCount: Int
        ): CustomTokenFragment = CustomTokenFragment().withArguments(
            ARG_NAME to name,
            ARG_CONTRACT to contractAddress,
            ARG_COIN_PREFIX to coinPrefix,
            ARG_COIN_COLOR to coinColor,
            ARG_DECIMALS to decimalCount
        )
    }
}

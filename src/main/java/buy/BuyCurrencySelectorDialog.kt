package buy

import androidx.core.os.bundleOf
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * The fiat currencies paid in ([SIDE_FIAT]) or the crypto currencies bought ([SIDE_CRYPTO]), as
 * the buy service offers them, searchable. The choice goes back as the fragment result
 * [RESULT_KEY]: [RESULT_SIDE] and [RESULT_KEY_OF] (the currency's key, see [fiatKey] and [cryptoKey]).
 */
class BuyCurrencySelectorDialog : SelectorDialog<String>() {

    private val side: String
        get() = requireArguments().getString(ARG_SIDE)!!

    override val titleRes: Int
        get() = if (side == SIDE_FIAT) R.string.buy_choose_fiat else R.string.buy_choose_crypto

    override val searchable: Boolean = true

    override fun source(): Single<List<Row<String>>> {
        val side = side
        return App.appComponent.payApiProvider.get().getChangellyCombined().map { combined ->
            if (side == SIDE_FIAT) combined.fiats.map { Row(fiatKey(it.code), it.code.uppercase(), it.name, it.symbol.orEmpty(), "", fiatKey(it.code)) }
            else combined.currencies.map {
                val key = cryptoKey(it.code, it.network)
                Row(key, it.code.uppercase(), it.name, it.network.orEmpty(), "", key)
            }
        }
    }

    override fun onChosen(item: String) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_SIDE to side, RESULT_KEY_OF to item))
    }

    companion object {
        const val RESULT_KEY = "buy_currency_selected"
        const val RESULT_SIDE = "side"
        const val RESULT_KEY_OF = "key"
        const val SIDE_FIAT = "fiat"
        const val SIDE_CRYPTO = "crypto"
        private const val ARG_SIDE = "side"

        /** The key of the fiat currency [code]. */
        fun fiatKey(code: String): String = code

        /** The key of the crypto currency [code] on [network]: one code may run on several networks. */
        fun cryptoKey(code: String, network: String?): String = code + "@" + network.orEmpty()

        fun newInstance(side: String): BuyCurrencySelectorDialog =
            BuyCurrencySelectorDialog().apply { arguments = bundleOf(ARG_SIDE to side) }
    }
}

package buy

import androidx.core.os.bundleOf
import app.buy2.host.BuyHostFragment
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * The fiat currencies paid in ([SIDE_FIAT]) or the crypto currencies bought ([SIDE_CRYPTO]), as
 * the buy server offers them for the buy of the host this dialog is shown in, searchable; the
 * choice becomes that buy's fiat or coin.
 */
class BuyCurrencySelectorDialog : SelectorDialog<String>() {

    private val side: String
        get() = requireArguments().getString(ARG_SIDE)!!

    private val repository
        get() = BuyHostFragment.componentHolder.find(this)?.repository

    override val titleRes: Int
        get() = if (side == SIDE_FIAT) R.string.buy_choose_fiat else R.string.buy_choose_crypto

    override val searchable: Boolean = true

    override fun source(): Single<List<Row<String>>> {
        val repository = repository ?: return Single.just(emptyList())
        val rows = if (side == SIDE_FIAT) repository.fiats().map { Row(it.code, it.code.uppercase(), it.name, it.symbol.orEmpty(), "", it.code) }
        else repository.currencies().map {
            val key = cryptoKey(it.code, it.network)
            Row(key, it.code.uppercase(), it.name, it.network.orEmpty(), "", key)
        }
        return Single.just(rows)
    }

    override fun onChosen(item: String) {
        val repository = repository ?: return
        if (side == SIDE_FIAT) repository.fiats().firstOrNull { it.code == item }?.let(repository::selectFiat)
        else repository.currencies().firstOrNull { cryptoKey(it.code, it.network) == item }?.let(repository::selectCurrency)
    }

    companion object {
        const val SIDE_FIAT = "fiat"
        const val SIDE_CRYPTO = "crypto"
        private const val ARG_SIDE = "side"

        /** The key of the crypto currency [code] on [network]: one code may run on several networks. */
        fun cryptoKey(code: String, network: String?): String = code + "@" + network.orEmpty()

        fun newInstance(side: String): BuyCurrencySelectorDialog =
            BuyCurrencySelectorDialog().apply { arguments = bundleOf(ARG_SIDE to side) }
    }
}

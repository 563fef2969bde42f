package exchange

import androidx.core.os.bundleOf
import app.swap3.ExchangeCurrency
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import entities.ExchangeDirection
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * The currencies the exchange takes and gives (the pay server's combined list), searchable by
 * ticker and name. The choice goes back as the fragment result [RESULT_KEY]: [RESULT_SIDE] (the
 * ExchangeDirection the dialog was opened for) and [RESULT_CURRENCY] (the app.swap3.ExchangeCurrency).
 */
class ExchangeCurrencySelectorDialog : SelectorDialog<ExchangeCurrency>() {

    override val titleRes: Int = R.string.exchange_choose_currency

    override val searchable: Boolean = true

    override fun source(): Single<List<Row<ExchangeCurrency>>> =
        App.appComponent.payApiProvider.get().getChangellyCombined().map { combined ->
            combined.currencies.map {
                Row(it.code + ":" + it.network.orEmpty(), it.code.uppercase(), it.name, it.network.orEmpty(), "", ExchangeCurrency(it.code, it.name, it.network, it.icon))
            }
        }

    override fun onChosen(item: ExchangeCurrency) {
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_SIDE to requireArguments().getString(ARG_SIDE), RESULT_CURRENCY to item)
        )
    }

    companion object {
        const val RESULT_KEY = "exchange_currency_selected"
        const val RESULT_SIDE = "side"
        const val RESULT_CURRENCY = "currency"
        private const val ARG_SIDE = "side"

        /** The selector for the currency given or got. */
        fun newInstance(side: ExchangeDirection): ExchangeCurrencySelectorDialog =
            ExchangeCurrencySelectorDialog().apply { arguments = bundleOf(ARG_SIDE to side.name) }
    }
}

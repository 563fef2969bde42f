package exchange

import androidx.core.os.bundleOf
import app.swap3.ExchangeCurrency
import app.ui.rows.Row
import app.ui.rows.SelectorDialog
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single

/**
 * The currencies the exchange takes and gives, searchable by ticker and name. The choice goes back
 * as the fragment result [RESULT_KEY]: [RESULT_SIDE] (the side the dialog was opened for) and
 * [RESULT_CURRENCY] (the app.swap3.ExchangeCurrency).
 */
class ExchangeCurrencySelectorDialog : SelectorDialog<ExchangeCurrency>() {

    override val titleRes: Int = R.string.exchange_choose_currency

    override val searchable: Boolean = true

    override fun source(): Single<List<Row<ExchangeCurrency>>> =
        App.appComponent.swapServiceProvider.get().currencies().map { currencies ->
            currencies.map { Row(it.name + ":" + it.network.orEmpty(), it.name.uppercase(), it.fullName, it.network.orEmpty(), "", it) }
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
        const val SIDE_FROM = "from"
        const val SIDE_TO = "to"
        private const val ARG_SIDE = "side"

        /** The selector for the currency given ([SIDE_FROM]) or got ([SIDE_TO]). */
        fun newInstance(side: String): ExchangeCurrencySelectorDialog =
            ExchangeCurrencySelectorDialog().apply { arguments = bundleOf(ARG_SIDE to side) }
    }
}

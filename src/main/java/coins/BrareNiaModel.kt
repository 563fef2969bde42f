package coins

import android.os.Parcelable
import app.swap3.ExchangeCurrency
import kotlinx.parcelize.Parcelize

/**
 * What the trade coin selector is opened for: the exchange form's side ([side], an
 * entities.ExchangeDirection's name) and the currency it has there now. The pick goes back as the
 * fragment result [RESULT_KEY]: [RESULT_SIDE] and [RESULT_CURRENCY] (the app.swap3.ExchangeCurrency).
 */
@Parcelize
class BrareNiaModel(val side: String, val currency: ExchangeCurrency?) : Parcelable {
    companion object {
        const val RESULT_KEY = "exchange_currency_selected"
        const val RESULT_SIDE = "side"
        const val RESULT_CURRENCY = "currency"
    }
}

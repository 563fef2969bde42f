package entities

/** What an exchange option takes as network fee. */
sealed class ExchangeFee {

    /** The fee, as shown. */
    data class Amount(val text: String) : ExchangeFee()

    /** The wallet given from holds too little [token] to pay the amount and the fee. */
    data class Error(val token: String) : ExchangeFee()
}

package app.fiat

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/** The price server's fiat currencies, each with the rate of one US dollar in it. */
interface FiatCurrencyApi {

    @GET("rates/fiats")
    fun getFiatCurrencies(): Single<List<FiatCurrencyResponse>>
}

package credentials

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import rates.CoinUsdRate

/** Reads and writes the stored US dollar prices of the assets. */
interface CoinUsdRateDao {
    fun observeAll(): Flowable<List<CoinUsdRate>>

    fun observeByKey(key: String): Flowable<List<CoinUsdRate>>

    /** The prices stored under [key] once. */
    fun getRates(key: String): Single<List<CoinUsdRate>>

    fun insert(rate: CoinUsdRate): Completable

    fun insertAll(rates: List<CoinUsdRate>): Completable

    /** Stores [rate] now, blocking; call it off the main thread. */
    fun save(rate: CoinUsdRate)
}

package app.common

import app.fiat.FiatCurrencyGateway
import app.ui.effects.ImageUrls
import credentials.CredentialDao
import credentials.FiatCurrencyDaoImpl
import credentials.FiatCurrency as FiatCurrencyRow
import currency.FiatCurrency
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import java.math.BigDecimal
import java.util.Locale

/**
 * The fiat currencies from the price server ([remote]), stored in the fiat_currencies table of
 * [dao] under the current credential of [credentials], and the one the user selected (the row
 * marked selected). The stored list always holds US dollars (rate 1), and exactly one entry is
 * selected: the stored choice when the server offers it, else US dollars.
 */
class FiatCurrencyRepository(
    private val remote: Single<List<FiatCurrency>>,
    private val dao: FiatCurrencyDaoImpl,
    private val credentials: CredentialDao
) : FiatCurrencyGateway, exchange.ExchangeRateGateway {

    override fun getFiatCurrencies(): Single<List<FiatCurrency>> = remote

    override fun observeAll(): Flowable<List<FiatCurrency>> =
        loadIfEmpty().andThen(dao.observeAll()).filter { it.isNotEmpty() }.map { rows -> rows.map(::toCurrency) }

    override fun observeFiatCurrency(): Flowable<FiatCurrency> =
        observeAll().map { list -> list.first { it.selected } }.distinctUntilChanged()

    override fun observeCurrentFiatCurrency(): Flowable<FiatCurrency> = observeFiatCurrency()

    /** Stores the server's list in place of the stored one (whichever credential stored it), keeping the stored choice. */
    override fun fetchFiatCurrency(): Completable =
        remote.flatMapCompletable { list ->
            Single.zip(rxSingle { credentials.getIdCredential() }, dao.observeAll().firstOrError()) { credential, rows ->
                val selected = rows.firstOrNull { it.isSelected }?.shortName ?: USD
                dao.replaceAll(rows.map { it.idCredential }.toSet() + credential, merge(list, selected, credential))
            }.ignoreElement()
        }.subscribeOn(Schedulers.io())

    /** Marks [code] as the selected currency in the table, loading the list first when none is stored. */
    override fun selectFiatCurrency(code: String): Completable =
        loadIfEmpty().andThen(Completable.fromAction { dao.select(code.uppercase(Locale.ENGLISH)) }).subscribeOn(Schedulers.io())

    private fun loadIfEmpty(): Completable =
        dao.observeAll().firstOrError().flatMapCompletable { if (it.isEmpty()) fetchFiatCurrency() else Completable.complete() }

    /** [list] as rows of [credential], with upper-case codes, US dollars added when missing, and [code] (or US dollars) selected. */
    private fun merge(list: List<FiatCurrency>, code: String, credential: Int): List<FiatCurrencyRow> {
        val all = list.map { it.copy(code = it.code.uppercase(Locale.ENGLISH)) }.toMutableList()
        if (all.none { it.code == USD }) {
            all.add(FiatCurrency("US Dollar", USD, "\$", BigDecimal.ONE, null, false))
        }
        val selected = if (all.any { it.code == code }) code else USD
        return all.map {
            FiatCurrencyRow(it.name, credential, it.code, it.symbol, it.rate, it.icons?.lightImage, it.icons?.darkImage, it.code == selected)
        }
    }

    private fun toCurrency(row: FiatCurrencyRow): FiatCurrency = FiatCurrency(
        row.name, row.shortName, row.symbol, row.toUsdRate!!,
        if (row.lightLogo == null && row.darkLogo == null) null else ImageUrls(row.lightLogo, row.darkLogo), row.isSelected
    )

    private companion object {
        const val USD = "USD"
    }
}

/*
 * Repository for the buy flow that joins the local asset and credential stores with the pay API
 * and exposes the results as Rx streams. Buy data (crypto currencies, fiats and buyable assets) is
 * built by zipping stored assets with the API response in BuyDataMerger and held in a string-keyed
 * ReplayCache. The providers cache reads that buy data to resolve each provider's asset, so a
 * provider lookup first needs buy data. saveBuyRequest records the last provider request, and
 * reportBuyDataError later pushes an error into that request's subject. Orders are turned into
 * transactions by BuyOrderCombiner and inserted through the transaction DAO.
 */
package app.buy

import app.api.pay.PayApi
import assets.Asset
import app.contract.BuyRepositoryContract
import app.db.AssetEntity
import app.extensions.observeOnIoCompletable
import app.extensions.observeOnIoObservable
import app.extensions.observeOnIoSingle
import app.extensions.observeOnMainFlowable
import app.extensions.toBigDecimalOrZero
import app.flow.ReplayCache
import app.model.AssetData
import app.model.BuyData
import app.model.BuyParams
import app.model.BuyProvider
import app.model.BuyStatusParams
import app.model.CryptoData
import app.model.Fiat
import app.model.FiatData
import app.model.PaymentMethod
import app.model.ProviderType
import app.errors2.ApiException
import app.rating.RatingInfo
import app.request.ProvidersRequest
import app.response.BuyDataResponse
import app.response.ProviderResponse
import result.Resource
import app.transaction.db.BuyTransactionDao
import app.transaction.mapping.AssetMapperHolder
import app.transaction.mapping.BuyProvidersMapper
import app.transaction.mapping.TransactionMapper
import credentials.AssetDao
import credentials.CredentialDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BuyRepository(
    private val buyApi: PayApi,
    private val assetDao: AssetDao,
    private val credentialDao: CredentialDao,
    private val buyDataMapper: AssetMapperHolder,
    private val buyProvidersMapper: BuyProvidersMapper,
    private val buyTransactionDao: BuyTransactionDao,
    val buyOrderMapper: TransactionMapper
) : BuyRepositoryContract {

    /**
     * Set by saveBuyRequest and read by reportBuyDataError; while it is still null, reported
     * errors are dropped.
     */
    private var lastRequest: ProvidersRequest? = null
    /**
     * Keyed by one fixed string, so every caller shares a single buy-data entry; its loader needs
     * the first emission of stored assets and the API buy data, merged by BuyDataMerger.
     */
    private val buyDataCache = ReplayCache<BuyData, String> {
        Single.zip(assetDao.fetchAll().firstOrError(), buyApi.getBuyData(), BuyDataMerger(this))
    }
    /**
     * Holds one entry per ProvidersRequest, so lookups rely on that type's equality; the loader
     * reads the buy data once and keeps only its asset list, which AvailableProvidersMapper uses
     * to resolve each provider's assetId.
     */
    private val orderRequestCache = ReplayCache<List<BuyProvider>, ProvidersRequest> { request ->
        Single.zip(
            buyDataCache.getOnce("BUY_DATA_PARAM_NAME", false).map(BuyDataToAssetMapper),
            buyApi.getProviders(request),
            AvailableProvidersMapper()
        )
    }
    /**
     * Keyed by a fixed string; observeAtmAvailableAssets always passes true as the second
     * argument.
     */
    private val atmAvailabilityCache = ReplayCache<List<String>, String> { buyApi.availableAtms }

    /**
     * Resolves the credential id first, then streams the stored buy transactions for that id.
     */
    override fun observeCredentials() =
        credentialDao.observeAll()
            .flatMapPublisher { credId -> buyTransactionDao.observeAll(credId) }
            .observeOnMainFlowable()

    override fun fetchBuyData(refresh: Boolean): Observable<Resource<BuyData>> =
        buyDataCache.get("BUY_DATA_PARAM_NAME", refresh).observeOnIoObservable()

    override fun observeAtmAvailableAssets(): Single<List<String>> =
        atmAvailabilityCache.getOnce("AVAILABLE_ASSETS_AT_ATMS_PARAM_NAME", true)

    /**
     * Uses only the first credential emitted, requests its orders from the API and maps the
     * response with buyOrderMapper; nothing is written to the database here.
     */
    override fun fetchDbAssets() = credentialDao.fetchAll()
        .firstOrError()
        .flatMap { credential -> buyApi.getOrders(credential) }
        .map { response -> buyOrderMapper.map(response) }
        .observeOnIoSingle()

    override fun observeAvailableProviders() = credentialDao.observeAll()
        .flatMap { credId -> buyApi.getAvailableProviders(credId) }
        .observeOnIoSingle()

    /**
     * The asset lookup is scoped by credential id, which is resolved before the DAO is observed.
     */
    override fun observeAsset(assetId: String) =
        credentialDao.observeAll()
            .flatMapPublisher { credId -> assetDao.observe(credId, assetId) }
            .observeOnMainFlowable()

    override fun saveBuyRequest(model: BuyParams, refresh: Boolean): Observable<Resource<List<BuyProvider>>> {
        val request = ProvidersRequest(model.fiatCurrency, model.fiatAmount, model.assetId, model.network, model.country)
        // On refresh the cached entry for this request is cleared, and get is then also called
        // with refresh set.
        if (refresh) orderRequestCache.clear(request)
        // Recorded before the lookup so that a later reportBuyDataError targets this request.
        lastRequest = request
        return orderRequestCache.get(request, refresh).observeOnIoObservable()
    }

    override fun reportBuyDataError(error: Throwable) {
        val request = lastRequest
        if (request != null) {
            // Pushes the error to the subject of the last request, creating it if needed
            val subject = orderRequestCache.subjects.getOrPut(request) { BehaviorSubject.create() }
            subject.onNext(Resource(error = error))
        }
    }

    /**
     * Zips the first emission of stored assets with the credential id, converts orderList through
     * BuyOrderCombiner and writes the result with a single insertAll call; orders whose asset is
     * not stored produce no row.
     */
    override fun fetchAllOrders(orderList: List<BuyOrder>): Completable =
        Single.zip(assetDao.fetchAll().firstOrError(), credentialDao.observeAll(), BuyOrderCombiner(this, orderList))
            .flatMapCompletable(buyTransactionDao::insertAll)
            .observeOnIoCompletable()

    /**
     * Handles the credential the same way as fetchDbAssets: only the first credential is used for
     * the status request.
     */
    override fun fetchTransactionStatus(model: BuyStatusParams) =
        credentialDao.fetchAll()
            .firstOrError()
            .flatMap { credential -> buyApi.getTransactionStatus(credential, model) }
            .observeOnIoSingle()

    /**
     * Builds BuyData from three selections: the default crypto currency with its network, the
     * default fiat with its amount, and the default asset among the buyable stored assets.
     */
    private class BuyDataMerger(private val outer: BuyRepository) : BiFunction<List<AssetEntity>, BuyDataResponse, BuyData> {
        @Throws(ApiException::class)
        override fun apply(dbAssets: List<AssetEntity>, buyDataResponse: BuyDataResponse): BuyData {
            val mapper = outer.buyDataMapper
            val crypto = buyDataResponse.crypto
            var selectedNetwork: CryptoData.Currency.Network? = null
            // A missing currency list fails the zipped Single in the buyDataCache loader with
            // ApiException.
            val currencies = crypto.currencies ?: throw ApiException()
            var selectedCurrency: CryptoData.Currency? = null
            val currencyList = currencies.map { currency ->
                val networks = currency.networks?.map { network ->
                    CryptoData.Currency.Network(network.id, network.name)
                }
                val model = CryptoData.Currency(currency.id, currency.code, currency.name, networks)
                // The currency whose id equals defaultCurrency becomes selected; its network is
                // picked by defaultNetwork and stays null if the currency has no networks or none
                // matches.
                if (crypto.defaultCurrency == currency.id) {
                    selectedNetwork = networks?.firstOrNull { it.id == crypto.defaultNetwork }
                    selectedCurrency = model
                }
                model
            }
            val cryptoData = CryptoData(currencyList, selectedCurrency, selectedNetwork)

            // Default fiat and amount for the selected currency, if that fiat is available; else USD 150
            val availableFiats = buyDataResponse.fiats
            val defaultFiat = selectedCurrency?.let { currency ->
                DefaultFiatAmounts.rules.firstOrNull { rule ->
                    val id = rule.id
                    // A rule with an id matches on currency id only, and a rule without an id
                    // matches on currency code. For example, a rule with a null id, the selected
                    // currency's code and a fiat present in the response yields that rule's fiat
                    // and amount.
                    val matches = if (id != null) id == currency.id else rule.code == currency.code
                    matches && availableFiats.firstOrNull { it.code == rule.fiat } != null
                }?.let { rule -> DefaultFiatAmounts.FiatAmount(rule.fiat, rule.amount) }
            } ?: DefaultFiatAmounts.FiatAmount("USD", "150")

            var selectedFiat: Fiat? = null
            val fiatList = buyDataResponse.fiats.map { fiat ->
                val code = fiat.code
                val model = Fiat(code, fiat.name, fiat.symbol, fiat.icon, fiat.minAmount, fiat.maxAmount)
                // selectedFiat stays null when the default fiat code, including the USD fallback,
                // is not among the response fiats, but the default amount is still returned.
                if (code == defaultFiat.fiat) selectedFiat = model
                model
            }
            val fiatData = FiatData(fiatList, selectedFiat)

            // Keeps only the assets offered for buying
            val assetIds = buyDataResponse.assetIds
            val defaultAssetId = buyDataResponse.defaultAssetId
            var selectedAsset: Asset? = null
            val assets = dbAssets.map { mapper.assetMapper.toAsset(it) }.filter { asset ->
                val contains = assetIds.contains(asset.id)
                // The default asset is selected only if it is both stored locally and listed in
                // assetIds; otherwise AssetData has no selection.
                if (asset.id == defaultAssetId && contains) selectedAsset = asset
                contains
            }
            return BuyData(cryptoData, fiatData, AssetData(assets, selectedAsset), defaultFiat.amount)
        }
    }

    /**
     * Used by the providers cache to reduce the cached BuyData to its asset list.
     */
    private object BuyDataToAssetMapper : Function<BuyData, List<Asset>> {
        override fun apply(data: BuyData): List<Asset> = data.assetData.assets
    }

    private class AvailableProvidersMapper : BiFunction<List<Asset>, List<ProviderResponse>, List<BuyProvider>> {
        override fun apply(availableAssets: List<Asset>, availableProviders: List<ProviderResponse>): List<BuyProvider> =
            availableProviders
                .map { provider ->
                    val asset = availableAssets.first { it.id == provider.assetId }
                    val paymentMethods = provider.paymentMethods
                        ?.mapNotNull { method ->
                            when (method.id) {
                                "apple_pay" -> listOf(PaymentMethod.GOOGLE_PAY)
                                "gbp_bank_transfer" -> listOf(PaymentMethod.BANK_TRANSFER)
                                "simplex_account" -> listOf(PaymentMethod.SIMPLEX)
                                "BPAY" -> listOf(PaymentMethod.BPAY)
                                "POLI" -> listOf(PaymentMethod.POLI)
                                "card" -> listOf(PaymentMethod.VISA, PaymentMethod.MASTERCARD)
                                "IDEAL" -> listOf(PaymentMethod.IDEAL)
                                "DCINTERAC" -> listOf(PaymentMethod.INTERAC)
                                "sepa_bank_transfer" -> listOf(PaymentMethod.SEPA)
                                else -> null
                            }
                        }
                        ?.flatten()
                    BuyProvider(
                        provider.id,
                        provider.name,
                        provider.logo?.light ?: "",
                        paymentMethods ?: emptyList(),
                        provider.logo?.dark ?: "",
                        RatingInfo(provider.rating?.value, provider.rating?.count),
                        provider.description,
                        asset,
                        provider.fiatCurrency,
                        provider.minAmount.toBigDecimalOrZero(),
                        provider.network,
                        provider.cryptoCurrency,
                        provider.maxAmount.toBigDecimalOrZero(),
                        provider.fee.toBigDecimalOrZero(),
                        provider.minTime,
                        provider.maxTime,
                        ProviderType.valueOf(provider.type)
                    )
                }
    }
}

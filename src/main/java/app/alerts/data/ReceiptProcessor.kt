/*
 * Handles a transaction receipt by loading the wallet's assets, credentials and USD rate, each as
 * the first emission of its DAO stream. It zips the three values with a receipt-type-specific
 * zipper and exposes only completion as a Completable. runAction dispatches on the receipt's type.
 * Cardano drafts are first reshaped into input and output summary models. Bitcoin receipts use the
 * DAOs of SaveBtcTransactionUseCase and finish through a CompletableFunction. EVM and all other
 * receipts use this class's DAOs. Because every source uses firstOrError, a DAO stream that
 * completes empty makes the whole Completable fail. loadWalletAssets chooses the asset query by
 * wallet type.
 */
package app.alerts.data

import app.btc.BtcAssetMapper
import app.btc.BtcCredentialMapper
import app.btc.BtcRateMapper
import app.btc.BtcReceiptZipper
import app.btc.SaveBtcTransactionUseCase
import app.btc.model.BtcTxReceipt
import app.cardano.model.AmountModel
import app.cardano.model.GroupModel
import app.cardano.model.TxSummaryModel
import app.config.ConfigApi
import app.evm.EvmTxReceipt
import app.evm.EvmWallet
import app.evm.api.EvmApi
import app.functions.FlatMapFunction
import app.functions.completable.CompletableFunction
import app.market.util.EncodingUtils
import app.wallet.tron.Trc20Token
import app.receipt.FailedEntry
import app.receipt.PendingEntry
import app.receipt.SuccessEntry
import app.receipt.TxReceipt
import app.receipt.zip.DefaultReceiptZipper
import app.receipt.zip.EvmReceiptZipper
import app.repository2.ActionRunner
import app.rx.combine.RxUtils
import app.status.FailedModel
import app.status.OtherModel
import app.status.PendingModel
import app.status.SuccessModel
import app.support.HexUtils
import app.support.HexUtils2
import assets.AssetWithAppearance
import cardano.TxDraft
import app.wallet.dao.AssetDaoBase
import wallet.Wallet
import credentials.AssetDao
import credentials.CoinUsdRateDao
import credentials.CredentialDao
import app.wallet9.SolanaToken
import com.example.cardano.data.network.CardanoApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.asFlowable

class ReceiptProcessor(
    val assetDao: AssetDao,
    val credentialDao: CredentialDao,
    val coinUsdRateDao: CoinUsdRateDao,
    val configApi: ConfigApi,
    val evmApi: EvmApi,
    val cardanoApi: CardanoApi,
    val saveBtcTransactionUseCase: SaveBtcTransactionUseCase,
    val evmAssetDao: AssetDaoBase,
) : ActionRunner {

    companion object {

        /**
         * Maps receipt entries to status models: success keeps id, time and details, pending keeps
         * id and time, and failed keeps id and details. Null stays null, and any other entry
         * becomes an OtherModel built from its key.
         */
        @JvmStatic
        fun toUiModel(entry: EncodingUtils?): OtherModel? {
            return when (entry) {
                is SuccessEntry -> {
                    SuccessModel(entry.id, entry.timestamp, entry.details)
                }

                is PendingEntry -> {
                    PendingModel(entry.id, entry.timestamp)
                }

                is FailedEntry -> {
                    FailedModel(entry.id, entry.details)
                }

                null -> null

                else -> {
                    OtherModel(entry.key)
                }
            }
        }
    }

    override fun runAction(txReceipt: TxReceipt): Completable {
        return when (txReceipt) {

            is TxDraft -> {

                val transaction = txReceipt.transaction

                // Each input keeps its hash and a hex-encoded address, and its list index becomes
                // the string position. Quantities are rendered as decimal strings.
                val inputs = transaction.inputs.mapIndexed { index, input ->
                    val hash = input.hash
                    val address = HexUtils.toHexString(input.address)
                    val amounts = input.amounts.map { AmountModel(it.unit, it.quantity.toString()) }
                    TxSummaryModel(hash, address, amounts, index.toString())
                }

                // Token names are hex-encoded and flattened across all of the output's assets. For
                // example, coin 2000000 with two tokens gives [lovelace 2000000, token1, token2].
                val outputs = transaction.outputs.mapIndexed { index, output ->
                    val address = output.address
                    val position = index.toString()
                    val amounts = output.assets.map { asset ->
                        asset.tokens.map { AmountModel(HexUtils2.toHexString(it.name), it.quantity.toString()) }
                    }.flatten().toMutableList()
                    // the lovelace amount always comes first
                    amounts.add(0, AmountModel("lovelace", output.coin.toString()))
                    GroupModel(address, position, amounts)
                }

                val wallet = txReceipt.wallet
                // loadAssets is called twice, so the assets and the keys come from two separate
                // DAO subscriptions. The keys feed a per-key lookup through FlatMapFunction to
                // build the rates.
                val assets = loadAssets(wallet).map(CardanoAssetMapper)
                val keys = loadAssets(wallet).map(CardanoKeyMapper)
                val rates = keys.flatMap(FlatMapFunction(this, 8)).map(CardanoRateMapper)
                val credentials = credentialDao.observeAll()
                // zip waits for all three Singles. The zipper returns another Single, which merge
                // flattens, and ignoreElement drops its value.
                Single.merge(
                    Single.zip(
                        assets,
                        rates,
                        credentials.firstOrError().map(CardanoCredentialMapper),
                        CardanoReceiptZipper(txReceipt, this, inputs, outputs)
                    )
                ).ignoreElement()
            }

            is EvmTxReceipt -> {
                val wallet = txReceipt.wallet
                val assets = loadWalletAssets(wallet).map(EvmAssetMapper)
                // The rate is read once for the wallet's asset key, and credentials are taken from
                // the first snapshot of the DAO stream.
                val rates = coinUsdRateDao.observeByKey(wallet.assetKey).firstOrError().map(EvmRateMapper)
                val credentials = credentialDao.observeAll()
                val saved = RxUtils.applySingle(
                    Single.merge(
                        Single.zip(
                            assets,
                            rates,
                            credentials.firstOrError().map(CredentialMappers.EVM),
                            EvmReceiptZipper(txReceipt, this)
                        )
                    )
                )
                saved.ignoreElement()
            }

            is BtcTxReceipt -> {
                val useCase = saveBtcTransactionUseCase
                val wallet = txReceipt.wallet
                // Bitcoin looks up assets and rates by coinKey rather than assetKey. It reads from
                // the use case's own DAOs, not the ones injected here.
                val assets = useCase.assetDao.observeByKey(wallet.coinKey).firstOrError().map(BtcAssetMapper)
                val credentials = useCase.credentialDao.observeAll().firstOrError().map(BtcCredentialMapper)
                val rates = useCase.coinUsdRateDao.observeByKey(wallet.coinKey).firstOrError().map(BtcRateMapper)
                // The zipped Single is converted to a Completable by flatMapCompletable, so
                // completion waits for that step as well as the three loads.
                val saved = Single.zip(assets, credentials, rates, BtcReceiptZipper(useCase, txReceipt))
                RxUtils.applyCompletable(saved.flatMapCompletable(CompletableFunction(useCase, 12)))
            }

            else -> {
                // Any other receipt type uses loadWalletAssets, so a Tron, Solana or EVM wallet
                // still gets its type-specific asset query here.
                val assets = loadWalletAssets(txReceipt.wallet).map(AssetMappers.DEFAULT)
                val credentials = credentialDao.observeAll().firstOrError().map(DefaultCredentialMapper)
                val rates = coinUsdRateDao.observeByKey(txReceipt.wallet.assetKey).firstOrError().map(RateMappers.DEFAULT)
                RxUtils.applyCompletable(
                    Single.merge(
                        Single.zip(assets, credentials, rates, DefaultReceiptZipper(this, txReceipt))
                    ).ignoreElement()
                )
            }
        }
    }

    /**
     * Takes the first asset list stored under the wallet's asset key and converts it with
     * AssetListMapper. If the stream completes without emitting, the Single errors.
     */
    fun loadAssets(wallet: Wallet): Single<List<AssetWithAppearance>> {
        return assetDao.observeByKey(wallet.assetKey).firstOrError().map(AssetListMapper)
    }

    fun loadWalletAssets(wallet: Wallet): Single<List<AssetWithAppearance>> {
        val assets = when (wallet) {
            is EvmWallet -> {
                // EVM assets are queried by chain id, and the Flow is converted to a Flowable so
                // firstOrError can take its first value.
                evmAssetDao.observeByChainId(null, wallet.chainId).asFlowable().firstOrError()
            }

            is Trc20Token -> {
                // Tron and Solana tokens look up assets by a family string and "coin" rather than
                // by the token's own key.
                assetDao.observeByFamily(null, "trx", "coin").firstOrError()
            }

            is SolanaToken -> {
                assetDao.observeByFamily(null, "sol", "coin").firstOrError()
            }

            else -> {
                loadAssets(wallet)
            }
        }
        return assets
    }
}

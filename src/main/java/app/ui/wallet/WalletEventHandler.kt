/*
 * Groups several single-method callback interfaces in one class. The pk chooses which branch of
 * accept or apply runs, and instance holds the receiver that each branch casts. Encode, transform
 * and combine ignore pk. Encode copies an input stream into a file through a pooled 64 KiB buffer.
 * Transform wraps a non-null resource handle with the Resources held in instance. Combine unpacks
 * four ValueHolder results into a swap quote request. Apply builds streams or sections, while
 * accept pushes values into relays, flags or analytics. Each pk must be paired with the matching
 * instance type, or the casts throw.
 */
package app.ui.wallet

import Ac.StakingMapper
import Ae.AssetMapper
import B2.PageLoader
import C8.ListUtils
import Ce.FiatMapper
import D.IdFilter
import Dg.AddressInputViewModel
import Ff.FlowMapper
import Gl.PresenterCallback
import H3.FiatAsset
import Hk.AssetsSection
import Hk.SectionHeader
import I3.ReceiptInteractor
import I3.ReceiptMappers
import Ja.StakingAsset
import Kk.BackupViewModel
import app.alerts.AnalyticsEvent
import Md.Session
import addresses.AddressType
import P1.UtxoAsset
import app.rx.combine.RxUtils
import Q2.CardAsset
import Q2.CardItemAsset
import Qp.RelayValues
import Rb.TokenAsset
import Rb.WalletAsset
import result.ValueHolder
import Si.FlowTransform
import Va.VaultAsset
import W3.ToastMessage
import Yb.AddressHistoryInteractor
import android.content.res.Resources
import android.util.Log
import app.flow2.ScannerViewModel
import assets.Asset
import metrics.Analytics
import de.ProfileInteractor
import dm.SwapQuoteRequest
import dm.SwapViewModel
import fi.BalanceViewModel
import ton.transfer.HoldingAsset
import app.wallet9.CollectionAsset
import app.wallet9.CollectionsAsset
import option.AssetBalance
import option.PriceInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import app.send.SyncManager
import func.Combiner4
import mapping.Mapper
import app.rx.functions.ValueConsumer
import k2.DataEncoder
import k2.EncodeOptions
import k4.AccountAsset
import kotlinx.coroutines.rx3.asFlowable
import app.swap3.SwapController
import m2.ResourceHandle
import m3.SyncResult
import n2.ByteArrayPool
import p3.PaymentReceipt
import app.home.ui.MainPm
import ui.elneren.send.WpConfirmState
import ui.elneren.send.WpSendViewModel
import app.send2.PinPresenter
import app.rx.observable.ObservableWrapper
import t2.DrawableResourceWrapper
import ta.NetworkAsset
import tn.ChainedCompletable
import app.db.AssetEntity
import y2.Transformer
import yc.ContractAsset
import yc.ContractGroupAsset
import app.wallet10.AccountAssetFlow
import app.wallet10.AssetFlowFactory
import app.wallet10.CollectionFlow
import app.wallet10.CollectionsFlow
import app.wallet10.ContractFlow
import app.wallet10.ContractGroupFlow
import app.wallet10.HoldingFlow
import app.wallet10.NetworkAssetFlow
import app.wallet10.VaultFlow
import app.rx.extensions.RelayExt

class WalletEventHandler(
    val instance: Any?,
    val pk: Int
) : Mapper<Any?, Any?>,
    ValueConsumer<Any?>,
    Combiner4<Any?, Any?, Any?, Any?, Any?>,
    DataEncoder<Any>,
    Transformer {

    /**
     * This constructor fixes pk to 5 around an Analytics instance. Neither accept nor apply has a
     * case for 5, so calls to them reach their else branches.
     */
    constructor(analytics: Analytics) : this(analytics, 5)

    override fun encode(arg: Any, file: File, options: EncodeOptions): Boolean {
        val data = arg as InputStream
        val arrayPool = instance as ByteArrayPool
        // The buffer is borrowed from the pool and handed back in finally, so every exit path
        // returns it. A read of -1 marks the end of the stream, and each write copies only the
        // bytes just read.
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            while (true) {
                val read = data.read(buffer)
                if (read == -1) {
                    break
                }
                os.write(buffer, 0, read)
            }
            os.close()
            // Success becomes true only after the whole stream is copied and the output is closed.
            // An IOException leaves it false and is logged only when debug logging is on for the
            // StreamEncoder tag.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This close covers the path where an exception skipped the close in the try block,
            // and any IOException it raises is swallowed.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    override fun accept(arg: Any?) {
        when (pk) {
            1 -> {
                // Disabling sets the flag and also clears the form text, while enabling leaves the
                // text untouched.
                val enabled = arg as Boolean
                val viewModel = instance as AddressInputViewModel
                RelayValues.setValue(viewModel.isEnabled, enabled)
                if (!enabled) {
                    RelayValues.putValue(viewModel.form.text, "")
                }
            }
            4 -> {
                arg as Unit
                val viewModel = instance as BackupViewModel
                RelayExt.trigger(viewModel.closeDialog)
                RelayExt.trigger(viewModel.closeScreen)
                // The dialog and the screen are closed first, then a toast message built from a
                // string resource is sent to the messages relay.
                val message = ToastMessage(viewModel.resources.getString(2131952559))
                RelayValues.sendEvent(viewModel.messages, message)
            }
            7 -> {
                arg as Unit
                RelayExt.trigger((instance as ScannerViewModel).closeEvent)
            }
            10 -> {
                arg as SyncResult
                (instance as SyncManager).loaded.set(true)
            }
            11 -> {
                arg as Throwable
                (instance as SwapController).quoteResult.accept(ValueHolder(null))
            }
            13 -> {
                // The pair is destructured with the user id first and the assets second. They are
                // logged under the keys uid and assets.
                val (userId, assets) = arg as Pair<String, String>
                val analytics = (instance as MainPm).analytics
                val event = AnalyticsEvent(
                    "wallet_import_success",
                    mapOf("assets" to assets, "uid" to userId)
                )
                analytics.tracker.client.log(event)
            }
            else -> {
                val state = arg as WpConfirmState
                val viewModel = instance as WpSendViewModel
                // Confirmed and Failed pass the state into their relays, while Loading and Closed
                // only signal. A subtype not listed here throws.
                when (state) {
                    is WpConfirmState.Confirmed -> RelayValues.setValue(viewModel.confirmed, state)
                    is WpConfirmState.Loading -> RelayExt.signal(viewModel.loading)
                    is WpConfirmState.Closed -> RelayExt.trigger(viewModel.closed)
                    is WpConfirmState.Failed -> RelayValues.setValue(viewModel.failed, state)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun apply(arg: Any?): Any? {
        return when (pk) {
            0 -> {
                // Matching uses exact string equality, so a token stored with differently cased
                // address text is dropped. A coin qualifies only by its chainId, and a listed
                // token qualifies by address on any chain. The result holds one SectionHeader(0)
                // and the kept entities, mapped in list order.
                val assetsDao = arg as List<AssetEntity>
                val interactor = instance as PolygonAssetsInteractor
                // Keeps the coin on chain 137 and the two listed token contracts.
                val polygonAssets = ArrayList<AssetEntity>()
                for (asset in assetsDao) {
                    val type = asset.type
                    val address = asset.address
                    if ((type == "coin" && asset.chainId == 137L) ||
                        (type == "token" && address == "0xff22c94ffb6bb5d1df18beb5fd1dfe7583d3b214") ||
                        (type == "token" && address == "0xace7eb41d6bad44907cda84a122f052c74cb7826")
                    ) {
                        polygonAssets.add(asset)
                    }
                }
                val items = polygonAssets.map { interactor.assetMapper.toItem(it) }
                val headers = ListUtils.listOfOne(SectionHeader(0))
                AssetsSection(headers, items)
            }
            3 -> {
                val receipt = arg as PaymentReceipt
                val interactor = instance as ReceiptInteractor
                // The invoice is looked up by the receipt id and mapped with ReceiptMappers, which
                // holds the receipt itself.
                interactor.invoiceRepository.getInvoice(receipt.id).map(ReceiptMappers(receipt))
            }
            6 -> {
                val address = arg as String
                val interactor = instance as AddressHistoryInteractor
                // The first request passes null as its second argument. concatMap then runs
                // PageLoader with the same interactor and address and keeps the emissions in
                // order.
                val observable = interactor.api.getTransactions(address, null).toObservable()
                    .concatMap(PageLoader(interactor, address))
                ObservableWrapper(observable)
            }
            8 -> {
                val result = arg as ValueHolder<*>
                val preferences = (instance as ProfileInteractor).preferences
                // An empty holder makes !! throw, so a present Session is required. That session's
                // user id selects what the preferences load.
                val value = result.value!!
                RxUtils.wrap(preferences.load((value as Session).user.id))
            }
            9 -> {
                arg as Unit
                (instance as BalanceViewModel).refreshUseCase.execute()
            }
            15 -> {
                val pinIsConfirmed = arg as Boolean
                val presenter = instance as PinPresenter
                // The confirmation flag is persisted, and the completable is wrapped in a
                // ChainedCompletable with PresenterCallback code 15.
                val completable = presenter.pinRepository.setConfirmed(pinIsConfirmed)
                val callback = PresenterCallback(presenter, 15)
                ChainedCompletable(completable, callback)
            }
            else -> {
                val asset = arg as Asset
                val factory = instance as AssetFlowFactory
                // The stream is chosen by the asset's runtime subtype, in this order. An "is"
                // check also matches subclasses, so an earlier match wins. An asset that matches
                // none of these and is not a ContractAsset throws IllegalArgumentException.
                val flowable = if (asset is NetworkAsset) {
                    val networkDao = factory.networkDao
                    // When observe for the asset's network id returns null, the lookup falls back
                    // to observe(null).
                    val flow = networkDao.observe(asset.networkId) ?: networkDao.observe(null)
                    NetworkAssetFlow(flow, factory).asFlowable()
                } else if (asset is TokenAsset) {
                    factory.tokenAssets(asset)
                } else if (asset is CardAsset) {
                    factory.cardDao.observeCards().o(FlowMapper(factory, 15))
                } else if (asset is CardItemAsset) {
                    val cardId = asset.cardId.toString()
                    factory.cardDao.observeCardDetails().o(IdFilter(cardId, 13)).o(AssetMapper(factory, 18))
                } else if (asset is FiatAsset) {
                    factory.fiatDao.observeAll().asFlowable().o(FiatMapper(factory, 10))
                } else if (asset is StakingAsset) {
                    factory.stakingDao.observe(null).asFlowable().o(StakingMapper(factory, 16))
                } else if (asset is UtxoAsset) {
                    // UTXO assets are always read for P2PKH addresses only.
                    val flow = factory.utxoDao.observe(AddressType.P2PKH)
                    FlowTransform(1, flow, factory).asFlowable()
                } else if (asset is AccountAsset) {
                    val flow = factory.accountDao.observeAll()
                    AccountAssetFlow(flow, factory).asFlowable()
                } else if (asset is ContractGroupAsset) {
                    val flow = factory.contractDao.observeGroups()
                    ContractGroupFlow(flow, factory).asFlowable()
                } else if (asset is CollectionsAsset) {
                    val flow = factory.collectibleDao.observe(null)
                    CollectionsFlow(flow, factory).asFlowable()
                } else if (asset is VaultAsset) {
                    val flow = factory.vaultDao.observe(null)
                    VaultFlow(flow, factory).asFlowable()
                } else if (asset is HoldingAsset) {
                    val flow = factory.holdingDao.observe(null)
                    HoldingFlow(flow, factory).asFlowable()
                } else if (asset is CollectionAsset) {
                    val flow = factory.collectibleDao.observeByCollection(null, asset.collectionId)
                    CollectionFlow(flow, factory).asFlowable()
                } else if (asset is WalletAsset) {
                    // Wallet assets are requested with the asset's wallet id, false and the
                    // asset's chain.
                    factory.walletAssets(asset.walletId, false, asset.chain)
                } else {
                    if (asset !is ContractAsset) {
                        throw IllegalArgumentException()
                    }
                    val contractDao = factory.contractDao
                    // A null contractId observes all contracts; otherwise only the contract with
                    // that id is observed.
                    val flow = asset.contractId?.let { contractDao.observeById(it) } ?: contractDao.observeAll()
                    ContractFlow(flow, factory).asFlowable()
                }
                flowable
            }
        }
    }

    override fun transform(arg: ResourceHandle?, options: EncodeOptions): ResourceHandle? {
        // A null handle passes through as null; any other handle is wrapped together with the
        // Resources held in instance.
        return if (arg == null) null else DrawableResourceWrapper(instance as Resources, arg)
    }

    override fun combine(inputAmount: Any?, sendAsset: Any?, getAsset: Any?, priceResult: Any?): Any? {
        val amountResult = inputAmount as ValueHolder<*>
        val sendAssetResult = sendAsset as ValueHolder<*>
        val getAssetResult = getAsset as ValueHolder<*>
        val price = priceResult as ValueHolder<*>
        val viewModel = instance as SwapViewModel
        // All four holders must hold a value, because any empty one makes !! throw. The request
        // takes its target asset from the balance's asset field, not from the holder value itself.
        val amount = amountResult.value!! as BigDecimal
        val asset = sendAssetResult.value!! as Asset
        val balance = getAssetResult.value!! as AssetBalance
        val priceInfo = price.value!! as PriceInfo
        return SwapQuoteRequest(viewModel, amount, asset, balance.asset, priceInfo)
    }
}

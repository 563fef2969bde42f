/*
 * One class serves many callback roles, chosen by the owner object and the kind code. The
 * six-argument apply unpacks holders into ProcessingData. The one-argument apply either handles a
 * transaction request, converts base units, or builds the checkout send-target chain. accept
 * pushes results into view-model relays or live data, and zza builds a zzwe from owner. Each
 * branch casts owner to the type it expects, so a mismatched kind and owner pair fails with
 * ClassCastException.
 */
package app.rx.handlers

import app.feed.TransactionViewModel
import assets.AssetEntry
import barcode.BarcodeOptions
import buy.BuyViewModel
import charts.ChartData
import checkout.CheckoutViewModel
import checkout.SendTargetPreparer
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import detector.DetectorConfig
import dispatch.ResultHandlers
import exchange.ProcessingData
import exchange.ProcessingModel
import app.alerts.Fee as NetworkFee
import flags.FlagUtils
import flows.FirstItemSingle
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction6
import history.HistoryViewModel
import wallet.Wallet as Holding
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.math.BigInteger
import livedata.LiveDataExt
import modules.ModuleAvailability
import observables.FirstValueSingle
import orders.OrderDraft
import portfolio.PortfolioViewModel
import result.Resource
import result.UiState
import result.ValueHolder
import send.SendViewModel
import settingsitems.SettingsItem
import singles.ChainedSingle
import support.AddressPicker
import support.ReceiveAddressMapper
import support.SupportedAssetsMapper
import tokenlist.TokenListViewModel
import trade.TradeConfig
import tx.TxRequest
import units.UnitConverter

class ChangellyProcessor(val owner : Any?, val kind : Int) :
    ThrowingFunction6, ThrowingFunction, ThrowingConsumer, zzwo {

    /**
     * config is not stored, and kind 10 falls to the else branches of apply and accept; zza reads
     * only owner.
     */
    constructor(owner : BarcodeOptions, config : DetectorConfig) : this(owner, 10)

    override fun apply(asset : Any, o1 : Any, address : Any, amount : Any, route : Any, o6 : Any): Any {
        // Log labels follow argument position: asset is logged as inputAmount, o1 as sendAsset,
        // address as getAsset, amount as orderData and route as networkFee; o6 is not logged.
        android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "inputAmount: $asset")
        android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "sendAsset: $o1")
        android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "getAsset: $address")
        android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "orderData: $amount")
        android.util.Log.i("BASE_CHANGELLY_PROCESSING_PM", "networkFee: $route")
        val model = owner as ProcessingModel
        val inputAmount = (asset as ValueHolder<*>).value!! as BigDecimal
        val sendAsset = (o1 as ValueHolder<*>).value!! as Holding
        val getAsset = (address as ValueHolder<*>).value!! as AssetEntry
        // Each holder must carry a value, since !! throws on null; orderData is passed on with its
        // type unchecked.
        val orderData = (amount as ValueHolder<*>).value!!
        val k = (route as ValueHolder<*>).value!! as NetworkFee
        val fiatSymbol = o6 as String
        val receiveAsset = getAsset.info
        return ProcessingData(
            model,
            inputAmount,
            sendAsset,
            receiveAsset,
            orderData,
            k,
            fiatSymbol
        )
    }

    override fun apply(o: Any): Any {
        when(kind){
            1 -> {
                val d = (o as ValueHolder<*>)
                // A holder with a null value passes null on to handle.
                val sendAsset = d.value as TxRequest?
                return (owner as TransactionViewModel).txRequestHandler.handle(sendAsset)
            }
            3 -> {
                var filterFrom = o as BigInteger
                return (owner as UnitConverter).fromBaseUnits(filterFrom)
            }
            else -> {
                // Every kind other than 1 and 3, including 10, expects a Resource holding an
                // optional OrderDraft.
                val o = o as Resource<*>
                val a = (o).data as OrderDraft?
                if (a != null) {
                    val owner = this.owner as CheckoutViewModel
                    val t = owner.accountSource.accounts()
                    val listEveryMetamaskAccount = FirstItemSingle(t)
                    val v = owner.assetSupport
                    val addressSource = v.addressSource
                    val sourceAddress = FirstValueSingle(addressSource.sourceAddresses())
                    val getAddress = FirstValueSingle(addressSource.receiveAddresses())
                    val buy = TradeConfig.Direction.BUY
                    val getAssetSupportBySetName = v.supportRepository.supportedFor(buy)
                    val listAllGetAssetsSupport = FirstItemSingle(getAssetSupportBySetName)
                    val g = SupportedAssetsMapper(v)
                    val allGetAssets = ChainedSingle(listAllGetAssetsSupport, g)
                    val setReceiveAddresses = ReceiveAddressMapper(a, v)
                    val pickAddress = AddressPicker.INSTANCE
                    // The source address, the receive address and the supported buy assets (run
                    // through ReceiveAddressMapper with the draft) are zipped and combined by
                    // AddressPicker.
                    val assetParams = Single.zip(sourceAddress, getAddress, ChainedSingle(allGetAssets, setReceiveAddresses), pickAddress)
                    val prepareAssetSendTo = SendTargetPreparer(a, owner)
                    // The first account list and the picked asset params feed SendTargetPreparer,
                    // and ResultHandlers kind 11 is chained on the result with the original
                    // resource.
                    val z = Single.zip(listEveryMetamaskAccount, assetParams, prepareAssetSendTo)
                    val j = ResultHandlers(o, 11)
                    return ChainedSingle(z, j)
                }
                // With no draft, the resource goes to Single.just and nothing is loaded.
                return Single.just(o)
            }
        }
    }

    override fun accept(o: Any) {
        when(kind){
            4 -> {
                val s = o as UiState<*>
                (owner as SendViewModel).stateRelay.accept(s)

            }
            7 -> {

                val s = o as ChartData
                val viewModel = owner as PortfolioViewModel

                // The target price is posted only while the price toggle flag is set, but the
                // chart items are always set.
                if(FlagUtils.isSet(viewModel.header.priceToggle.current())){
                    LiveDataExt.postValue(viewModel.header.targetPrice, s.targetPrice)
                }
                LiveDataExt.setValue(viewModel.chartItems, s.content)
            }
            8 -> {
                val s = o as List<*>
                val viewModel = (owner as TokenListViewModel)
                LiveDataExt.setValue(viewModel.items, s)
                LiveDataExt.setValue(viewModel.isLoading, false)
            }
            9 -> {
                val s = o as List<*>
                val viewModel = (owner as HistoryViewModel)
                LiveDataExt.setValue(viewModel.entries, s)
            }
            11 -> {
                val s = o as Holding
                var viewModel = (owner as BuyViewModel)
                // The received wallet is not otherwise used. An absent or empty receive-asset
                // selection triggers reloadAssets, and loading is cleared in either case.
                var selectedGetAsset = viewModel.selection.receiveAssets.get() as Collection<*>?
                if (selectedGetAsset == null || selectedGetAsset!!.isEmpty()){
                    viewModel.reloadAssets()
                }
                LiveDataExt.setValue(viewModel.isLoading, false)
            }
            else -> {
                // Any other kind, including 10, expects a SettingsItem and forwards its action to
                // the settings relay.
                val item = o as SettingsItem
                (owner as BaseSettingsViewModel).actionRelay.accept(item.action())
            }
        }


    }

    override fun zza(): zzwe {
        var builder: zzrd = zzrd()

        // The thick type is chosen when ModuleAvailability reports it available, otherwise the
        // thin one; owner must be a zzrb here.
        var i = if (ModuleAvailability.isThickAvailable()) zzra.TYPE_THICK else zzra.TYPE_THIN
        builder.zze(i)

        var s = zzrs()
        s.zzb(owner as zzrb)

        builder.zzh(s.zzc())
        return zzws.zzf(builder)
    }

}

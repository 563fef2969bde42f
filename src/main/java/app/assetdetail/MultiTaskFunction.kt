/*
 * Bundles several unrelated small operations in one class: kind picks the private mapping that
 * apply runs, and owner and param hold the two captured values, which that mapping casts to the
 * types it needs. The mappings filter assets by network and market, map a price quote, build a
 * swap preview, format share text for a send or a swap, load quotes, resolve an address, and build
 * a payment state. The same instance is also an error consumer that puts a pending removal back
 * into a catalogue list. It is a file encoder as well, writing a bitmap drawable resource through
 * a bitmap encoder.
 */
package app.assetdetail

import android.graphics.drawable.BitmapDrawable
import app.alerts.data.PriceGateway
import assets.Asset
import app.swap3.PairMapper
import app.swap3.SwapPreviewMapper
import wallet.Wallet
import bitmap.BitmapFileEncoder
import bitmap.BitmapHandle
import catalogue.CatalogueBase
import app.popup.ErrorInfo
import errors.ErrorType
import file.EncodeOptions
import file.EncodeStrategy
import file.FileEncoder
import forms.SwapForm
import func.ThrowingConsumer
import func.ThrowingFunction
import java.io.File
import kotlinx.coroutines.rx3.rxSingle
import levels.Priority
import operators.MappedSource
import payment.PaymentState
import payment.PaymentViewModel
import pool.BitmapCache
import pricing.PriceSnapshot
import quotes.PriceQuote
import resolver.AddressResolver
import resource.ResourceHandle
import result.OperationResult
import result.Outcome
import rx.RelayExtensions
import screens.SwapViewModel
import session.AccountSession
import sharing.QuoteLoader
import sharing.ShareTextFormatter
import transfer.TransactableAsset
import app.ui.entity.BaseTxViewModel
import tx.SendTx
import tx.SwapTx
import util.Formatter

// [kind] selects which mapping [apply] performs; [owner] and [param] are its captured values.
class MultiTaskFunction(
    val kind: Int,
    val owner: Any?,
    val param: Any?
) : ThrowingFunction<Any?, Any?>,
    ThrowingConsumer<Throwable>,
    FileEncoder {

    /**
     * Takes the bitmap out of the resource's drawable, wraps it in a handle backed by the bitmap
     * cache in owner, and returns the success flag from the encoder in param.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle<*>
        val bitmapResource = BitmapHandle((resource.get() as BitmapDrawable).bitmap, owner as BitmapCache)
        return (param as BitmapFileEncoder).encode(bitmapResource, file, options)
    }

    /**
     * Keeps the listed assets whose network matches the selected asset in owner and whose market
     * id equals its market id, and returns them paired with that asset.
     */
    private fun firstText(obj: Any): Any {
        val data = obj as List<*>
        val result = ArrayList<Any>()
        for (item in data) {
            val asset = owner as Asset?
            val candidate = item as Asset
            // If owner is null, nothing is added; two null market ids count as equal, so an asset
            // without a market matches a selected asset without one.
            asset?.let {
                if (it.network.matches(candidate.network)) {
                    val selectedMarket = it.market?.id
                    val candidateMarket = candidate.market?.id
                    if (selectedMarket == candidateMarket) {
                        result.add(item)
                    }
                }
            }
        }
        return result to (owner as Asset?)
    }

    /**
     * Maps the quote through the gateway's price mapper, using the ticker of the wallet in param.
     */
    private fun secondPath(obj: Any): Any {
        val quote = obj as PriceQuote
        val mapper = (owner as PriceGateway).priceMapper
        val ticker = (param as Wallet).ticker()
        return mapper.map(quote, ticker)
    }

    private fun buildSwapPreview(obj: Any): Any {
        val form = obj as SwapForm
        val viewModel = owner as SwapViewModel
        val controller = viewModel.swapController
        val entries = (param as PriceSnapshot).entries()
        val previewProvider = viewModel.previewProvider

        val walletRelay = controller.walletRelay
        val walletSource = RelayExtensions.firstValue(walletRelay, walletRelay)
        val priceRelay = controller.assetPriceRelay
        // Zips the single from the controller's wallet relay with the single from its asset price
        // relay through PairMapper; the zip emits only after both have emitted.
        val zipped = io.reactivex.rxjava3.core.Single.zip(
            walletSource,
            RelayExtensions.firstValue(priceRelay, priceRelay),
            PairMapper
        )

        // The wallet and price pair is then turned into a swap preview using the preview provider,
        // the snapshot entries, the form and the controller.
        return MappedSource(zipped, SwapPreviewMapper(previewProvider, entries, form, controller))
    }

    /**
     * Fills a localized template for the share text: a send uses its from and to addresses,
     * amount, fee, shortened memo and link, and a swap uses both shortened amounts, the fee and
     * the link.
     */
    private fun formatShareText(obj: Any): Any {
        val link = obj as OperationResult<*>
        val tx = owner as BaseTxViewModel
        val formatter = param as ShareTextFormatter
        val text = if (tx is SendTx) {
            val string = formatter.context.getString(2131952967)
            val details = tx.details
            val fromAddress = details.fromAddress()
            val toAddress = details.toAddress()
            val amount = details.amount()
            val fee = details.fee()
            val memo = tx.memo
            // An empty string is passed when there is no memo, for the fixed empty slot, and when
            // the link value is null.
            String.format(string, fromAddress, toAddress, amount, fee, if (memo != null) Formatter.shorten(memo) else "", "", link.value as String? ?: "")
        } else {
            // Any transaction that is neither a send nor a swap throws IllegalArgumentException,
            // naming its class.
            if (tx !is SwapTx) {
                throw IllegalArgumentException("unsupported tx type: ${tx::class.java.name}")
            }
            val string = formatter.context.getString(2131951930)
            String.format(string, Formatter.shorten(tx.fromAmount), Formatter.shorten(tx.toAmount), tx.details.fee(), link.value as String? ?: "")
        }
        return text
    }

    /**
     * Loads quotes for the string and list in the input pair, together with the account id from
     * the session in param.
     */
    private fun loadQuotes(obj: Any): Any? {
        val pair = obj as Pair<*, *>
        val str1 = pair.first as String
        val list = pair.second as List<*>
        return (owner as QuoteLoader).api.load(str1, (param as AccountSession).accountId(), list)
    }

    private fun resolvePrice(obj: Any): Any {
        val address = obj as String
        val resolver = owner as AddressResolver
        val outcome = param as Outcome<*>
        // rxSingle runs the suspend resolve call only when the returned Single is subscribed, and
        // runs it again on each new subscription.
        return rxSingle { resolver.resolve(outcome, address) }
    }

    /**
     * Turns the outcome in param into a payment state for the given wallet: a success gives a
     * ready state with formatted amount and fiat lines, and a failure gives an error state that
     * carries the wallet and the error.
     */
    private fun createPushPayload(obj: Any): Any {
        val wallet = obj as Wallet
        val mapper = (owner as PaymentViewModel).stateMapper
        val outcome = param as Outcome<*>

        return when (outcome) {
            is Outcome.Success -> {
                val price = wallet.price()
                val transactableAsset = outcome.value as TransactableAsset
                val amount = transactableAsset.amount()
                // The fiat value is the amount times the wallet's price; for example, an amount of
                // 2 at a price of 1.5 gives 3 before formatting.
                val fiatValue = amount.multiply(price)

                val strings = mapper.strings
                val amountFormat = strings.getString(2131952964)
                val amountText = String.format(amountFormat, Formatter.formatAmount(amount, 0, 7), wallet.ticker())
                val fiatFormat = strings.getString(2131952964)
                val fiatText = String.format(fiatFormat, wallet.fiatSymbol(), Formatter.formatFiat(fiatValue, false, 7))
                val title = transactableAsset.title()
                val subtitleFormat = strings.getString(2131952788)
                // The subtitle uses the ticker of the transactable asset's own wallet, which can
                // differ from the wallet passed in.
                val subtitle = String.format(subtitleFormat, transactableAsset.wallet().ticker())
                PaymentState.Ready(title, subtitle, amountText, fiatText, wallet.iconUrl(), wallet.networkName())
            }
            is Outcome.Failure -> PaymentState.Error(wallet, outcome.error)
        }
    }

    /**
     * Shows the error's message as a low-priority error event, then, if a pending removal has the
     * key held in param, undoes that removal in the list.
     */
    override fun accept(th: Throwable) {
        val viewModel = owner as CatalogueBase
        val string = viewModel.errorMessages.messageFor(th)
        viewModel.errorReporter.events.accept(ErrorInfo.CustomInfo(Priority.LOW, ErrorType.ERROR, string))
        val itemModel = viewModel.pendingRemovals.find { it.key == param as String }
        if (itemModel != null) {
            val itemList = viewModel.itemList
            val items = itemList.items
            // The item goes back at the index it was removed from, so the list keeps its earlier
            // order.
            items.add(itemModel.index, itemModel.item)

            if (!items.isEmpty()) {
                val view = itemList.view
                view.showEmpty(false)
                view.showLoading(false)
                view.setItems(items, true)
            } else {
                itemList.view.showEmpty(true)
            }
        }
        th.printStackTrace()
    }

    /**
     * Dispatches on kind; each mapping needs a non-null input, and a null input throws
     * NullPointerException; any kind without its own branch runs createPushPayload.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> firstText(input!!)
            1 -> secondPath(input!!)
            3 -> buildSwapPreview(input!!)
            4 -> formatShareText(input!!)
            5 -> loadQuotes(input!!)
            6 -> resolvePrice(input!!)
            else -> createPushPayload(input!!)
        }
    }


    /**
     * Returns the transformed strategy whatever options are passed.
     */
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }


}

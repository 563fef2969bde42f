/*
 * Routes callbacks from several screens through one class that implements three functional
 * interfaces and uses the integer kind, fixed at construction, to pick which body runs. The target
 * and argument are cast to the types the chosen branch expects, so a mismatched kind and target
 * fails with ClassCastException. accept runs side effects on view models, presenters and relays.
 * The one-argument apply builds Rx or coroutine-backed streams, or maps lists. The four-argument
 * apply ignores kind and builds the wallet selection list.
 */
package app.rx.handlers

import app.address.AddressSource
import app.assets.AssetEntry
import app.buy2.ExchangeViewModel
import app.chart.ChartState
import app.chart.ui.ChartViewModel
import app.valvonor.ValvoNorAction
import app.domain.ConfirmationDialogModel
import app.domain.CurrencySelection
import transaction.TransferRequest
import app.domain.TxKind
import common.EventWrapper
import app.exchange.ExchangeCoordinator
import currency.FiatCurrency
import app.fiat.ui.FiatPresenter
import app.home.ui.MainPm
import app.home.ui.MainViewModel
import app.home.ui.ReceiveClickObserver
import app.home.ui.WalletOptionalMapper
import app.keys.KeyProvider
import app.model.AssetIcon
import model.ThemeMode
import wallet.Wallet
import app.params.AddressParams
import app.pin.flow.PinViewModel
import base.BasePresenter
import app.relay.latest
import app.rx.combine.observeOnMainObservable
import app.rx.combine.shorten
import app.settings.screen.SettingsScreen
import app.streams.emit
import app.streams.show
import app.sync.Erc20TokenSyncUseCase
import app.sync.ReceiptResultMapper
import app.sync.ReceiptSyncBlock
import assets.Asset
import app.ui.effects.ImageUrls
import app.wallet.rvmodel.CryptoRvModel
import app.wallet.rvmodel.FullscreenTitleRvModel
import app.wallet.rvmodel.WalletListModel
import app.wallet.ui2.WalletSelectViewModel
import app.wallet.storage.Erc20TransferRequest
import app.walletflows.WalletFlows
import app.walletinfo.WalletInfo
import app.walletsync.WalletSyncBlock
import app.walletsync.WalletSyncService
import deleteaccount.DeleteAccountPresenter
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction4
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import kotlinx.coroutines.rx3.rxSingle
import java.util.concurrent.TimeUnit

/** Shared callback implementation; [kind] selects which callback body runs. */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?>,
    ThrowingFunction4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Any kind other than 4, 5, 8, 9, 10 or 15 falls to the final branch, so item must then be a
     * FiatCurrency and target a FiatPresenter.
     */
    override fun accept(item: Any?) {
        when (kind) {
            4 -> (target as ChartState).onClose.invoke()

            // The currency selection is reset to None before loading is switched off.
            5 -> {
                val viewModel3 = target as ChartViewModel
                viewModel3.currency.emit(CurrencySelection.None)
                viewModel3.loading.emit(false)
            }

            // Price and quote subscriptions are released before the result dialog is posted. SEND
            // picks send_success and the swap success message, and any other TxKind picks the two
            // pending strings. The dialog's last argument is an empty string.
            8 -> {
                val txKind = item as TxKind
                val coordinator = target as ExchangeCoordinator
                BasePresenter.unsubscribe(coordinator.priceSubscription)
                BasePresenter.unsubscribe(coordinator.quoteSubscription)
                val title = if (txKind == TxKind.SEND) {
                    coordinator.resources.getString(R.string.send_success)
                } else {
                    coordinator.resources.getString(R.string.transaction_pending)
                }
                val message = if (txKind == TxKind.SEND) {
                    coordinator.resources.getString(R.string.swap_transaction_success_message)
                } else {
                    coordinator.resources.getString(R.string.swap_transaction_pending)
                }
                coordinator.resultRelay.show(ConfirmationDialogModel(txKind, title, message, ""))
            }

            // Only the arrival of the Long matters, because its value is never read. Each emission
            // pushes Unit into resetSubject.
            9 -> {
                item as Long
                (target as ExchangeViewModel).resetSubject.accept(Unit)
            }

            // Both subscriptions are released first, and only then is loading shown as true.
            10 -> {
                val screen = target as SettingsScreen
                BasePresenter.unsubscribe(screen.loadingSubscription)
                BasePresenter.unsubscribe(screen.refreshSubscription)
                screen.loading.show(true)
            }

            15 -> (target as BaseSettingsViewModel).themeMode.accept(item as ThemeMode)
            else -> {
                // The currency code fills the interest_rate_format placeholder, so a currency with
                // code EUR yields that format with EUR inserted.
                val currency = item as FiatCurrency
                val presenter = target as FiatPresenter
                presenter.output.emit(
                    String.format(
                        presenter.context.getString(R.string.interest_rate_format),
                        currency.code
                    )
                )
            }
        }
    }

    /**
     * Kinds not listed here reach the final branch, which expects a DeleteAccountPresenter target
     * and a List argument.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                val processor = target as TransferHandler
                val request = value as TransferRequest
                val processor2 = processor.processor
                return processor2.handleRequest(request)
            }

            // ReceiptSyncBlock runs inside rxSingle, and the result goes through
            // ReceiptResultMapper built from the same request so the mapper can see which transfer
            // it belongs to.
            1 -> {
                val storage = target as Erc20TokenSyncUseCase
                val request2 = value as Erc20TransferRequest
                return rxSingle(block = ReceiptSyncBlock(storage, request2))
                    .i(ReceiptResultMapper(request2))
            }

            2 -> return rxSingle(
                block = WalletSyncBlock(
                    (target as WalletSyncService),
                    (value as WalletInfo)
                )
            )

            // The target is the id being searched for. The first entry with that id is wrapped in
            // an EventWrapper, or null is wrapped when the list is empty or nothing matches.
            3 -> {
                val id = target as String
                return EventWrapper((value as List<AssetEntry>).firstOrNull { it.id == id })
            }

            6 -> return (target as KeyProvider).keyStore.fetchKey()
            7 -> {
                // The typed digits are not combined directly. They become an AddressSource with
                // second argument 1, which is applied to the latest value of digitsSubject.
                val viewModel = target as PinViewModel
                val digits = value as String
                return latest(viewModel.digitsSubject, viewModel.digitsSubject)
                    .i(AddressSource(digits, 1))
            }

            // If the current address is "0xA" and fallback.address is "0xB", the refresh path
            // below runs. If the current address is blank or equals "0xB", a plain Single of the
            // fallback is returned.
            12 -> {
                val fallback = value as AddressParams
                val viewModel2 = target as MainViewModel
                val currentAddress = viewModel2.valvoNorManager.getCurrentAddress()

                // The fallback is emitted directly, with no repository call, when the isBlank check
                // holds or the current address already equals fallback.address.
                return if (!currentAddress.isBlank() && !currentAddress.equals(
                        fallback.address
                    )
                ) {
                    // ValvoNorAction runs inside a Completable passed through g with one second.
                    // The account is fetched for a fresh getCurrentAddress call, both sources are
                    // combined, and the fallback is supplied through n and l.
                    val manager = viewModel2.valvoNorManager
                    val timeout = io.reactivex.rxjava3.core.Completable.fromCallable(ValvoNorAction(manager)).g(1L, TimeUnit.SECONDS)
                    val account = manager.repository.fetchAndStoreAccount(manager.getCurrentAddress())
                    on.a_2(timeout, account).n(fallback).l(fallback)
                } else io.reactivex.rxjava3.core.Single.just(fallback)
            }

            // Only the first wallet state is taken, and firstOrError errors if the source
            // completes without one. The mapped result is delivered on the main thread,
            // ReceiveClickObserver is attached at subscribe time, and the dispose action does
            // nothing.
            13 -> {
                val pm = target as MainPm
                val source = WalletFlows.observe(pm.walletStateSource)
                val observable = source.firstOrError()
                    .map(WalletOptionalMapper)
                    .r()
                    .observeOnMainObservable()
                return observable.doOnLifecycle(ReceiveClickObserver(pm), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            }

            else -> return (target as DeleteAccountPresenter).mapper.mapAll(value as List<*>)
        }
    }

    /**
     * kind is not consulted here. Both the event's value and selectedIds are dereferenced with !!,
     * so either being null throws.
     */
    override fun apply(obj1: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val wallets = obj1 as List<Wallet>
        val listEvent = obj2 as EventWrapper<List<Asset>>
        val filter = obj3 as String
        val selectedIds = obj4 as List<String>?
        val resourceProvider = (target as WalletSelectViewModel).resourceProvider
        val assets = listEvent.value!!
        val selected = selectedIds!!
        val resources = resourceProvider.resources

        // Wallet rows are always added before asset rows.
        val items = ArrayList<Any>()
        // Wallet ids are kept so the asset pass can skip entries already shown as wallets.
        val walletIds = wallets.map { it.id }
        // Wallets whose name or symbol matches the search filter
        items.addAll(
            wallets
                .filter { it.name.contains(filter, true) || it.symbol.contains(filter, true) }
                .map { wallet ->
                    CryptoRvModel(
                        wallet.id,
                        wallet.name,
                        wallet.network,
                        String.format(
                            resources.getString(2131952964),
                            shorten(wallet.address, 0, 7),
                            wallet.symbol
                        ),
                        selected.contains(wallet.id),
                        ImageUrls(wallet.iconUrl, wallet.secondaryIconUrl),
                        wallet.icon.urls
                    )
                }
        )
        // Matching assets that are not already listed as wallets
        items.addAll(
            assets
                .filter {
                    // Matching is case-insensitive on name or symbol, and an empty filter matches
                    // everything. An asset with id "eth" is skipped when a wallet with id "eth"
                    // exists, even if the wallet itself was filtered out.
                    !walletIds.contains(it.id) &&
                        (it.name.contains(filter, true) || it.symbol.contains(filter, true))
                }
                .map { asset ->
                    val id = asset.id
                    // Asset rows show the bare symbol as subtitle, while wallet rows show a
                    // formatted string with a shortened address. AssetIcon.from receives the whole
                    // asset list as well as the asset.
                    CryptoRvModel(
                        id,
                        asset.name,
                        asset.network,
                        asset.symbol,
                        selected.contains(id),
                        ImageUrls(asset.iconUrl, asset.secondaryIconUrl),
                        AssetIcon.from(asset, assets).urls
                    )
                }
        )
        // When neither pass yields a row, a single full-screen title row is shown instead.
        if (items.isEmpty()) {
            items.add(FullscreenTitleRvModel(resources.getString(2131952060)))
        }
        // The flag is true whenever any id is selected, even if that id is not among the visible
        // rows.
        return WalletListModel(items, selected.isNotEmpty())
    }
}

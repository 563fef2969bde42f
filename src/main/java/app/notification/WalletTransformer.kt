/*
 * Holds Rx callbacks for several screens, chosen by an integer marker. Each of accept,
 * single-argument apply and toString switches on marker and casts the stored owner to the type
 * that branch needs, so marker and owner type must match. accept feeds results into relays, state
 * updates or a reload. Single-argument apply turns incoming values into Singles or screen models,
 * notably the exchange screen's item list and button state. The three-argument apply assembles the
 * home list without looking at marker, and marker 0 with a byte-array owner makes toString a hex
 * encoder.
 */
package app.notification

import android.view.View
import assetref.AssetRef
import assets.AssetDetailsViewModel
import assets.AssetFunction
import backup.BackupInteractor
import bitcoin.BtcWallet
import btcsend.BtcSendController
import common.FormattedValue
import common.OptionalValue
import currency.FiatCurrency
import dashboard.DashboardController
import exchange.AmountItem
import exchange.ButtonState
import exchange.CoinItem
import exchange.ExchangeScreenState
import exchange.ExchangeState
import status.ExchangeStatus
import exchange.SectionHeader
import exchangeitems.ExchangeItemsMapper
import formatting.BalanceFormatter
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction3
import gateway.AssetGateway
import hex.HexEncoder
import history.HistoryViewModel
import app.market.HomeViewModel
import homeitems.BalanceHeaderItem
import homeitems.TitleItem
import homeitems.TitleStyle
import homeitems.WalletsState
import images.Icon
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import kotlinx.coroutines.rx3.rxSingle
import app.list.ListItem
import maybes.SingleFromMaybe
import money.BigDecimals
import operators.FirstSingle
import outlines.RelayObservables
import overview.OverviewViewModel
import overview.OverviewZipper
import placeholders.LoadingItem
import portfolio.PortfolioViewModel
import push.PushEventHandler
import pushevents.PushEvent
import relay.Relays
import app.rx.single.RelaySingles
import state.StateController
import relay.ValueRelay
import toasts.ShowMessage
import walletdata.SelectedWallets
import walletlist.WalletListViewModel

/** Rx callbacks shared by several screens; [marker] selects the behaviour.  */
open class WalletTransformer(owner: Any?, marker: Int) : ThrowingConsumer<Any?>, ThrowingFunction<Any?, Any?>,
    ThrowingFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Read-only here, so an instance keeps the behaviour chosen at construction.
     */
    @JvmField
    val marker: Int = marker

    @JvmField
    val owner: Any? = owner

    /** Encodes [value] as a compact-size variable-length integer.  */
    constructor(value: Long) : this(
        if (0L <= value && value < 253L) byteArrayOf(value.toByte())
        else if (1L <= value && value < 65536L) byteArrayOf(-3, value.toByte(), (value shr 8).toByte())
        else if (1L <= value && value < 4294967296L)
            byteArrayOf(
                -2, value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(),
                (value shr 24).toByte()
            )
        else byteArrayOf(
            -1, value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(),
            (value shr 24).toByte(), (value shr 32).toByte(), (value shr 40).toByte(), (value shr 48).toByte(),
            (value shr 56).toByte()
        ),
        0
    )

    constructor(view: View) : this(view, 12)

    @Throws(Throwable::class)
    override fun accept(o: Any?) {
        when (marker) {
            // Marker 2 replaces the wallet list view model's items with the incoming list.
            2 -> {
                val list = o as List<ListItem>
                Relays.update((owner as WalletListViewModel).items, list)
                return
            }

            // Marker 4 uses owner itself as the relay and pushes the boolean straight into it.
            4 -> {
                val p0 = o as Boolean
                (owner as ValueRelay<Boolean>).accept(p0)
                return
            }

            // Marker 6 drops absent or null events and forwards the rest to the push handler's
            // events relay.
            6 -> {
                val parsedEvent = o as OptionalValue<*>
                val event = parsedEvent.value as PushEvent?
                if (event != null) {
                    (owner as PushEventHandler).events.accept(event)
                }
                return
            }

            // Marker 7 ignores its input and always shows the same fixed message.
            7 -> {
                val viewModel = owner as AssetDetailsViewModel
                Relays.send(viewModel.messages, ShowMessage(viewModel.resources.getString(2131952562)))
                return
            }

            // Marker 11 reports the error through StateController.update with false, the
            // counterpart of WalletHandler's marker 13.
            11 -> {
                val error = o as Throwable
                val controller = owner as DashboardController
                StateController.update(controller, controller.state as ValueRelay<*>, error, false, 2)
                return
            }

            else -> {
                // Every other marker ignores its input and reloads the history view model.
                HistoryViewModel.reload(owner as HistoryViewModel)
                return
            }
        }
    }

    @Throws(Throwable::class)
    override fun apply(o: Any?): Any? {
        val owner = this.owner
        when (marker) {
            // Marker 1 bridges the suspending prepare into a Single that starts only on
            // subscription.
            1 -> {
                val wallet = o as BtcWallet
                val controller = owner as BtcSendController
                return rxSingle { controller.prepare(wallet) }
            }

            // Marker 3 turns an optional exchange state into the list and button state for the
            // exchange screen.
            3 -> {
                val p0 = o as OptionalValue<*>
                val mapper = owner as ExchangeItemsMapper
                val value = p0.value
                val state = value as ExchangeState?
                val list: List<ListItem>
                // No state, or a state lacking either coin, gives the mapper's default items. A
                // Loading status shows only a LoadingItem. Otherwise the list has four items:
                // source header, amount, target header and the selected target coin.
                if (state != null) {
                    if (state.status == ExchangeStatus.Loading) {
                        list = listOf(LoadingItem)
                    } else if (state.source.coin == null) {
                        list = mapper.defaultItems()
                    } else {
                        val target = state.target.coin
                        if (target == null) {
                            list = mapper.defaultItems()
                        } else {
                            val position = "2".toInt()
                            val resources = mapper.resources
                            val fromTitle = SectionHeader(resources.getString(2131952207))
                            val converted = state.converted.text
                            // The converted text takes precedence over the raw amount whenever it
                            // is non-null.
                            val amountText = converted ?: state.amount
                            val amountItem = AmountItem.Value(position, amountText)
                            val toTitle = SectionHeader(resources.getString(2131952369))
                            val asset = target.asset
                            val walletInfo = target.walletInfo
                            // A wallet without an address shows an empty string.
                            val address = walletInfo.address ?: ""
                            val assetIcon = Icon(asset.iconUrl, asset.iconPlaceholder)
                            list = listOf<ListItem>(
                                fromTitle,
                                amountItem,
                                toTitle,
                                CoinItem.Selected(
                                    asset.name,
                                    asset.symbol,
                                    address,
                                    asset.network,
                                    assetIcon,
                                    walletInfo.icon
                                )
                            )
                        }
                    }
                } else {
                    list = mapper.defaultItems()
                }
                // Loading shows progress. A Ready state with valid source and target and an amount
                // parsing above zero, e.g. "0.5", enables the button. Anything else, such as "0"
                // or "abc", disables it.
                val buttonState: ButtonState
                if (state?.status == ExchangeStatus.Loading) {
                    buttonState = ButtonState.Progress
                } else if (p0.isPresent) {
                    val current = value as ExchangeState
                    if (current.status == ExchangeStatus.Ready && current.target.isValid && current.source.isValid) {
                        val amount = current.amount.toBigDecimalOrNull()
                        buttonState = if ((amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                            ButtonState.Enabled
                        } else {
                            ButtonState.Disabled
                        }
                    } else {
                        buttonState = ButtonState.Disabled
                    }
                } else {
                    buttonState = ButtonState.Disabled
                }
                return ExchangeScreenState(list, buttonState)
            }

            // Marker 5 ignores its input and reads the portfolio's selected asset relay once as a
            // Single.
            5 -> {
                val selectedAsset = (owner as PortfolioViewModel).selectedAsset
                return RelaySingles.first(selectedAsset, selectedAsset)
            }

            // Marker 8 looks up the asset by the reference's id and wraps the repository result in
            // SingleFromMaybe.
            8 -> {
                val assetRef = o as AssetRef
                val asset = (owner as AssetGateway).assetRepository.findAsset(assetRef.id)
                return SingleFromMaybe(asset)
            }

            // An empty optional passes straight through as Single.just of itself. A present one
            // zips balances, rates, assets and the selected wallet into OverviewZipper, and merge
            // flattens the Single that the zipper returns.
            9 -> {
                val screen = o as OptionalValue<*>
                val single: Single<*>
                if (screen.isPresent) {
                    val viewModel = owner as OverviewViewModel
                    val balances = FirstSingle(viewModel.repository.observeBalances())
                    val repository = viewModel.repository
                    val rates = FirstSingle(repository.observeRates())
                    val assets = FirstSingle(repository.observeAssets())
                    val selectedWallet = viewModel.selectedWallet
                    val selected = RelayObservables.observe(selectedWallet, selectedWallet)
                    single = Single.merge(
                        Single.zip(
                            balances, rates, assets,
                            FirstSingle(selected), OverviewZipper(viewModel, screen)
                        )
                    ).l(screen)
                } else {
                    single = Single.just(screen)
                }
                return single
            }

            else -> {
                // Every other marker loads backup data through a Single that runs the suspending
                // load only on subscription.
                val interactor = owner as BackupInteractor
                return rxSingle { interactor.load() }
            }
        }
    }

    /** Builds the home list: wallet count and total balance header, then the wallet items.  */
    @Throws(Throwable::class)
    override fun apply(o: Any?, o1: Any?, o2: Any?): Any? {
        val fiatSymbol = o as FiatCurrency
        val walletsState = o1 as WalletsState
        val selectedWallets = o2 as OptionalValue<*>
        val viewModel = owner as HomeViewModel
        val headerBuilder = viewModel.headerBuilder
        val symbol = fiatSymbol.symbol()
        val selected = selectedWallets.value as SelectedWallets
        val items: List<ListItem> = viewModel.itemMapper.map(walletsState)
        val fiatCode = viewModel.environment.settings.fiatCode()
        val wallets = selected.wallets
        // The total is summed over the selected wallets, while the list items come from
        // walletsState, so the two can cover different wallets.
        val total = BigDecimals.sumOf(wallets, AssetFunction(2))
        val size = wallets.size
        val resources = headerBuilder.resources
        // Exactly one wallet uses a singular string; any other count, zero included, is formatted
        // into a plural string, e.g. 3 wallets.
        val title = if (size == 1) {
            resources.getString(2131951994)
        } else {
            String.format(resources.getString(2131951995), size)
        }
        val subtitle = String.format(resources.getString(2131951809), symbol, BigDecimals.format(total, false, 7))
        val result = mutableListOf<ListItem>(
            TitleItem(title, subtitle, 4),
            BalanceHeaderItem(
                fiatCode,
                symbol,
                (headerBuilder.formatter as BalanceFormatter).invoke(total) as FormattedValue
            ),
            *items.toTypedArray()
        )
        // If walletsState maps to at least one item, a section title goes in at index 2, between
        // the balance header and the first wallet item: title, balance, section title, w1, w2.
        // With no items, only the two headers remain.
        val isEmpty = items.isEmpty()
        var sectionTitle: TitleItem? = null
        if ((if (isEmpty) null else items) != null) {
            sectionTitle = TitleItem(resources.getString(2131951998), "", TitleStyle.NONE)
        }
        if (sectionTitle != null) {
            result.add(2, sectionTitle)
        }
        return result
    }

    override fun toString(): String {
        return when (marker) {
            // For example, the Long constructor turns 300 into [-3, 44, 1], a 0xFD prefix then two
            // little-endian bytes, so this gives the hex of fd 2c 01. Values 0 to 252 take one
            // byte, up to 65535 take 0xFD plus two bytes, up to 2^32-1 take 0xFE plus four bytes,
            // and larger values take 0xFF plus eight bytes.
            0 -> HexEncoder.encode(owner as ByteArray)
            else -> super.toString()
        }
    }
}

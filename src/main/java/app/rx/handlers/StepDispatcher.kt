/*
 * Runs one of many unrelated small steps, chosen by an integer kind fixed at construction, and
 * acts on a target object held in a mutable field. The same instance can serve as an RxJava
 * Consumer through accept, an RxJava Function through apply, a Play services SuccessContinuation
 * through then, and an H_2 that forwards its calls to the target. Each branch casts both its input
 * and the target to the types that kind expects, so a caller must pair each kind with a matching
 * target. Passing the wrong pair only fails when the callback runs. The largest branch, kind 7,
 * builds the whole exchange screen state from an ExchangeState.
 */
package app.rx.handlers

import Zp.H_2
import android.util.Log
import app.assets.AssetItem
import coinmapping.CoinItemMapper
import coins.Coin
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import common.UiEvent
import assets.Asset
import cryptoassets.CryptoAssetsViewModel
import details.DetailsViewModel
import devices.DeviceRegistration
import exchange.AmountField
import exchange.AmountInput
import exchange.AmountLimit
import exchange.AssetField
import exchange.ExchangeState
import exchange.FeeInfo
import exchange.HintState
import exchange.RateInfo
import exchange.RateTypeItem
import exchangemappers.RateTypeOrder
import exchangescreen.ExchangeViewModel
import exchangestate.ExchangeScreenState
import exchangestate.ExchangeSide
import exchangestate.SwapControl
import flows.FlowViewModel
import formatting.Formatters
import app.ui.effects.ImageUrls
import interactors.AssetInteractor
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import nq.j_2
import app.rx.combine.BigDecimalUtils
import option.OptionsList
import app.swap.model.RateType
import app.pin.flow.MaybeMapper
import app.pin.flow.PinViewModel
import portfolio.AmountSelector
import portfolio.BalanceOrder
import portfolio.PortfolioMapper
import portfolioitems.PortfolioItem
import positions.ItemPosition
import presentation.Presenter
import result.Outcome
import screenmodels.ScreenContent
import screens.ScreenPm
import settingsevents.SettingsEvent
import streams.Streams
import tasksources.TaskSource
import transactions.TxConverter
import data.solana.dao.SolanaTransaction as SolanaTx
import common.Slot
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit

/**
 * Shared callback object; [kind] selects which step runs on [target].
 */
class StepDispatcher : Consumer<Any>, Function<Any, Any>, SuccessContinuation<Any?, Any?>, H_2 {
    /**
     * Fixed at construction. Every branch in accept and apply reads it to pick the step and the
     * casts to use. A kind without its own branch falls into the else branch of whichever method
     * is called.
     */
    @JvmField
    val kind: Int

    /**
     * Nullable and mutable. Each step casts it to the type that step needs, so a target of the
     * wrong type throws ClassCastException when the step runs, not when the object is built. The
     * H_2 forwarders treat a null target as a no-op.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets kind 16 and leaves target null. then() reads neither field, and the H_2 forwarders
     * return false or do nothing when target is null.
     */
    constructor() {
        kind = 16
    }

    /**
     * Keeps the task source as target under kind 3.
     */
    constructor(source: TaskSource, reserved: Int, flags: Int) {
        kind = 3
        target = source
    }

    /**
     * General form used by most kinds. The caller pairs the kind with a target of the type its
     * branch casts to, for example kind 7 with an ExchangeViewModel or kind 11 with a
     * DeviceRegistration.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps the string itself as target under kind 13.
     */
    constructor(balance: String) {
        kind = 13
        target = balance
    }

    /**
     * Forwards the text to the target seen as H_2 and returns its answer. With a null target the
     * answer is false instead of an exception.
     */
    override fun a(text: String): Boolean {
        val socket = target as H_2?
        return socket?.a(text) ?: false
    }

    /**
     * Consumer side. It casts the input by kind and pushes it into the target's state or stream,
     * returning nothing.
     */
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val list = input as List<*>
                Log.i("BASE_CHANGELLY_PROCESSING_PM", "onSuccess: $list")
                // Presenter.update receives the target's methods holder and the whole list as
                // logged above. An empty list is passed on just the same.
                Presenter.update((target as ChangellyProcessingPm).methods, list)
            }
            1 -> {
                val content = input as ScreenContent
                Presenter.update((target as ScreenPm).content, content)
            }
            // The emitted value is never read: any emission fires the flow's completion signal.
            4 -> {
                (target as FlowViewModel).completion.fire()
            }
            6 -> {
                val event = input as UiEvent
                (target as DetailsViewModel).events.accept(event)
            }
            else -> {
                // Every kind not matched above lands here, so its input must be a SettingsEvent
                // and its target a BaseSettingsViewModel, or the casts throw.
                val event = input as SettingsEvent
                (target as BaseSettingsViewModel).actions.accept(event)
            }
        }
    }

    /**
     * Function side. It maps the input to a value or to a reactive source, depending on kind. The
     * return type is Any, so the caller must know what each kind yields: a Completable for kinds 2
     * and 11, a Slot for kind 12, and a list of rows for the portfolio branch.
     */
    override fun apply(input: Any): Any {
        when (kind) {
            2 -> {
                val item = input as AssetItem
                val update = (target as AssetInteractor).repository.update(item)
                // ignoreElement turns the repository update into a Completable, so downstream
                // learns only success or failure, not the updated value.
                return update.ignoreElement()
            }
            5 -> {
                val newPin = input as String
                // Each emission of the target's pinFlow is flat-mapped through a MaybeMapper
                // holding the entered pin and 0. Kind 9 builds the same mapper class with 1.
                return (target as PinViewModel).pinFlow.flatMap(MaybeMapper(newPin, 0))
            }
            7 -> {
                // Turns an ExchangeState into the ExchangeScreenState drawn by the exchange
                // screen. That state holds the from side, a swap control, the to side and the
                // sorted list of rate types.
                val state = input as ExchangeState
                val mapper = (target as ExchangeViewModel).uiMapper
                val exchange = state.exchange
                val result: ExchangeScreenState
                // The full state is built only when an exchange value exists and no reset is in
                // progress. Otherwise the final else branch returns hidden fields, an Idle hint, a
                // disabled swap control and no rate types.
                if (exchange.hasValue && !state.isResetting) {
                    val options = state.options
                    val optionsList = options.data as OptionsList?
                    val selectedType = state.selectedType
                    // This is the option whose type equals the selected type. It stays null when
                    // options are not loaded or none match, and every later use checks for that.
                    val selectedOption = optionsList?.options?.firstOrNull { it.details.type == selectedType.value }
                    val data = exchange.value!!
                    val fromSlot = data.fromAsset
                    val fromAsset = fromSlot.value
                    val resources = mapper.resources

                    // The hint is Loading until the from asset is known. The checks run in order,
                    // so a not_enough_balance_error on the exchange wins over range errors on the
                    // selected option. When no code matches, the hint is Info showing the
                    // available balance.
                    val hint: HintState = if (fromSlot.hasValue) {
                        val exchangeError = data.error
                        when {
                            exchangeError.hasValue &&
                                exchangeError.value!!.codes.contains("not_enough_balance_error") -> {
                                val asset = fromAsset!!
                                // The limit keeps the raw available balance, while the message
                                // shows the mapper's formatted text of the same value.
                                val limit = AmountLimit.Balance(asset.availableBalance)
                                val message = String.format(
                                    resources.getString(2131952093),
                                    mapper.formatAmount(asset.availableBalance),
                                    asset.ticker,
                                )
                                HintState.Error(message, limit, "")
                            }
                            selectedOption != null && selectedOption.error.hasValue &&
                                selectedOption.error.value!!.codes.contains("min_out_of_range_exchange") -> {
                                // A missing minimum falls back to zero, so the message then shows
                                // a limit of 0 instead of failing.
                                val min = selectedOption.details.minAmount ?: BigDecimal.ZERO
                                val limitText = String.format(
                                    resources.getString(2131952112),
                                    Formatters.plain(min),
                                    fromAsset!!.ticker,
                                )
                                // The formatted limit text is nested inside the message and is
                                // also kept as the Error hint's third field.
                                val message = String.format(resources.getString(2131951890), limitText)
                                HintState.Error(message, AmountLimit.Min(min), limitText)
                            }
                            selectedOption != null && selectedOption.error.hasValue &&
                                selectedOption.error.value!!.codes.contains("max_out_of_range_exchange") -> {
                                // A missing maximum falls back to zero, just as the minimum does
                                // above.
                                val max = selectedOption.details.maxAmount ?: BigDecimal.ZERO
                                val limitText = String.format(
                                    resources.getString(2131952112),
                                    Formatters.plain(max),
                                    fromAsset!!.ticker,
                                )
                                val message = String.format(resources.getString(2131951889), limitText)
                                HintState.Error(message, AmountLimit.Max(max), limitText)
                            }
                            else -> {
                                // The message and the details both show the available balance with
                                // the ticker, through two different format resources.
                                val asset = fromAsset!!
                                val message = String.format(
                                    resources.getString(2131952093),
                                    mapper.formatAmount(asset.availableBalance),
                                    asset.ticker,
                                )
                                val limit = AmountLimit.Balance(asset.availableBalance)
                                val details = String.format(
                                    resources.getString(2131952112),
                                    mapper.formatAmount(asset.availableBalance),
                                    asset.ticker,
                                )
                                HintState.Info(message, limit, details)
                            }
                        }
                    } else {
                        HintState.Loading
                    }

                    val toSlot = data.toAsset
                    val loading = options.loading
                    val fiatSymbol = state.fiatSymbol

                    // Loading takes precedence. With options and a to asset known, the hint shows
                    // the selected rate in fiat. With no options, it shows the fiat symbol
                    // followed by 0.
                    val toHint: HintState = if (loading) {
                        HintState.Loading
                    } else if (optionsList != null && toSlot.hasValue) {
                        val priceSlot = toSlot.value!!.fiatPrice
                        // A missing fiat price gives a rate of zero, which the check below turns
                        // into an empty hint. For example, a rate of 0.05 and a fiat price of 2000
                        // give 100 before formatting.
                        val fiatRate = if (priceSlot.hasValue) priceSlot.value!!.rate else BigDecimal.ZERO
                        val fiatValue = selectedOption?.details?.rate?.multiply(fiatRate)
                        val fiatText = if (fiatValue != null) {
                            BigDecimalUtils.format(
                                fiatValue,
                                false,
                                true,
                                Formatters.fractionDigits(mapper, fiatValue),
                                8,
                            )
                        } else {
                            null
                        }
                        if (fiatText != null && fiatRate != BigDecimal.ZERO) {
                            HintState.Info(String.format(resources.getString(2131952111), fiatSymbol, fiatText))
                        } else {
                            HintState.Info("")
                        }
                    } else {
                        HintState.Info(String.format(resources.getString(2131952111), fiatSymbol, 0))
                    }

                    val amount = data.amount
                    // An editable amount needs both assets. Editable gets true for typed and max
                    // amounts and false for estimated ones. Without both assets, only an estimated
                    // amount is shown, as plain text.
                    val fromField: AmountField = if (fromSlot.hasValue && toSlot.hasValue) {
                        when (amount) {
                            is AmountInput.Typed -> AmountField.Editable(amount.text, fromAsset!!.decimals, true)
                            is AmountInput.Estimated -> AmountField.Editable(amount.text, fromAsset!!.decimals, false)
                            is AmountInput.Max -> {
                                // toPlainString holds no exponent even when the scale is
                                // negative, for example 1E+4 becomes "10000".
                                val text = amount.amount.toPlainString()
                                AmountField.Editable(text, fromAsset!!.decimals, true)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        when (amount) {
                            is AmountInput.Estimated -> AmountField.Text(amount.text)
                            is AmountInput.Max, is AmountInput.Typed -> AmountField.Empty
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    // A non-blank network is joined to the ticker through a format resource. A
                    // blank network leaves the bare ticker.
                    val fromAssetField: AssetField = if (fromAsset != null) {
                        val title = if (!fromAsset.network.isBlank()) {
                            String.format(resources.getString(2131952112), fromAsset.ticker, fromAsset.network)
                        } else {
                            fromAsset.ticker
                        }
                        AssetField.Selected(title, fromAsset.icon, fromAsset.networkIcon)
                    } else {
                        AssetField.Prompt(resources.getString(2131951700))
                    }

                    val fromSide = ExchangeSide(state.amountInput, fromField, fromAssetField, hint)
                    // The swap control is enabled whenever the full state is built.
                    val swapControl = SwapControl(true)

                    // The to amount shows the selected option's rate as plain text, or an empty
                    // string when no option is selected. It is Loading while options load and
                    // Unavailable when no options exist.
                    val toField: AmountField = if (loading) {
                        AmountField.Loading
                    } else if (optionsList != null) {
                        val rate = selectedOption?.details?.rate
                        AmountField.Text(if (rate != null) Formatters.plain(rate) else "")
                    } else {
                        AmountField.Unavailable
                    }

                    val coin = toSlot.value?.coin
                    val toAssetField: AssetField = if (coin != null) {
                        var title = coin.ticker
                        if (!coin.network.isBlank()) {
                            title = String.format(resources.getString(2131952112), title, coin.network)
                        }
                        // The icon urls come from the coin, while the third image argument is the
                        // exchange data's toIcon.
                        AssetField.Selected(title, ImageUrls(coin.iconUrl, coin.networkIconUrl), data.toIcon)
                    } else {
                        AssetField.Prompt(resources.getString(2131951700))
                    }

                    val toSide = ExchangeSide("0", toField, toAssetField, toHint)

                    // Rate types are listed only when both the from and the to asset are known.
                    // Otherwise the list is empty.
                    val rateTypes: List<RateTypeItem> = if (fromSlot.hasValue) {
                        val source = fromAsset!!
                        val hintIsError = hint is HintState.Error
                        val typeMapper = mapper.typeMapper
                        val toTarget = toSlot.value
                        if (toTarget == null) {
                            emptyList()
                        } else {
                            val selected = selectedType.value
                            // While loading with no options yet, a plain item is shown for every
                            // RateType except UNKNOWN, with FLOATING_RATE preselected. While
                            // reloading existing options, their types are kept with the current
                            // selection.
                            val items: List<RateTypeItem> = if (loading) {
                                if (optionsList == null) {
                                    RateType.values().filter { it != RateType.UNKNOWN }.map { type ->
                                        val order = when (type.ordinal) {
                                            0 -> 3
                                            1 -> 1
                                            2 -> 2
                                            else -> 4
                                        }
                                        RateTypeItem.Simple(
                                            order,
                                            type,
                                            typeMapper.title(type),
                                            type == RateType.FLOATING_RATE,
                                        )
                                    }
                                } else {
                                    optionsList.options.map { option ->
                                        val order = when (option.details.type.ordinal) {
                                            0 -> 3
                                            1 -> 1
                                            2 -> 2
                                            else -> 4
                                        }
                                        val type = option.details.type
                                        RateTypeItem.Simple(order, type, typeMapper.title(type), type == selected)
                                    }
                                }
                            } else if (optionsList != null) {
                                // Once loaded, each option becomes a detailed item whose rate info
                                // and fee info are built from the shared quote.
                                val quote = optionsList.quote
                                optionsList.options.map { option ->
                                    val order = when (option.details.type.ordinal) {
                                        0 -> 3
                                        1 -> 1
                                        2 -> 2
                                        else -> 4
                                    }
                                    val details = option.details
                                    val type = details.type
                                    val title = typeMapper.title(type)
                                    val isSelected = type == selected
                                    val targetTicker = toTarget.coin.ticker
                                    val estimate = quote.estimate
                                    val error = option.error
                                    val hasError = error.hasValue
                                    val texts = typeMapper.resources

                                    // Range and pair errors on the option come first, then a
                                    // failed quote estimate, and only then the rate text.
                                    // FLOATING_RATE and DEX use one format resource for the rate,
                                    // and any other type uses the other.
                                    val info: RateInfo = when {
                                        hasError && error.value!!.codes.contains("min_out_of_range_exchange") -> {
                                            val min = details.minAmount ?: BigDecimal.ZERO
                                            val limitText = String.format(
                                                texts.getString(2131952112),
                                                typeMapper.formatLimit(min),
                                                source.ticker,
                                            )
                                            // Min and max warnings pass true, while the pair and
                                            // estimate warnings below pass false.
                                            RateInfo.Warning(String.format(texts.getString(2131951890), limitText), true)
                                        }
                                        hasError && error.value!!.codes.contains("max_out_of_range_exchange") -> {
                                            val max = details.maxAmount ?: BigDecimal.ZERO
                                            val limitText = String.format(
                                                texts.getString(2131952112),
                                                typeMapper.formatLimit(max),
                                                source.ticker,
                                            )
                                            RateInfo.Warning(String.format(texts.getString(2131951889), limitText), true)
                                        }
                                        hasError && error.value!!.codes.contains("pair_is_not_available") -> {
                                            RateInfo.Warning(texts.getString(2131951893), false)
                                        }
                                        estimate is Outcome.Failure -> {
                                            RateInfo.Warning(texts.getString(2131951891), false)
                                        }
                                        else -> {
                                            val rate = details.rate
                                            val text = if (type != RateType.FLOATING_RATE && type != RateType.DEX) {
                                                String.format(texts.getString(2131952100), Formatters.plain(rate), targetTicker)
                                            } else {
                                                String.format(texts.getString(2131952125), Formatters.plain(rate), targetTicker)
                                            }
                                            RateInfo.Rate(text)
                                        }
                                    }

                                    // A failed estimate hides the fee whether or not the option
                                    // carries an error.
                                    val unavailable = estimate is Outcome.Failure || hasError && error.value!!.codes.let { codes ->
                                        codes.contains("min_out_of_range_exchange") ||
                                            codes.contains("max_out_of_range_exchange") ||
                                            codes.contains("pair_is_not_available") ||
                                            estimate is Outcome.Failure
                                    }
                                    // The fee is marked insufficient only for the selected option,
                                    // only when the source balance is above zero, and only when
                                    // the from hint is not already an error.
                                    val lowFeeBalance = hasError &&
                                        error.value!!.codes.contains("not_enough_balance_for_fee") &&
                                        source.balance > BigDecimal.ZERO &&
                                        isSelected &&
                                        !hintIsError

                                    // The fee is hidden whenever the rate info above is one of its
                                    // warnings, because unavailable checks the same error codes
                                    // and the same failed estimate.
                                    val fee: FeeInfo = if (unavailable) {
                                        FeeInfo.Hidden
                                    } else {
                                        val feeAsset = quote.feeAsset
                                        // Fixed and floating rates take the fee from the quote estimate
                                        val feeAmount = if (type != RateType.FIXED_RATE && type != RateType.FLOATING_RATE) {
                                            // Types other than fixed and floating, such as DEX,
                                            // use the option's network fee.
                                            details.networkFee
                                        } else {
                                            estimate.value.amount
                                        }
                                        // The fiat fee is the amount times the fee asset's rate,
                                        // so 0.002 at a rate of 1500 gives 3. The last feeText
                                        // argument is true only when that rate is non-zero.
                                        val fiatFee = feeAmount.multiply(feeAsset.fiatRate)
                                        val text = typeMapper.feeText(
                                            feeAmount,
                                            feeAsset.ticker,
                                            fiatSymbol,
                                            fiatFee,
                                            feeAsset.fiatRate != BigDecimal.ZERO,
                                        )
                                        if (lowFeeBalance) {
                                            FeeInfo.Insufficient(text, feeAsset.ticker)
                                        } else {
                                            FeeInfo.Shown(text)
                                        }
                                    }

                                    RateTypeItem.Detailed(order, type, title, isSelected, info, fee)
                                }
                            } else {
                                emptyList()
                            }
                            // All three branches are sorted here by the RateTypeOrder comparator.
                            items.sortedWith(RateTypeOrder())
                        }
                    } else {
                        emptyList()
                    }

                    result = ExchangeScreenState(fromSide, swapControl, toSide, rateTypes)
                } else {
                    val amountField = AmountField.Hidden
                    val assetField = AssetField.Hidden
                    val hint = HintState.Idle
                    val fromSide = ExchangeSide("0", amountField, assetField, hint)
                    // The hidden layout disables the swap control and shows no rate types.
                    val swapControl = SwapControl(false)
                    val toSide = ExchangeSide("0", amountField, assetField, hint)
                    result = ExchangeScreenState(fromSide, swapControl, toSide, emptyList())
                }
                return result
            }
            8 -> {
                val tx = input as SolanaTx
                // Converts one Solana transaction record through the target converter and returns
                // whatever convert yields.
                return (target as TxConverter).convert(tx)
            }
            9 -> {
                val selectedCryptoAsset = input as String
                val assets = (target as CryptoAssetsViewModel).selectedAssets
                // Streams.snapshot receives the selected assets stream as both of its arguments.
                // Its result is then mapped through a MaybeMapper holding the chosen asset and 1.
                return Streams.snapshot(assets, assets).map(MaybeMapper(selectedCryptoAsset, 1))
            }
            10 -> {
                val coin = input as Coin
                // Maps the coin to its item with the flag set to true.
                return (target as CoinItemMapper).map(coin, true)
            }
            11 -> {
                val needRegisterDeviceIdentification = input as Boolean
                return if (needRegisterDeviceIdentification) {
                    // When registration is needed, this waits one second before running a kind 11
                    // DeferredStep on the registration. Delay runs on RxJava's computation
                    // scheduler by default. When registration is not needed, the Completable
                    // finishes at once.
                    val delayed = Single.just(Unit).delay(1L, TimeUnit.SECONDS)
                    val registration = target as DeviceRegistration
                    delayed.flatMapCompletable(DeferredStep(registration, 11))
                } else {
                    Completable.complete()
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as List<Asset>
                // On equal balances maxByOrNull keeps the first such asset. For an empty list both
                // maxByOrNull and firstOrNull give null, so the Slot holds null.
                val largest = list.maxByOrNull { it.balance }
                return Slot(largest ?: list.firstOrNull())
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as List<Asset>
                val mapper = target as PortfolioMapper
                // Assets with a zero or negative balance are dropped before summing and before
                // rows are built, then the rest are sorted by BalanceOrder.
                val sorted = list.filter { it.balance > BigDecimal.ZERO }.sortedWith(BalanceOrder())
                // The total sums whatever AmountSelector picks from each asset, as a Float. Each
                // share then divides the asset's balance by one hundredth of it. With a total of
                // 200 and a balance of 50, the share is 50 / 2 = 25.
                val total = BigDecimalUtils.sum(sorted, AmountSelector()).toFloat()
                val symbols = DecimalFormatSymbols()
                // The separator is fixed to a dot, so the percent text does not follow the device
                // locale's decimal separator.
                symbols.decimalSeparator = '.'
                val rows = ArrayList<PortfolioItem>()
                sorted.forEachIndexed { index, asset ->
                    val share = asset.balance.toFloat() / (total / 100.0f)
                    // The first three assets form their own group
                    val position = if (index < 3) {
                        // Indexes 0 to 2 form group 0, whose end is at most index 2. Later indexes
                        // form group 3, ending at the last index. With five assets, index 1 gets
                        // of(0, 1, 2) and index 4 gets of(3, 4, 4).
                        ItemPosition.of(0, index, minOf(2, sorted.lastIndex))
                    } else {
                        ItemPosition.of(3, index, sorted.lastIndex)
                    }
                    val resources = mapper.resources
                    if (index == 3) {
                        // This header goes in just before the fourth asset, so it only appears
                        // when at least four assets have a positive balance.
                        rows.add(PortfolioItem.Header(resources.getString(2131952318)))
                    }
                    val amountText = String.format(resources.getString(2131952964), asset.formattedBalance, asset.ticker)
                    val network = asset.network
                    val displayName = asset.displayName
                    val fiatBalance = asset.fiatBalance
                    // The pattern keeps at most one fraction digit, so 12.34 becomes 12.3%. The
                    // quoted percent sign is a literal, so the value is not multiplied by 100.
                    val percent = DecimalFormat("#.#'%'", symbols).format(share)
                    val details = asset.details
                    // A missing badge label becomes an empty string, while the icon is passed on
                    // as it is.
                    val badgeLabel = asset.badge.label ?: ""
                    val badgeIcon = asset.badge.icon
                    rows.add(
                        PortfolioItem.AssetRow(
                            amountText,
                            network,
                            displayName,
                            fiatBalance,
                            percent,
                            position,
                            details,
                            badgeLabel,
                            badgeIcon,
                        ),
                    )
                }
                // Returns a read-only copy of the rows collected above.
                return rows.toList()
            }
        }
    }

    /**
     * Forwards the bytes to the target seen as H_2 and returns its answer, or false when target is
     * null.
     */
    override fun b(bytes: j_2): Boolean {
        val socket = target as H_2?
        return socket?.b(bytes) ?: false
    }

    /**
     * Forwards the code and reason to the target seen as H_2 and returns its answer, or false when
     * target is null.
     */
    override fun c(code: Int, reason: String?): Boolean {
        val socket = target as H_2?
        return socket?.c(code, reason) ?: false
    }

    override fun cancel() {
        // With a null target the call does nothing.
        val socket = target as H_2?
        socket?.cancel()
    }

    /**
     * Continuation for Play services tasks. It ignores both kind and target, casts the result to a
     * list and wraps it in an already completed task. A null or non-list result fails the cast.
     */
    override fun then(result: Any?): Task<Any?> {
        val list = result as List<*>
        return Tasks.forResult<Any?>(list)
    }
}

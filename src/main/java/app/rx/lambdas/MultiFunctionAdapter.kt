/*
 * Acts as one adapter for many stream callbacks. The one-argument apply and accept each choose a
 * branch by kind, cast target and the incoming value to that branch's types, then return or emit a
 * result. The two-argument apply ignores kind and always bundles both arguments with the target
 * into a CombinedOptions. Mapping steps, such as converting transactions, building alert and fee
 * lists and starting coroutine-backed Singles, go through apply. Kinds 8 and 11 of accept push
 * state into a view model's streams, and every other kind of accept is treated as a wallet change
 * for an AmountSendPresenter.
 */
package app.rx.lambdas

import text.StringUtils
import com.example.dogecoin.domain.entity.DogeTransaction
import subjects.ReplaySubjectFactory
import transactions.TransactionSource
import errors.ArgumentLimitException
import lookup.LookupHolder
import conversion.TxConvertResult
import transfers.TransferCoroutine
import transfers.TransferSource
import transfers.TransferStep
import slippage.SlippageModel
import entries.RawEntry
import alerts.AlertItem
import presentation.Presenter
import common.EventWrapper
import result.OperationResult
import collections.CollectionUtils
import filters.FilterPredicate
import app.assets.AssetsRepository
import app.alerts.data.AlertsSource
import app.async.TransactionDependencies
import app.exchange3.ExchangeAmountModel
import app.mapping.AddressSource
import app.model.BalanceUpdateModel
import app.rx.combine.BigDecimalUtils
import app.send2.AmountSendPresenter
import app.transfer.WalletTask
import app.ui.callbacks.SwitchFunction
import app.wallet4.Erc20TokenSyncUseCase
import records.TxRecord
import wallet.Wallet
import amount.AmountError
import amount.AmountModel
import amount.CurrencyConfig
import amount.SendConfig
import amount.SyncEvmWalletUseCase
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import status.StatusParser
import state.LoadState
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ranking.RankedItem
import option.CombinedOptions
import option.OptionDetails
import option.OptionKind
import option.OptionRecord
import receipts.TxReceipt
import observables.ObservableFromFlowable
import app.rx.observable.ObservableFromSingle
import solana.wallet.SendSolanaTokenCoroutine
import solana.wallet.SendSolanaTokenTransaction
import solana.wallet.SetTransactionId
import fees.FeeTier
import app.units.FeeUnit
import base.BasePresenter

/**
 * apply and accept recognise different kind values, so an instance only works through the method
 * its kind belongs to.
 */
class MultiFunctionAdapter(val target: Any?, val kind: Int) :
    ThrowingFunction<Any?, Any?>,
    ThrowingConsumer<Any?>,
    ThrowingBiFunction<Any?, Any?, Any?> {

    override fun apply(o: Any?, u: Any?) =
        CombinedOptions(o as OperationResult<*>, u as EventWrapper<*>, target as EventWrapper<*>)

    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = target as AddressBookViewModel
                // value is ignored here, and the view model's addressesRelay is passed as both
                // arguments to the subject factory before being wrapped as an Observable.
                ObservableFromSingle(ReplaySubjectFactory.create(vm.addressesRelay, vm.addressesRelay))
            }
            1 -> {
                val tx = value as DogeTransaction
                val deps = target as TransactionDependencies
                deps.transactionViewModelMapper.convert(tx) as TxConvertResult
            }
            2 -> {
                val wallet = value as AddressSource
                val useCase = target as Erc20TokenSyncUseCase
                // Every list emitted by observeAll is mapped through a WalletTask bound to the
                // incoming wallet.
                ObservableFromFlowable(useCase.source.observeAll()).map(WalletTask(wallet, 3))
            }
            3 -> {
                val info = value as TxReceipt
                val sender = target as SendSolanaTokenTransaction
                // rxSingle starts the suspend block only when the Single is subscribed, and i is
                // then applied with a SetTransactionId built from the same receipt.
                rxSingle(block = SendSolanaTokenCoroutine(sender, info))
                    .i(SetTransactionId(info))
            }
            4 -> {
                val records = value as List<RawEntry>
                val source = target as TransactionSource
                source.labels
                val items = ArrayList<AlertItem>()
                // Entries without a detail are skipped, and a missing label, note or id becomes an
                // empty string. For example, three entries where one lacks a detail give two
                // AlertItems.
                for (r in records) {
                    val d = r.detail() ?: continue
                    val title = r.label() ?: ""
                    val body = r.note() ?: ""
                    val id = r.id() ?: ""
                    items.add(AlertItem(id, body, title, AlertItem.Details(d.name(), d.description(), d.link(), d.status(), d.type(), d.extra())))
                }
                CollectionUtils.toUnmodifiable(items)
            }
            6 -> {
                // The incoming Int is used to index the holder's lookup.
                val i = value as Int
                (target as LookupHolder).lookup[i]
            }
            7 -> {
                val info = value as TxReceipt
                val src = target as TransferSource
                rxSingle(block = TransferCoroutine(src, info))
                    .i(TransferStep(info))
            }
            9 -> {
                value as List<RankedItem>
                // Only lists of one to three items pass, and an empty list or one with four or
                // more items throws ArgumentLimitException. Among the items that
                // FilterPredicate(0) keeps, the first of rank 1 gives a FAST tier and the first of
                // rank 2 gives a REGULAR tier, each only when active. The result therefore holds
                // zero, one or two tiers, with FAST first.
                if (value.size <= 3 && value.isNotEmpty()) {
                    val src = target as AlertsSource
                    src.mapper
                    val res = ArrayList<FeeTier>()
                    val filtered = CollectionUtils.filter(FilterPredicate(0), value) as Iterable<RankedItem>
                    val fast = filtered.firstOrNull { it.rank() == 1 }
                    if (fast != null && fast.isActive) res.add(FeeTier(fast.position()!!, FeeUnit.FAST))
                    val regular = filtered.firstOrNull { it.rank() == 2 }
                    if (regular != null && regular.isActive) res.add(FeeTier(regular.position()!!, FeeUnit.REGULAR))
                    res
                } else {
                    throw ArgumentLimitException(null, 7)
                }
            }
            10 -> {
                value as TxRecord
                val holder = target as AssetsRepository
                holder.javaClass
                // Status text goes through StatusParser, a kind of "new" maps to NEW and any other
                // kind maps to UNKNOWN, both fee fields become decimals, and a null memo becomes
                // an empty string.
                OptionRecord(
                    value.id(),
                    value.hash(),
                    value.sender(),
                    value.createdAt(),
                    value.receiver(),
                    StatusParser.parse(value.status()),
                    if (value.kind() == "new") OptionKind.NEW else OptionKind.UNKNOWN,
                    value.value(),
                    BigDecimalUtils.toDecimal(value.fee()),
                    value.symbol(),
                    value.decimals(),
                    BigDecimalUtils.toDecimal(value.feeCurrency()),
                    value.memo() ?: "",
                    value.updatedAt()
                )
            }
            12 -> {
                val addr = value as String
                // Pairs the incoming address with the source's current address list.
                Pair(addr, (target as AddressSource).addresses())
            }
            else -> {
                // Any kind not matched above passes a BalanceUpdateModel to the SwitchFunction
                // target and returns its Single.
                val update = value as BalanceUpdateModel
                (target as SwitchFunction).invoke(update) as Single<*>
            }
        }
    }

    override fun accept(flag: Any?) {
        when (kind) {
            8 -> {
                val enabled = flag as EventWrapper<*>
                val model = target as SlippageModel
                // An enabled event sends its number as decimal text into valueStream, wrapped in
                // SyncEvmWalletUseCase; for example, 0.5 becomes "0.5" and an Int 1 becomes "1.0".
                // A disabled event clears the slippage error instead.
                if (enabled.isEnabled) {
                    Presenter.emit(model.valueStream, SyncEvmWalletUseCase((enabled.value as Number).toDouble().toString()))
                } else {
                    BasePresenter.clear(model.slippageError)
                }
            }
            11 -> {
                val payload = flag as AmountModel
                val screen = target as ExchangeAmountModel
                val currencyRelay = screen.currencyStream
                val configWrapper = payload.amount
                // allowed becomes true only when a config is present, the wallet id is non-empty,
                // an option exists, fees are not blocked, the option state is neither Loading nor
                // Success, a provider is selected and the option for that provider has no error
                // flag. A failed check leaves the currency Disabled.
                var allowed = false
                if (configWrapper.isEnabled) {
                    val cfg = configWrapper.value as SendConfig
                    val opt = payload.option
                    if (!StringUtils.isEmpty(cfg.wallet.id()) && opt.isPresent) {
                        if (!cfg.feeState.blocked) {
                            val od = opt.value as OptionDetails
                            val stateValue = od.stateHolder.state
                            if (stateValue !is LoadState.Loading && stateValue !is LoadState.Success) {
                                val prov = payload.selected
                                if (prov.isEnabled) {
                                    val matchProv = prov.value
                                    val details = od.options
                                    val match = details.firstOrNull { it.data.provider == matchProv!! }
                                    allowed = match != null && !match.error.flag
                                }
                            }
                        }
                    }
                }
                Presenter.emit(currencyRelay, if (allowed) CurrencyConfig.Enabled else CurrencyConfig.Disabled)
                val resourceProvider = screen.resources
                val opt = payload.option
                // This check is separate from allowed and reads the option state again, so a
                // Success state shows the error message here while also having disabled the
                // currency above.
                val stateValue = (opt.value as OptionDetails?)?.stateHolder?.state
                val isStateLoaded = stateValue is LoadState.Success<*>
                val cfg = configWrapper.value as SendConfig?
                var hasFatalError: Boolean = false
                if (cfg != null) {
                    val errorObj = cfg.feeState.error
                    if (errorObj != null) {
                        // Only the not_enough_balance_for_wallet message counts as fatal, so other
                        // fee errors leave the flag false.
                        hasFatalError = errorObj.messages.contains("not_enough_balance_for_wallet")
                    }
                }
                // Either a fatal balance error or a loaded state selects the resource message;
                // otherwise the error stream receives None.
                val result = if (hasFatalError || isStateLoaded) {
                    AmountError.Message(resourceProvider.getString(2131951699))
                } else {
                    AmountError.None
                }
                Presenter.emit(screen.errorStream, result)
                // The payload reaches onModel only after both the currency and error emits have
                // been issued.
                screen.onModel.accept(payload)
            }
            else -> AmountSendPresenter.onWalletChanged(target as AmountSendPresenter, flag as Wallet)
        }
    }
}

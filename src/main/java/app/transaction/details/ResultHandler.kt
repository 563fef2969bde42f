/*
 * Groups callbacks for several presenters and view models in one class that implements a
 * predicate, a consumer, a function and SourceInfo, choosing behaviour by kind and casting target
 * to match. apply creates and stores a wallet from a mnemonic, maps accounts, combines filters or
 * turns a fee outcome into display state. accept routes events into relays, signals and view-model
 * state, or starts a statistics load. test checks the CansellePm amount field, and toString
 * describes a package fragment for kind 4. The two secondary constructors fix the kind: 8 for
 * validated key arrays and 4 for a package fragment.
 */
package app.transaction.details

import alerts.model.AlertResult
import api.model.AccountDto
import app.alerts.edit.AlertCreatePresenter
import app.assetdetail.AssetDetailViewModel
import app.security.ui.PasscodeUiState
import app.statistics.StatisticsErrorHandler
import app.statistics.StatisticsPresenter
import wallet.Wallet
import callbacks.KindCallback
import commands.Command
import result.Outcome
import descriptors.PackagePartFragment
import descriptors.SourceInfo
import errors.MnemonicException
import eth.EthFeeOption
import fees.model.FeeSpeed
import filters.FiltersPm
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingPredicate
import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import keys.KeyArrays
import keys.KeyParams
import mappers.AccountMapper
import quotes.FeeQuote
import relays.RelayUtils
import replace.ReplaceTxFunction
import app.feed.ReplaceTxPm
import replace.model.ReplaceTxEvent
import app.rx.functions.Actions
import io.reactivex.rxjava3.disposables.Disposable as DisposableHandle
import relay.Relays
import send.state.FeeState
import signals.Signals
import subscriptions.SubscriptionHolder
import format.AmountFormatter as Formats
import app.rx.combine.RxUtils
import wallet.WalletRepository

class ResultHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    ThrowingPredicate<Any?>, ThrowingConsumer<Any?>, ThrowingFunction<Any?, Any?>, SourceInfo {
    /**
     * validateKeys runs before the primary constructor, so invalid keys throw and no instance is
     * created; its return value becomes the target.
     */
    constructor(m: KeyParams?, bs: Array<ByteArray?>) : this(validateKeys(m, bs), 8)

    constructor(packageFragment: PackagePartFragment) : this(packageFragment, 4)

    @Throws(MnemonicException::class)
    override fun apply(request: Any?): Any? {
        when (kind) {
            2 -> {
                val mnemonic = request as String
                val repository = target as WalletRepository
                // Derives with arguments 1 and false and stores the result as the repository's
                // current wallet before returning it, so the repository changes even if the caller
                // ignores the return value.
                val wallet = WalletRepository.createFromMnemonic(
                    repository,
                    mnemonic
                ).derive(1, false)
                repository.currentWallet = wallet

                return wallet
            }
            5 ->
                return AccountMapper.toAccount(request as AccountDto)
            7 -> {
                val newFilters = request as List<*>
                val filters = (target as FiltersPm).filters
                return RelayUtils.latest(
                    filters,
                    filters
                ).i(ReplaceTxFunction(newFilters, 7))
            }
            13 -> {
                val (result, wallet) = request as Pair<Outcome<*>, Wallet>
                val pm = target as SendConfirmPm
                // A Success whose value is not a FeeQuote throws ClassCastException; a Failure
                // keeps the wallet and the error for FeeState.Failed.
                val state: FeeState = when (result) {
                    is Outcome.Success<*> -> {
                        val fiatRate = wallet.fiatPrice
                        val quote = result.value as FeeQuote
                        val amount = quote.amount()
                        // The fiat amount is the quote amount times the wallet's fiat price, so
                        // 0.002 at 30000 gives 60.
                        val fiatAmount = amount.multiply(fiatRate)
                        val resources = pm.resources
                        val cryptoFormat = resources.getString(2131952964)
                        // The crypto text formats the amount with arguments 0 and 7 and adds the
                        // wallet ticker.
                        val cryptoText = String.format(cryptoFormat, Formats.formatCrypto(amount, 0, 7), wallet.ticker())
                        val fiatFormat = resources.getString(2131952964)
                        val fiatText = String.format(fiatFormat, wallet.fiatSymbol, Formats.formatFiat(fiatAmount, false, 7))
                        val title = quote.title()
                        val rateFormat = resources.getString(2131952788)
                        val rateText = String.format(rateFormat, quote.rate().formatted())
                        FeeState.Loaded(title, rateText, cryptoText, fiatText, wallet.displayName(), wallet.networkName())
                    }
                    is Outcome.Failure -> FeeState.Failed(wallet, result.error)
                }
                return state
            }
            else -> {
                val options = request as MutableList<Any?>
                options.add(EthFeeOption(1, FeeSpeed.CUSTOM))
                return options
            }
        }

    }

    override fun test(hash: Any?): Boolean {
        val pm = (target as CansellePm)
        // Passes when Formats.isPositive accepts the current value of the amount field.
        return Formats.isPositive(pm.amountField.value.get())
    }

    override fun accept(pageState: Any?) {
        when (kind) {
            1 -> {
                val event = pageState as ReplaceTxEvent
                val pm = (target as ReplaceTxPm)
                // loading is true for Started and Processing and false for Completed and Failed,
                // and in each case it is emitted before the event or signal.
                when (event) {
                    is ReplaceTxEvent.Started -> {
                        Relays.emit(pm.loading, true)
                        Relays.emit(pm.startedEvents, event)
                    }
                    is ReplaceTxEvent.Completed -> {
                        Relays.emit(pm.loading, false)
                        Signals.trigger(pm.completedSignal)
                    }
                    is ReplaceTxEvent.Processing -> {
                        Relays.emit(pm.loading, true)
                        Signals.post(pm.processingSignal)
                    }
                    is ReplaceTxEvent.Failed -> {
                        Relays.emit(pm.loading, false)
                        Relays.emit(pm.failedEvents, event)
                    }
                }
            }
            3 -> (target as AssetDetailViewModel).parent.commands.accept(Command.Reload())
            6 -> (target as SubscriptionHolder).disposable = pageState as DisposableHandle
            9 -> (target as SecurityViewModel).securityState.value = (pageState as PasscodeUiState)
            11 -> (target as AlertCreatePresenter).resultEvents.accept(pageState as AlertResult)
            else -> {
                // Every unlisted kind loads statistics through RxUtils.onMainThread and passes
                // KindCallback with kind 17, StatisticsErrorHandler and Actions.EMPTY to q; the
                // returned subscription is added to presenter.disposables.
                val presenter = target as StatisticsPresenter
                val subscription = RxUtils.onMainThread(presenter.loadStatistics.execute()).q(
                    KindCallback(presenter, 17),
                    StatisticsErrorHandler.INSTANCE,
                    Actions.EMPTY
                )
                presenter.disposables.add(subscription)
            }
        }

    }

    /**
     * Kind 4 prints the fragment followed by the names of its parts; every other kind uses the
     * default text.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val fragment = target as PackagePartFragment
                "$fragment: ${fragment.partsByName.keys}"
            }
            else -> super.toString()
        }
    }

    companion object {
        // Checks every key against the parameters and returns a copy of the keys
        private fun validateKeys(m: KeyParams?, bs: Array<ByteArray?>): Any {
            // Checks run in this order: params, then any null key, then the key count against
            // keyCount, then each length against digestSize; so 3 keys for a keyCount of 2 fail
            // with "wrong publicKey size" before any length is checked.
            if (m == null) {
                throw NullPointerException("params == null")
            }
            for (d in bs) {
                if (d == null) {
                    throw NullPointerException("publicKey byte array == null")
                }
            }
            if (bs.size != m.keyCount) {
                throw IllegalArgumentException("wrong publicKey size")
            }
            for (d in bs) {
                if (d!!.size != m.digestSize) {
                    throw IllegalArgumentException("wrong publicKey format")
                }
            }

            return KeyArrays.deepCopy(bs)

        }
    }
}

/*
 * Bundles many unrelated callbacks into one class that implements four functional interfaces,
 * choosing behaviour by the integer kind and casting target and the arguments to whatever that
 * kind expects. The two-argument apply turns a replace-transaction input and a wrapped fee-params
 * outcome into a pair carrying the original fee. The one-argument apply builds reactive sources or
 * small mapped values. accept reacts to signature results, backup confirmation or a scanner's
 * pending task. The four-argument apply prices token or BTC transactions in fiat and builds
 * display records, and a kind paired with the wrong target fails with ClassCastException at its
 * first cast.
 */
package app.transaction.details

import api.model.AmountDto
import app.wallet.storage.TransactionParams
import wallet.Wallet
import assets.Asset
import assets.Rate
import backup.BackupPm
import btc.BtcFeeOption
import btc.BtcFeeParams
import btc.BtcTransactionRecord
import addresses.AddressType
import btc.api.BtcTransaction
import callbacks.KindCallback
import common.EventWrapper
import common.LoadResult
import result.Outcome
import contacts.ContactPickerPm
import contacts.model.Contact
import counter.CounterConfig
import fees.FeeParams
import fees.calc.FeeCombiner
import fees.calc.FeeRequest
import fees.calc.FeeResultMapper
import fees.calc.LoadBalanceTask
import fees.calc.LoadFiatTask
import fees.calc.LoadLimitsTask
import fees.calc.LoadNetworkFeeTask
import fees.calc.LoadRatesTask
import fees.model.FeeSpeed
import currency.FiatCurrency
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction4
import history.TokenTransactionRecord
import history.TransactionRecord
import history.status.TxStatus
import home.HomePm
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import mapping.IndexedMapper
import mnemonic.MnemonicPm
import mnemonic.MnemonicWordsMapper
import money.Amount
import money.AmountMath
import notifications.NotificationsEnabledMapper
import notifications.TransactionNotificationsPm
import providers.ProvidersPm
import app.rx.streams.RelayStreams
import replace.data.OriginalFee
import replace.model.ReplaceTxInput
import singles.ChainedSingle
import rx.disposables.Disposables
import rx.ops.FirstOrErrorSingle
import scanner.ScannerFragment
import signing.SignatureData
import signing.SignatureResult
import signing.SignatureState
import solana.SolanaApi
import solana.wallet.SyncSolanaTokenListCoroutine
import stats.LoadStatsTask
import stats.StatsRepository
import tokens.TokenTransaction
import app.rx.combine.RxUtils
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger

/**
 * target and kind are fixed at construction and every method branches on kind; a kind a method
 * does not list falls to that method's else branch, so kind 13 passed to the one-argument apply
 * appends a custom BTC fee option.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    ThrowingConsumer<Any?>, ThrowingBiFunction<Any?, Any?, Any?>, ThrowingFunction<Any?, Any?>, ThrowingFunction4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Sets kind 13 with a new AtomicInteger starting at zero as target.
     */
    constructor(config: CounterConfig) : this(AtomicInteger(0), 13)

    /**
     * Does not look at kind: the first argument is always read as a ReplaceTxInput and the second
     * as an EventWrapper holding an Outcome, and a Pair is always returned.
     */
    override fun apply(objects: Any?, objects2: Any?): Any? {
        val input = objects as ReplaceTxInput
        val rawTxData = objects2 as EventWrapper<*>
        val result = rawTxData.value as Outcome<*>?
        var originalFee: OriginalFee? = null
        // Only a successful outcome whose params are EIP-1559, legacy Ethereum or BTC gives an
        // OriginalFee; a failure, an empty wrapper or another params type leaves it null, and that
        // null is still wrapped.
        if (result is Outcome.Success<*>) {
            val params = result.value as FeeParams
            if (params is TransactionParams.Eip1559Params) {
                originalFee = OriginalFee.Eth.Eip1559(params.maxFeePerGas, params.maxPriorityFeePerGas)
            } else if (params is TransactionParams.LegacyParams) {
                originalFee = OriginalFee.Eth.Legacy(params.gasPrice)
            } else if (params is BtcFeeParams) {
                originalFee = OriginalFee.Btc(params.feeRate)
            }
        }
        return Pair(input, EventWrapper(originalFee))
    }

    /**
     * The argument means something different for each kind, and the result is a Completable, a
     * Single or a plain value, so callers must know the kind to use what comes back.
     */
    override fun apply(feeSpeeds: Any?): Any? {
        when (kind) {
            2 -> {
                val tokens = feeSpeeds as List<*>
                val api = target as SolanaApi
                // rxCompletable is cold, so the Solana token-list sync coroutine only runs once
                // the returned Completable is subscribed.
                return rxCompletable(block = SyncSolanaTokenListCoroutine(api, tokens, null))
            }
            4 -> {
                val source = (target as HomePm).walletsSource.observe()
                return FirstOrErrorSingle(source)
            }
            5 -> {
                val mnemonicVariant = feeSpeeds as List<*>
                // Loaded words go through MnemonicWordsMapper first and then an IndexedMapper
                // holding the variant list and index 5.
                return (target as MnemonicPm).wordsRepository.load()
                    .i(MnemonicWordsMapper.INSTANCE)
                    .i(IndexedMapper(mnemonicVariant, 5))
            }
            8 -> {
                val dto = feeSpeeds as AmountDto
                val amount = dto.amount()
                return Amount(BigDecimal(amount))
            }
            9 -> {
                val wrapper = feeSpeeds as EventWrapper<*>
                val validator = (target as ContactPickerPm).addressValidator
                // The !! makes an empty wrapper throw NullPointerException instead of skipping
                // validation; the contact's address is validated with false as the second
                // argument.
                val contact = wrapper.value!!
                return validator.validate((contact as Contact).address, false)
            }
            10 -> {
                val providersResult = feeSpeeds as LoadResult<*>
                return (target as ProvidersPm).selection.u(IndexedMapper(providersResult, 10))
            }
            11 -> {
                val isNotificationsEnabled = feeSpeeds as Boolean
                // With notifications off, no relay is read and false comes back at once; otherwise
                // the first settings value taken from the relay is mapped by
                // NotificationsEnabledMapper.
                return if (isNotificationsEnabled) {
                    val relay = (target as TransactionNotificationsPm).settingsRelay
                    val stream = RelayStreams.takeFirst(relay, relay)
                    FirstOrErrorSingle(stream).i(NotificationsEnabledMapper.INSTANCE)
                } else {
                    Single.just(false)
                }
            }
            14 -> {
                val wallet = feeSpeeds as Wallet
                val pm = target as SendConfirmPm
                val calculator = pm.feeCalculator
                val gasLimit = pm.gasLimit
                val amount = pm.amount
                val recipient = pm.recipient
                // gasLimit, amount and recipient are read from the presenter when this branch
                // runs, so reassigning those fields afterwards does not change this request.
                val request = FeeRequest(wallet, recipient, gasLimit, amount)
                // Collects every fee input and the request into one result
                val zipped = RxUtils.zip(
                    rxSingle(block = LoadNetworkFeeTask(calculator, null)),
                    rxSingle(block = LoadRatesTask(calculator, null)),
                    rxSingle(block = LoadBalanceTask(calculator, null)),
                    rxSingle(block = LoadFiatTask(calculator, null)),
                    rxSingle(block = LoadLimitsTask(calculator, null)),
                    Single.just(request),
                    FeeCombiner(calculator)
                )
                // The zipped result goes through KindCallback with kind 3, then FeeResultMapper,
                // and last an IndexedMapper holding the wallet and index 16.
                val chained = ChainedSingle(zipped, KindCallback(calculator, 3))
                return ChainedSingle(chained, FeeResultMapper(calculator)).i(IndexedMapper(wallet, 16))
            }
            15 -> {
                val repository = target as StatsRepository
                // rxSingle is cold, so LoadStatsTask reads the repository only on subscription.
                return rxSingle(block = LoadStatsTask(repository, null))
            }
            else -> {
                // Every unlisted kind lands here: the incoming list itself gets a BtcFeeOption
                // built from 1 and FeeSpeed.CUSTOM and is returned, so it must be mutable and the
                // caller's list sees the extra entry.
                val options = feeSpeeds as MutableList<Any?>
                options.add(BtcFeeOption(1, FeeSpeed.CUSTOM))
                return options
            }
        }
    }

    override fun accept(asset: Any?) {
        when (kind) {
            0 -> {
                // A SignatureResult that is neither SignatureData nor SignatureState is ignored.
                val result = asset as SignatureResult
                val pm = target as CansellePm
                if (result is SignatureData) {
                    pm.onSignatureData(result)
                } else if (result is SignatureState) {
                    pm.onSignatureState(result)
                }
            }
            6 -> {
                val pm = target as BackupPm
                // The confirmation is emitted before proceed() runs.
                pm.confirmed.accept(true)
                pm.proceed()
            }
            else -> {
                // Every other kind disposes the scanner fragment's pending task when one is set
                // and does nothing when it is null.
                val task = (target as ScannerFragment).pendingTask
                if (task != null) {
                    Disposables.dispose(task)
                }
            }
        }
    }

    /**
     * Kind 3 builds TokenTransactionRecord values and every other kind builds BtcTransactionRecord
     * values; both price amounts at fiat.rate() times the matching asset price and use zero when
     * no rate matches.
     */
    override fun apply(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            3 -> {
                val transactions = first as List<TokenTransaction>
                val rates = second as List<Rate>
                val fiat = third as FiatCurrency
                val asset = fourth as EventWrapper<*>
                return transactions.map { from ->
                    val currency = asset.value as Asset?
                        ?: throw IllegalArgumentException("failed to parse transaction. Asset not found")
                    val tokenRate = rates.firstOrNull { it.assetId == from.tokenId }
                    val assetRate = rates.firstOrNull { it.assetId == currency.id }
                    // A token with no matching rate gets a fiat price of zero, so its fiat values
                    // become zero instead of failing; for example a fiat rate of 2 and a price of
                    // 3.5 give 7.
                    val tokenFiatPrice = fiat.rate().multiply(tokenRate?.price ?: BigDecimal.ZERO)
                    val fiatAmount = AmountMath.toFiat(BigDecimal.TEN, from.decimals, BigDecimal(from.amount), tokenFiatPrice)
                    val assetFiatPrice = fiat.rate().multiply(assetRate?.price ?: BigDecimal.ZERO)
                    // The network fee uses a fixed 6 decimals and the native asset's price, not
                    // the token's.
                    val fiatNetworkFee = AmountMath.toFiat(BigDecimal.TEN, 6, BigDecimal(from.networkFee), assetFiatPrice)
                    // The energy fee uses the same scale written out as energyFee / 10^6 * price,
                    // so 2500000 at price 0.1 gives 0.25; dividing by a power of ten always
                    // terminates, so this divide cannot throw.
                    val fiatEnergyFee = BigDecimal(from.energyFee).divide(BigDecimal.TEN.pow(6)).multiply(assetFiatPrice)
                    TokenTransactionRecord(
                        from.hash,
                        from.sender,
                        from.amount,
                        from.energyFee,
                        fiatEnergyFee,
                        from.decimals,
                        from.symbol,
                        fiat.code(),
                        fiatAmount,
                        from.timestamp,
                        from.recipient,
                        from.contractAddress,
                        TransactionRecord.Chain.SHELLY,
                        from.networkFee,
                        fiatNetworkFee,
                        from.bandwidth,
                        TxStatus.fromCode(from.status),
                        fiat.symbol(),
                        from.memo,
                        from.network,
                        from.blockHash,
                        currency.blockchain,
                        from.tokenId
                    )
                }
            }
            else -> {
                val transactions = first as List<BtcTransaction>
                val rates = second as List<Rate>
                val fiat = third as FiatCurrency
                val addresses = fourth as List<Asset>
                // With no assets the result is empty even when transactions are present.
                return if (addresses.isEmpty()) {
                    emptyList<BtcTransactionRecord>()
                } else {
                    // Only the first rate in the list is used, and the same one is applied to
                    // every transaction.
                    val rate = rates.firstOrNull()
                    val records = ArrayList<BtcTransactionRecord>()
                    for (tx in transactions) {
                        // The address whose type matches the transaction's address type
                        val address = addresses.firstOrNull { candidate ->
                            val type = when (candidate.type) {
                                "btc" -> AddressType.P2PKH
                                "btc_segwit" -> AddressType.P2WPKH
                                else -> throw IllegalArgumentException()
                            }
                            // The scan stops at the first match, so an asset type other than "btc"
                            // or "btc_segwit" only throws IllegalArgumentException when it is
                            // reached before a match.
                            type.code == tx.addressType
                        }
                        // Transactions whose address type matches no asset are left out of the
                        // result.
                        if (address != null) {
                            val fiatPrice = fiat.rate().multiply(rate?.price ?: BigDecimal.ZERO)
                            // Both the amount and the fee use 8 decimals and the same fiat price.
                            val fiatAmount = AmountMath.toFiat(BigDecimal.TEN, 8, BigDecimal(tx.amount), fiatPrice)
                            val fiatFee = AmountMath.toFiat(BigDecimal.TEN, 8, BigDecimal(tx.fee), fiatPrice)
                            records.add(
                                BtcTransactionRecord(
                                    tx.hash, tx.amount, "BTC",
                                    fiat.code(),
                                    fiatAmount, tx.timestamp, tx.sender,
                                    tx.recipient, AddressType.fromCode(tx.addressType), tx.fee, tx.details,
                                    fiatFee, tx.change,
                                    TxStatus.fromCode(tx.status), fiat.symbol(),
                                    tx.memo, address.address ?: "",
                                    address.xpub ?: "", address.blockchain,
                                    address.id, address.network
                                )
                            )
                        }
                    }
                    records
                }
            }
        }
    }
}

/*
 * Rx mapping step whose behaviour is picked by an integer kind, with owner and context cast per
 * kind. Kind 0 selects UTXOs, builds a transaction and wraps it in a PendingTransfer, which
 * BtcTransferCallbacks mode 0 later sends. Kind 1 resolves an explorer address URL for a Changelly
 * transaction. Kind 2 maps exchange orders to entities and returns a deferred insert. The default
 * kind observes a wallet and chains handler callbacks with an error fallback.
 */
package app.btc.transfer

import app.alerts.data.CexOrderGateway
import app.btc.address.WitnessAddress
import app.btc.model.Utxo
import addresses.AddressType
import app.tx.ScriptSigProducer
import app.tx.TransactionBuilder
import app.callbacks.HandlerCallback
import app.cex.db.CexOrderEntity
import app.cex.model.CexOrder
import app.changelly.ChangellyKind
import app.changelly.ui.ChangellyResultHandler
import app.common.DogeTransferData
import app.support.AddressCodec
import app.support.HexUtils
import app.notify.NotificationMapper
import app.send.TransferInput
import app.signing.TransactionSigner
import app.transaction.details.ChangellyTxDetailsPm
import app.transfer.EventDispatcher
import app.transfer.model.PendingTransfer
import app.tx.details.TxViewModel
import wallet.Wallet
import app.wallets.callbacks.WalletCallback
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal

internal class BtcTransferStep(
    private val kind: Int,
    private val owner: Any,
    private val context: Any
) : Function<Any, Any> {

    override fun apply(output: Any): Any {
        return when (kind) {
            0 -> {
                // The incoming string becomes the change address, so input value above amount plus
                // fee goes back there.
                val outputAddress = output as String
                val target = owner as TransferInput
                // Scaling by 10^8 converts coin units to satoshis, e.g. an amount of 0.001 becomes
                // 100000 and a fee of 0.0001 becomes 10000.
                val valueSatoshis = target.amount.scaleByPowerOfTen(8)
                val feeSatoshis = target.fee.current().value().scaleByPowerOfTen(8)

                // Pick UTXOs until they cover amount, fee and a 1000 satoshi buffer
                val selectedEntries = ArrayList<Utxo>()
                val targetPlusBuffer = valueSatoshis.add(feeSatoshis).add(BigDecimal.valueOf(1000L))
                var totalAccumulated = BigDecimal.ZERO
                val gateways = context as BtcGateways
                // Loading blocks the calling thread. With the figures above the target is 111000.
                // UTXOs of 60000 and 50000 sum to 110000, which is not strictly above the target,
                // so a third UTXO of 20000 is taken and selection stops at 130000. If the list
                // runs out first, every UTXO is selected whatever the sum.
                for (entry in runBlocking(block = UtxoLoader(gateways, target))) {
                    totalAccumulated = totalAccumulated.add(BigDecimal(entry.value))
                    selectedEntries.add(entry)
                    if (totalAccumulated > targetPlusBuffer) {
                        break
                    }
                }

                val txBuilder = TransactionBuilder(
                    DogeTransferData(0),
                    TransactionSigner(),
                    ScriptSigProducer(),
                    NotificationMapper(0),
                    AddressType.DEFAULT
                )

                selectedEntries.forEach { entry ->
                    val bytes = HexUtils.decode(entry.txHash)
                    TransactionBuilder.addInput(
                        txBuilder,
                        bytes,
                        entry.outputIndex,
                        entry.script,
                        entry.value.toLong(),
                        entry.keyInfo
                    )
                }

                // toLong() drops any fractional satoshi left after scaling.
                txBuilder.setFee(feeSatoshis.toLong())
                txBuilder.changeAddress = outputAddress
                txBuilder.addOutput(valueSatoshis.toLong(), target.recipient)

                val result = txBuilder.build()
                // first() throws NoSuchElementException when no UTXO was loaded. Otherwise the key
                // of the first input decides the reported source address.
                val selectedEntry = selectedEntries.first()

                // Format ordinal 0 encodes the key bytes through AddressCodec, ordinal 1 derives a
                // witness address, and any other ordinal throws.
                val assetData = when (target.account.addressFormat.ordinal) {
                    0 -> AddressCodec.encode(0, selectedEntry.keyInfo.key.bytes())
                    1 -> WitnessAddress.fromKey(selectedEntry.keyInfo.key, AddressType.DEFAULT).encoded()
                    else -> throw NoWhenBranchMatchedException()
                }

                PendingTransfer(
                    assetData,
                    target.recipient,
                    result.body.toString(),
                    target.amount,
                    BigDecimal.ZERO,
                    result.hash(),
                    target.account,
                    null
                )
            }

            1 -> {
                val txViewModel = output as TxViewModel
                // Ordinal 1 links the source address on its chain and ordinal 2 the target
                // address. Any other kind, or a missing target address, throws
                // IllegalStateException.
                when ((owner as ChangellyKind).ordinal) {
                    1 -> {
                        val details = (context as ChangellyTxDetailsPm).explorer
                        details.addressUrl(
                            txViewModel.details.sourceAddress,
                            txViewModel.details.sourceChain
                        )
                    }

                    2 -> {
                        val details = (context as ChangellyTxDetailsPm).explorer
                        details.addressUrl(
                            txViewModel.details.targetAddress
                                ?: throw IllegalStateException(),
                            txViewModel.details.targetChain
                        )
                    }

                    else -> throw IllegalStateException()
                }
            }

            2 -> {
                val onSuccess = output as Int
                val gateway = owner as CexOrderGateway
                val orderDao = gateway.orderDao
                val orders = context as List<*>
                // Every order becomes an entity whose first field is the incoming Int. A null
                // source currency code throws NullPointerException at the !!.
                val mappedList = orders.map { item ->
                    val order = item as CexOrder
                    val from = order.from
                    val to = order.to
                    CexOrderEntity(
                        onSuccess,
                        order.timestamp,
                        order.orderId,
                        from.currency.code!!,
                        to.currency.code,
                        order.state.title,
                        from.address,
                        to.address,
                        order.externalId,
                        from.chain,
                        to.chain,
                        from.amount,
                        to.amount
                    )
                }
                // fromAction defers the insert until subscription, and each subscription inserts
                // the whole mapped list again.
                io.reactivex.rxjava3.core.Completable.fromAction((Action { orderDao.insertOrders(mappedList) }))
            }

            else -> {
                val wallet = output as Wallet
                val removeWallet = (owner as EventDispatcher).walletSource
                // Each emission for this wallet id goes through HandlerCallback and is flat-mapped
                // with WalletCallback. onErrorReturn turns an upstream error into a value from the
                // function built with the wallet, so the stream ends with that value instead of
                // failing.
                val select = removeWallet.observe(wallet.id())
                val context = context as ChangellyResultHandler
                val newResult = HandlerCallback(context, 10)
                val filtered = select.map(newResult)
                val flatMapper = WalletCallback(wallet, 14)
                val mapped = filtered.flatMap(flatMapper)

                mapped.onErrorReturn(com.google.firebase.messaging.p_2(wallet, 1))
            }
        }
    }
}

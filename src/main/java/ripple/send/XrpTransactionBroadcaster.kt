package ripple.send

import app.alerts.Fee
import app.send2.TransactionBroadcaster
import app.support.HexUtils
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import app.xrp.TransactionType
import app.xrp.XrpTransactionBuilder
import app.xrp.api.XrpProxyApi
import app.xrp.api.request.PushTxRequest
import app.xrp.checkDropLimit
import deleteaccount.XrpAccountDelete
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ripple.XrpKeys
import wallet.Wallet
import wallet.setup.CredentialStore
import java.math.BigDecimal

/**
 * Sends XRP: a Payment from the account of the stored phrase whose key gives the wallet's address
 * (m/44'/144'/0'/0/0), with the destination tag when given, at the account's next sequence as the
 * server's XRP proxy reports it, signed with that key and pushed through the proxy; gives the hash
 * the proxy reports. Other wallets' transfers go to [others].
 */
class XrpTransactionBroadcaster(
    private val api: XrpProxyApi,
    private val credentials: CredentialStore,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet !is RippleWallet) return others.broadcast(wallet, address, amount, fee, destinationTag)
        val keys = credentials.credentials().map { list ->
            list.map { XrpKeys(it.mnemonic) }.firstOrNull { it.address == wallet.address }
                ?: throw NoSuchElementException("No stored wallet holds the key of ${wallet.address}")
        }
        return XrpAccountDelete(api, keys).account().flatMap { account ->
            rxSingle {
                val builder = XrpTransactionBuilder(TransactionType.Payment).apply {
                    // The builder's names and codes as XrpAccountDelete.send gives them: account is
                    // the Sequence, sequence the LastLedgerSequence, networkId the Account and
                    // ticketSequence the Destination; destination (0x2E) is the DestinationTag.
                    this.account = account.sequence.toUInt()
                    sequence = (account.ledgerIndex + XrpAccountDelete.LEDGER_WINDOW).toUInt()
                    this.amount = drops(amount, wallet.decimals).toULong()
                    // An XRP fee in drops (base and priority) as the send check reads it, else the fee in XRP.
                    this.fee = ((fee as? Fee.TokenFee)?.let { (it.baseFee + it.priorityFee).toLong() } ?: drops(fee.amount(), wallet.decimals)).toULong()
                    publicKey = account.keys.publicKey
                    networkId = account.keys.accountId
                    ticketSequence = RippleAddressValidator.accountId(address)
                    destination = destinationTag?.toUInt()
                }
                builder.signature = account.keys.sign(builder.serializeForSigning())
                api.pushTx(PushTxRequest(HexUtils.toHex(builder.serialize()).uppercase())).hash
            }
        }
    }

    /** [value] XRP in drops (10^-[decimals] XRP). */
    private fun drops(value: BigDecimal, decimals: Int): Long =
        value.movePointRight(decimals).longValueExact().also { checkDropLimit(it) }
}

package deleteaccount

import app.support.HexUtils
import app.wallet7.RippleAddressValidator
import app.xrp.TransactionType
import app.xrp.XrpTransactionBuilder
import app.xrp.api.XrpProxyApi
import app.xrp.api.request.PushTxRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ripple.XrpKeys
import java.math.BigInteger

/**
 * The ledger side of deleting an XRP account, through the wallet server's XRP proxy: the account
 * as the ledger has it, and the signed AccountDelete that sends its whole balance, less the fee,
 * to the destination.
 */
class XrpAccountDelete(private val api: XrpProxyApi, private val keys: Single<XrpKeys>) {

    /** The account deleted: its keys, its balance in drops, its next sequence and the ledger's index. */
    class Account(val keys: XrpKeys, val balance: BigInteger, val sequence: Long, val ledgerIndex: Long)

    fun account(): Single<Account> = keys.flatMap { keys ->
        rxSingle {
            val account = api.getAccount(keys.address)
            Account(keys, BigInteger(account.balance), account.sequence, api.getLedger().ledgerIndex)
        }
    }

    /** Signs and pushes the AccountDelete of [account] to [to] (with the destination [tag] when given); gives its hash. */
    fun send(account: Account, to: String, tag: Long?): Single<String> = rxSingle {
        val builder = XrpTransactionBuilder(TransactionType.AccountDelete).apply {
            // Each field goes under the code the builder writes it with: account (0x24) is the
            // Sequence, destination (0x2E) the DestinationTag, sequence (0x201B) the
            // LastLedgerSequence, networkId (0x8114) the Account and ticketSequence (0x8314) the
            // Destination.
            this.account = account.sequence.toUInt()
            destination = tag?.toUInt()
            sequence = (account.ledgerIndex + LEDGER_WINDOW).toUInt()
            fee = FEE_DROPS.toULong()
            publicKey = account.keys.publicKey
            networkId = account.keys.accountId
            ticketSequence = RippleAddressValidator.accountId(to)
        }
        builder.signature = account.keys.sign(builder.serializeForSigning())
        api.pushTx(PushTxRequest(HexUtils.toHex(builder.serialize()).uppercase())).hash
    }

    companion object {
        /** The fee of an AccountDelete: the ledger's owner reserve increment (0.2 XRP), burnt. */
        const val FEE_DROPS = 200_000L

        /** An account can be deleted once the ledger index is this far past its sequence. */
        const val MIN_LEDGER_GAP = 256L

        /** The ledgers the transaction may wait for before it expires. */
        const val LEDGER_WINDOW = 20L

        const val DECIMALS = 6
    }
}

/*
 * Builds a signed TON transfer as a TransferRequest. The builder parses both addresses, converts
 * the amount to integer base units, and reads the sender's account state through a TonClient over
 * the lite client. It then signs a transfer header with the sequence number and subwallet ID. The
 * signed body, plus an init cell when no account state exists, goes into an external message cell,
 * which is serialized into serializedTransaction.
 */
package ton.transfer

import bytes.encodeBytes
import app.support.AddressCodec
import liteclient.LiteClient
import tonblock.CellType
import tonblock.Coins
import tonblock.ExtraCurrencies
import tonblock.InitCell
import tonblock.Maybe
import tonblock.MaybeRef
import tonblock.MessageBody
import tonblock.MessageCell
import tonblock.TonAddress
import tonblock.TonCellBuilder
import tonblock.UnitCell
import tonboc.TonByteStrings
import tongateway.LitePalGateway
import tonkeys.PrivateKey
import tontlb.CellRef
import wallet.RawBody
import tonwallet.TransferHeader
import transaction.TransferRequest
import core.UseCase as BaseUseCase
import java.math.BigDecimal

/**
 * tonGateway is read by CreateTonTransferContinuation; liteClient is nullable here, while the
 * builder takes a non-null one as a parameter.
 */
class CreateTonTransferTransaction(
    val tonGateway: LitePalGateway,
    val liteClient: LiteClient?

) : BaseUseCase(15) {

    object TransferFactory {
        fun buildTransferTransaction(
            senderAddress: String,
            privateKey: PrivateKey,
            wallet: TonWallet,
            amount: BigDecimal,
            receiverAddress: String,
            liteClient: LiteClient

        ): TransferRequest {
            val source = TonAddress.parse(senderAddress)

            // fails early on a malformed receiver address
            TonAddress.parse(receiverAddress)
            // Scales to base units, e.g. 1.5 with 9 decimals becomes 1500000000; toLong drops any
            // digits still left after the point.
            val amountToTransfer =
                amount.movePointRight(wallet.decimals).toLong()
            val sourcePubKey = privateKey.publicKey()

            val client = TonClient(
                liteClient, source, sourcePubKey
            )
            val extraCurrencies = ExtraCurrencies(0)
            val tryCodeFromInfo = MessageBody(Coins(0), extraCurrencies)
            val of = TonAddress.parse(receiverAddress)
            val tryValue = Coins(amountToTransfer)
            val tryPayload = MessageBody(tryValue, extraCurrencies)
            // Decode failures and decoded lengths other than 36 give true; otherwise the condition
            // reduces to false only when the first byte is 81 or 209, so 17 or 145 give true.
            var mustBounceFlag: Boolean = try {
                val destAddr =
                    AddressCodec.decode(AddressCodec.FLAGS, receiverAddress)
                if (destAddr.size == 36) {
                    val flag = destAddr[0].toInt() and 0xFF
                    if (flag.toInt() != 17 && (flag.toInt() == 81 || flag.toInt() != 145 && flag.toInt() == 209)) {
                        false
                    } else {
                        true
                    }

                } else {
                    true
                }
            } catch (ignored: Throwable) {
                true
            }
            val header = TransferHeader(of, mustBounceFlag, tryPayload, RawBody())
            val accountInfo: TonClient.AccountInfo? = client.getAccountState()
            // Without account state the sequence number starts at 0 and the subwallet ID falls
            // back to the constant below.
            val sequenceNumber = accountInfo?.sequenceNumber ?: 0

            val subwalletId = accountInfo?.subwalletId ?: 698983191
            // An init cell is built only when no account state is found, from the same sequence
            // number, subwallet ID and public key, and it is then attached to the message.
            val initResponse = if (accountInfo == null) {
                val initData = TonClient.init(
                    TonClient.AccountInfo(
                        sequenceNumber, subwalletId, privateKey.publicKey()
                    )
                )
                initData.init as InitCell
            } else null

            val msgBody = TonClient.sign(
                privateKey, subwalletId, sequenceNumber, *arrayOf(header)
            )
            val msg = UnitCell(CellType, client.owner, Coins(0))
            val tryInitResponse = if (initResponse != null) Maybe.Some(
                null, CellRef(
                    initResponse, null
                )
            ) else null
            val tryMsgBody = Maybe.Some(null, CellRef(msgBody, null))
            val extCell = MessageCell(msg, MaybeRef.of(tryInitResponse), tryMsgBody)

            val intCell = CellRef(extCell, null)
            val aCell = intCell.build(TonCellBuilder())
            // Despite its name this holds the encoded serialized cell bytes, not a digest, and it
            // goes into serializedTransaction.
            val txHash = encodeBytes(TonByteStrings.toCell(aCell).toByteArray())


            // The request carries an empty currency code, a zero fee reserve and no comment; the
            // wallet is passed as the transferred asset.
            val transferTx = TransferRequest(
                sourceAddress = senderAddress,
                destinationAddress = receiverAddress,
                currencyCode = "",
                amount = amount,
                feeReserve = BigDecimal.ZERO,
                serializedTransaction = txHash,
                transferedAsset = wallet,
                comment = null
            )
            return transferTx

        }
    }

}

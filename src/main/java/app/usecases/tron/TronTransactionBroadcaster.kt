package app.usecases.tron

import app.alerts.Fee
import app.bip32.ECKey
import app.send2.SendRepository
import app.send2.TransactionBroadcaster
import app.support.AddressCodec
import app.wallet.tron.Trc20Token
import asset.AssetCategory
import asset.Network
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric
import result.OperationResult
import tron.TronGateway
import wallet.Wallet
import wallet.setup.CredentialStore
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * Sends a TRX transfer: it refers to the node's latest block, is signed with the account's key
 * (m/44'/195'/0'/0/0 of the seed of the stored credential whose key gives the wallet's address) and
 * broadcast through [gateway]; gives the id the node reports. A TRC-20 token's transfer is a call of
 * the token contract's transfer(address,uint256) from the account of the token's TRX wallet (its
 * parent in [wallets]), which may burn at most the chosen fee. Other wallets' transfers go to [others].
 */
class TronTransactionBroadcaster(
    gateway: TronGateway,
    private val credentials: CredentialStore,
    private val wallets: WalletsRepository,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    private val useCase = SendTronTransactionUseCase(gateway, SendRepository())
    private val tokenUseCase = SendTrc20TokenUseCase(gateway, SendRepository())

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet is Trc20Token) return wallets.getParentWallet(wallet).flatMap { sendToken(wallet, it, address, amount, fee) }
        if (wallet.family != Network.TRX || wallet.category != AssetCategory.WALLET) return others.broadcast(wallet, address, amount, fee, destinationTag)
        return credentials.credentials()
            .map { list -> keyOf(list.map { it.seed.target }, wallet.address) }
            .flatMap { key ->
                rxSingle {
                    val block = SendTronTransactionStep3(useCase)()
                    val draft = TronTransactionBuilder()(block, fee as? Fee.Estimate ?: Fee.Estimate(fee.amount()), address, amount, wallet.address, wallet, key)
                    val sent = TronTransactionIdMapper(draft).apply(SendTronTransactionStep6Inner(useCase, draft)())
                    (sent as OperationResult.Success).value.transactionId
                }
            }
    }

    /** Sends [amount] of [token] to [address] from the account of [parent]; gives the id the node reports. */
    private fun sendToken(token: Trc20Token, parent: Wallet, address: String, amount: BigDecimal, fee: Fee): Single<String> =
        credentials.credentials()
            .map { list -> keyOf(list.map { it.seed.target }, parent.address) }
            .flatMap { key ->
                rxSingle {
                    val block = SendTrc20TokenStep3(tokenUseCase)()
                    val feeLimit = fee.amount().movePointRight(6).toLong()
                    val draft = Trc20TransactionBuilder()(block, feeLimit, address, amount, parent.address, token, key)
                    val sent = TransactionIdMapper(draft).apply(SendTrc20TokenStep7Inner(tokenUseCase, draft)())
                    (sent as OperationResult.Success).value.transactionId
                }
            }

    /** The key of the first of [seeds] whose account gives [address]; fails when none does. */
    private fun keyOf(seeds: List<ByteArray>, address: String): ECKey {
        val keyPair = seeds.map { Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(it), PATH) }
            .firstOrNull { AddressCodec.encode(0x41, Numeric.hexStringToByteArray(Keys.getAddress(it.publicKey))) == address }
            ?: throw NoSuchElementException("No stored wallet holds the key of $address")
        return ECKey(Numeric.toBytesPadded(keyPair.privateKey, 32))
    }

    private companion object {
        /** m/44'/195'/0'/0/0. */
        val PATH = intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 195 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    }
}

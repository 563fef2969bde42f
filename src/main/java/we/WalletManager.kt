package we

import app.bip32.ECKey
import app.crypto.Ed25519KeyPair
import app.support.AddressCodec
import asset.Network
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric
import wallet.Wallet
import wallet.setup.CredentialStore
import wallets.WalletsRepository

/**
 * The wallet's accounts that answer dapps' requests, and their keys: each account's key is derived
 * from the seed of the stored credential it belongs to (BIP44 m/44'/60'/0'/0/0 for EVM, SLIP-10
 * m/44'/501'/0'/0' for Solana), the credential being the one whose key gives the account's address.
 */
class WalletManager(
    private val walletsRepository: WalletsRepository,
    private val credentialStore: CredentialStore
) {
    val wallets = Wallets()

    inner class Wallets {
        /** The stored EVM accounts (with an address). */
        suspend fun evmWallet(): List<Wallet> =
            walletsRepository.observeWallets().firstOrError().await()
                .filter { (it.family == Network.ETH || it.family == Network.EVM) && it.address.isNotEmpty() }

        /** The key pair of the stored Solana account; fails when there is none. */
        fun solanaWallet(): Single<Ed25519KeyPair> =
            walletsRepository.observeWallets().firstOrError().flatMap { list ->
                val wallet = list.firstOrNull { it.family == Network.SOLANA && it.address.isNotEmpty() }
                    ?: throw NoSuchElementException("No Solana account is stored")
                credentialStore.credentials().map { credentials ->
                    credentials.map { solanaKey(it.seed.target) }
                        .firstOrNull { AddressCodec.encode(it.publicKey.encoded).equals(wallet.address) }
                        ?: throw NoSuchElementException("No stored wallet holds the key of ${wallet.address}")
                }
            }
    }

    /** The key of the EVM account [wallet]; fails when no stored credential gives its address. */
    fun evmKey(wallet: Wallet): Single<ECKey> =
        credentialStore.credentials().map { credentials ->
            val keyPair = credentials.map { evmKeyPair(it.seed.target) }
                .firstOrNull { "0x" + Keys.getAddress(it.publicKey) == wallet.address.lowercase() }
                ?: throw NoSuchElementException("No stored wallet holds the key of ${wallet.address}")
            ECKey(Numeric.toBytesPadded(keyPair.privateKey, 32))
        }

    private fun evmKeyPair(seed: ByteArray): Bip32ECKeyPair {
        val path = intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 60 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
        return Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path)
    }

    companion object {
        /** The key of a seed's Solana account (SLIP-10 m/44'/501'/0'/0'). */
        @JvmStatic
        fun solanaKey(seed: ByteArray): Ed25519KeyPair {
            var node = Ed25519KeyPair(hmac(Ed25519KeyPair.SEED_LABEL, seed))
            for (index in intArrayOf(44, 501, 0, 0)) {
                val hardened = index or Bip32ECKeyPair.HARDENED_BIT
                val data = byteArrayOf(0) + node.privateKey.encoded +
                    byteArrayOf((hardened ushr 24).toByte(), (hardened ushr 16).toByte(), (hardened ushr 8).toByte(), hardened.toByte())
                node = Ed25519KeyPair(hmac(node.chainCode, data))
            }
            return node
        }

        private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
            val mac = HMac(SHA512Digest())
            mac.init(KeyParameter(key))
            mac.update(data, 0, data.size)
            return ByteArray(64).also { mac.doFinal(it, 0) }
        }
    }
}

/*
 * Derives receive addresses from a key chain and scans them in batches of 20 until it finds a gap
 * of unused addresses. AddressChainStep drives the recursion and AddressListMerger joins the
 * batches. selectUsedAddresses trims an already scanned list by the same gap rule, and
 * fetchAddressFlow starts wallet synchronisation.
 */
package app.transfer

import app.codec.Codec
import app.repository2.SessionRequestFactory
import app.repository2.TransactionRepository
import app.send.SendSettings
import app.support.HexUtils
import app.wallet10.WalletProvider
import com.example.cardano.domain.entity.AdaWallet
import cardano.StakeState
import client.api.RemoteApi
import credentials.CredentialDao
import io.reactivex.rxjava3.core.Observable
import keys.KeyChain
import ui.text.Bech32

class AddressRepository(
    val client: RemoteApi,
    val database: TransactionRepository,
    val settings: SendSettings,
    val keyStore: SessionRequestFactory,
    val walletRepository: WalletProvider,
    val logger: CredentialDao,
) {

    companion object {
        // Derives the addresses startIndex until startIndex + 20 and keeps loading further batches
        // until 20 addresses in a row have no history.
        @JvmStatic
        fun buildAddressChain(repository: AddressRepository, keyChain: KeyChain, startIndex: Int): Observable<Any> {
            // The range excludes its end, so startIndex 0 derives indices 0 through 19, which is 20
            // addresses.
            val list = (startIndex until startIndex + 20).map {
                val _xpubKey = keyChain.derive(it, false).publicKey()
                // The stake part comes from index 0 of the client's stake key chain, so every
                // address in a batch shares it and they differ only in the payment key.
                val _premiumXpub = repository.client.getAll().stakeKeyChain().derive(0, false).publicKey()
                "addr1${Bech32.encode("addr", Codec.concat(byteArrayOf(1), Codec.concat(HexUtils.hash(_xpubKey), HexUtils.hash(_premiumXpub))))}"
            }
            // The whole batch goes out in one updateList call, and its response reaches
            // AddressChainStep in mode 0 with this batch's startIndex.
            val result = repository.client.updateList(list).toObservable()
                .concatMap(AddressChainStep(repository, startIndex, 0, keyChain))
            return result
        }

        // Keeps the addresses up to the point where 20 unused addresses follow each other.
        @JvmStatic
        fun selectUsedAddresses(addresses: List<StakeState>): HashSet<StakeState> {
            var count = 0
            var last = addresses.size
            for (index in addresses.indices) {
                val item = addresses[index]
                if(item.transactions.isEmpty()) {
                    count++
                    if(count >= 20) {
                        // Example: empty addresses at indices 5 to 24 bring count to 20 at index
                        // 24, so last is 6 and the result keeps indices 0 to 5, including the
                        // first unused address. Without a gap the whole list is kept.
                        last = index - 18
                        break
                    }
                } else {
                    count = 0
                }
            }
            // The HashSet drops entries that are equal as StakeState and does not keep the list's
            // order.
            return addresses.subList(0, last).toHashSet()
        }
    }

    fun fetchAddressFlow(wallet: AdaWallet?, isTest: Boolean) =
        client.observeByKind(wallet?.kind ?: AdaWallet.WalletKind.SHELLY).firstOrError().map(ResponseExtractor).flatMap(WalletSyncFunction(this, isTest))

    class AddressSplit(
        val used: HashSet<StakeState>,
        val unused: HashSet<StakeState>,
    )
}

/*
 * Resolves a wallet's receiving addresses by picking a gateway or derivation routine from the
 * wallet's concrete type. observeWallet is the entry point: it returns a cached relay value when
 * one exists, or else builds a Single for the wallet's type, adds an AddressSyncStep and moves
 * observation to IO. The derive helpers walk an HD node over indices 0 to count + 20 inclusive.
 */
package app.wallet10

import app.address.ChainAddressDeriver
import app.bip32.Bip32Key
import app.bip32.HdKey as Bip32Node
import app.codec.Bech32Encoder
import app.codec.BytesCodec as ByteCodec
import app.fees.FeeWallet
import app.flow.ResultMapper
import doge.DogeGateway
import app.mapping.AddressSource
import app.mapping.AddressSource2
import app.presenter.PresenterProperty
import app.rx.observable.ObservableFromSingle
import app.rx.SingleSideEffect
import app.assetdetail.observeOnIoSingle
import datasource.SessionCodec
import app.support.HexUtils
import app.hd.Bip32Derivation as NullChecks
import app.bip32.Bip32Chain
import addresses.AddressType
import app.wallet.ltc.LtcWallet as CombinedWallet
import wallet.Wallet
import com.example.cardano.domain.entity.AdaWallet
import app.wallet.doge.DogeWallet
import app.wallet.error.UnsupportedWalletException
import app.address.ChainAddressDeriver as EvmAddressDeriver
import app.wallet.evm.EvmWalletService
import app.wallet.bitcoin.BitcoinWallet as HdWallet
import app.wallet.storage.EvmBlockRecord
import app.wallet.tron.Account
import tron.TronGateway
import app.wallet.tron.Trc20Token
import app.wallet.util.WalletUtils
import app.wallet6.AddressSyncStep
import app.wallet6.ValueFunction
import app.garvilin.WalletContract
import xdcwallet.FeeSettings
import client.api.RemoteApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class WalletProvider(
    val bitcoinGateway: SessionCodec,
    val cardanoGateway: RemoteApi,
    val dogeGateway: DogeGateway,
    val bitcoinCashGateway: WalletContract,
    val ltcGateway: EvmWalletService,
    val tronGateway: TronGateway
) {

    /**
     * Per-wallet relays read by observeWallet, where only a relay that already holds a value skips
     * the lookup. Nothing in this class writes to this map.
     */
    val tokenCache: HashMap<Wallet, com.jakewharton.rxrelay3.BehaviorRelay<AddressSource>> = HashMap()

    fun deriveAddresses(node: Bip32Node, count: Int): List<String> {
        val addresses = mutableListOf<String>()
        // The range is inclusive, so count 5 walks indices 0 through 25 and returns 26 addresses,
        // and count 0 still returns 21.
        for (i in 0..count + 20) {
            addresses.add(WalletUtils.decodeValue(node, i))
        }
        return addresses
    }

    private fun derive(node: Bip32Node, count: Int): List<String> {
        val addresses = mutableListOf<String>()
        val lookahead = count + 20
        for (i in 0..lookahead) {
            // Always uses P2WPKH, unlike deriveWalletAddresses, which takes the address type from
            // the caller.
            addresses.add(EvmAddressDeriver.derive(node, AddressType.P2WPKH, i))
        }
        return addresses
    }

    fun deriveAddressesFromKey(node: Bip32Chain, count: Int): List<String> {
        val addresses = mutableListOf<String>()
        val lookahead = count + 20
        for (i in 0..lookahead) {
            val address = NullChecks.derive(node, i).address()
            addresses.add(address)
        }
        return addresses
    }

    fun deriveWalletAddresses(node: Bip32Node, type: AddressType, count: Int): List<String> {
        val addresses = mutableListOf<String>()
        val lookahead = count + 20
        for (i in 0..lookahead) {
            addresses.add(ChainAddressDeriver.derive(node, type, i))
        }
        return addresses
    }

    /**
     * Each address pairs the hash of a distinct payment child key with the hash of one stake key,
     * behind a one-byte header.
     */
    private fun deriveCardanoAddresses(paymentNode: Bip32Key, stakeNode: Bip32Key, count: Int): List<String> {
        val bechAddresses = mutableListOf<String>()

        for (i in 0..count + 20) {
            val paymentKey = paymentNode.derive(i, false).publicKey

            // The stake child is always index 0, so every address shares the same stake hash and
            // differs only in its payment part.
            val stakeKey = stakeNode.derive(0, false).publicKey

            val paymentHash = HexUtils.hashKey(paymentKey)
            val stakeHash = HexUtils.hashKey(stakeKey)

            val payload = ByteCodec.concat(paymentHash, stakeHash)

            val header = byteArrayOf(0x01)

            val fullPayload = ByteCodec.concat(header, payload)

            val bech32Addr = Bech32Encoder.encode("addr", fullPayload)

            // The encoder is given the "addr" prefix, and "addr1" is then prepended to its output.
            val finalAddress = "addr1" + bech32Addr

            bechAddresses.add(finalAddress)
        }

        return bechAddresses
    }

    fun observeWallet(wallet: Wallet): Single<AddressSource> {
        var single: Single<AddressSource>

        // A relay that exists but holds no value yet is ignored, and the lookup below runs as if
        // nothing were cached.
        val cached = tokenCache[wallet]
        if (cached != null && cached.hasValue()) {
            // firstOrError takes only the relay's current value, so later relay updates never
            // reach this caller.
            return ObservableFromSingle(cached.firstOrError())
        }


        // Branches are tested in order, so a wallet that matches several of these types takes the
        // first matching branch.
        if (wallet is HdWallet) {
            single = rxSingle {
                return@rxSingle AddressesInChainCoroutine(this@WalletProvider, wallet)()
            }
        } else if (wallet is DogeWallet) {
            // Both chain requests must succeed, because zip fails as soon as either one fails;
            // ResultMapper combines the pair.
            single = Single.zip(
                dogeGateway.getInChain(wallet.walletId),
                dogeGateway.getOutChain(wallet.walletId),
                ResultMapper(4, this, wallet))

        } else if (wallet is CombinedWallet) {
            single = Single.zip(
                rxSingle {
                    return@rxSingle GetAddressesFeeCoroutine(this@WalletProvider, wallet)()

                },
                rxSingle {
                    return@rxSingle GetAddressesBalanceCoroutine(this@WalletProvider, wallet)()

                },
                PresenterProperty(4, this, wallet)
            )
        } else if (wallet is FeeWallet) {
            single = rxSingle {
                return@rxSingle GetAddressesOutputCoroutine(this@WalletProvider, wallet)()

            }
        } else if (wallet is AdaWallet) {
            // Waits for the primary, default and all results from the Cardano API, then passes all
            // three to ValueFunction.
            single = Single.zip(
                cardanoGateway.getPrimary(),
                cardanoGateway.getDefault(),
                cardanoGateway.getAll(),
                ValueFunction(
                    this,
                    wallet,
                    4)
            )
        } else if (wallet is EvmBlockRecord) {
            // These wallets carry one fixed address, which is wrapped without any network call.
            single = Single.just(AddressSource2(wallet.address))
        } else if (wallet is FeeSettings) {
            single = Single.just(AddressSource2(wallet.address))
        } else if (wallet is Account) {
            single = Single.just(AddressSource2(wallet.address))
        } else if (wallet is Trc20Token) {
            single = rxSingle {
                val accountInfo = tronGateway.tronAddress()
                return@rxSingle AddressSource2(accountInfo)
            }
        } else {
            // Unknown types fail the returned Single with UnsupportedWalletException instead of
            // throwing at call time.
            single = Single.error(UnsupportedWalletException(wallet))
        }

        // Only freshly built Singles get the sync step and IO observation, because the cached path
        // above returns before this point.
        val syncAddress = AddressSyncStep(this, wallet)
        return SingleSideEffect(single, syncAddress).observeOnIoSingle()

    }
}

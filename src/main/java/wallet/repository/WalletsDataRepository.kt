/*
 * Resolves wallet parents and addresses, syncs wallets and exposes wallet and asset streams by
 * picking one of many chain-specific gateways from the wallet's runtime type. getParentWallet and
 * getAddress both branch with a `when` over wallet classes and wrap suspend gateway calls in
 * rxSingle, so callers get an RxJava Single either way. observeWallets joins sixteen gateway
 * streams with combineLatest into one list, and observeWalletsByAsset takes the first filtered
 * emission of that stream. Sync requests go to the settings store, transaction queries and wallet
 * creation to the wallet controller, and assets and wallet entities come from their own data
 * sources.
 */
package wallet.repository

import app.alerts.data.AssetsGateway
import app.db.toAsset
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import app.rx.combine.observeOnIoMaybe
import app.wallet9.ConfigStore
import app.wallet9.SolanaToken
import app.solana.SolanaWallet
import app.wallet.domain.WalletController
import app.wallet.evm.EvmWalletService
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.storage.WalletRepository
import app.garvilin.WalletContract
import datasource.DataSource
import datasource.SessionCodec
import app.wallet.bitcoin.BitcoinWallet
import bitcoincash.ContractWallet
import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import client.api.RemoteApi
import doge.DogeGateway
import app.wallet.doge.DogeWallet
import assets.Asset
import wallets.WalletsRepository
import wallet.Wallet
import exchange.ExchangeApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.rxSingle
import app.wallet.ltc.LtcWallet as EvmAddressWallet
import common.EventWrapper
import settings.SettingsStore
import sync.request.SyncRequest
import ton.transfer.TonWallet
import ton.transfer.TonToken
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import tron.TronGateway
import xdc.TransactionDao
import xdcwallet.FeeSettings

class WalletsDataRepository(
    private val syncManager: SettingsStore,
    private val assetsGateway: AssetsGateway,
    private val bitcoinGateway: DataSource,
    private val cardanoGateway: RemoteApi,
    private val dogeGateway: DogeGateway,
    private val ltcGateway: EvmWalletService,
    private val xdcGateway: TransactionDao,
    private val bitcoinCashGateway: WalletContract,
    private val walletController: WalletController,
    private val evmGateway: WalletRepository,
    private val tronGateway: TronGateway,
    private val solanaGateway: ConfigStore,
    private val walletDao: WalletEntityDao,
    private val rippleGateway: RippleGateway,
    private val tonGateway: ExchangeApi,
    private val bitcoinModernGateway: SessionCodec
) : WalletsRepository {

    // Some wallet types are resolved to their parent wallet; any other wallet is its own parent
    override fun getParentWallet(wallet: Wallet): Single<Wallet> {
        // Branches are tested top to bottom and the first matching type wins; types not listed are
        // returned unchanged as their own parent.
        return when (wallet) {
            is EvmErc20Token -> {
                rxSingle {
                    // rxSingle runs the suspend lookup when the Single is subscribed;
                    // WalletResultMapper then unwraps the event, and an exception thrown in map
                    // reaches the subscriber as an error.
                    evmGateway.getParentById(wallet.walletId)
                }.map(WalletResultMapper)
            }

            is AdaWallet -> {
                // Only the first emission of the preferred stream is used; a stream that completes
                // without emitting gives NoSuchElementException, and an empty list makes the
                // mapper throw.
                cardanoGateway.preferred.firstOrError().map(ListFirstWalletMapper)
            }

            is Trc20Token -> {
                rxSingle {
                    // The fetched list is reduced to its first element by ListFirstItemMapper, so
                    // an empty list ends the Single with an error.
                    tronGateway.fetchParent()
                }.map(ListFirstItemMapper)
            }

            is SolanaToken -> {
                rxSingle {
                    // The lookup is called with a null id, and the non-null assertion on the
                    // result throws inside rxSingle, which surfaces as an error on the Single.
                    solanaGateway.getParentById(null).value!!
                }
            }

            is TonToken -> {
                rxSingle {
                    tonGateway.getParentById(null).value!!
                }
            }

            else -> Single.just(wallet)
        }
    }

    /**
     * An unmatched wallet type throws IllegalArgumentException at call time, before any Single is
     * returned, so callers must catch it rather than handle onError.
     */
    override fun getAddress(wallet: Wallet): Single<String> {
        return when (wallet) {
            is BitcoinWallet -> {
                rxSingle {
                    // The address is derived from the wallet's address type and index rather than
                    // read from storage.
                    bitcoinModernGateway.deriveAddress(wallet.addressType, wallet.inIndex)
                }
            }

            is DogeWallet -> {
                dogeGateway.addressOf(wallet)
            }

            is ContractWallet -> {
                rxSingle {
                    bitcoinCashGateway.resolveAction(wallet)
                }
            }

            is AdaWallet,
            is TransactionInfo -> {
                cardanoGateway.observeChanges(wallet)
            }

            is EvmAddressWallet -> {
                rxSingle {
                    ltcGateway.fetchAddress(wallet)
                }
            }

            is FeeSettings -> {
                rxSingle {
                    xdcGateway.snapshot()
                }
            }

            is Account,
            is Trc20Token -> {
                rxSingle {
                    tronGateway.tronAddress()
                }
            }

            is SolanaWallet,
            is SolanaToken -> {
                // Solana and Ton addresses come from gateway properties that already are Singles,
                // so no rxSingle wrapping is needed here.
                solanaGateway.solanaAddress
            }

            is EvmBlockRecord,
            is EvmErc20Token -> {
                rxSingle {
                    evmGateway.fetchActiveAddress()
                }
            }

            is RippleWallet -> {
                rxSingle {
                    rippleGateway.fetchAddress()
                }
            }

            is TonToken,
            is TonWallet -> {
                tonGateway.wallet
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun syncWallets(wallets: List<Wallet>, delay: Long?) {
        // Every sync issued here is forced and silent.
        val request = SyncRequest().apply {
            this.wallets = wallets
            isForce = true
            isSilent = true
        }

        val callback = SyncRequest.Callback(request)
        delay?.let {
            // With a delay of 5000 the callback goes to syncWithDelay with 5000; with null it goes
            // straight to syncNow.
            syncManager.syncWithDelay(callback, delay)
        } ?: syncManager.syncNow(callback)
    }

    /**
     * The builder is given a single asset and asked for incoming, outgoing and fee entries
     * together.
     */
    override fun getTransactions(asset: Asset) = walletController.Builder()
        .apply {
            wallets.addAll(listOf(asset))
            takeIncoming = true
            takeOutgoing = true
            takeFees = true
        }
        .build()

    override fun observeWallets(): Flowable<List<Wallet>> {
        // combineLatest emits nothing until every one of these sources has emitted once, then
        // re-emits on any change; WalletsCombiner receives the latest values in this list's order,
        // so reordering sources changes what it reads.
        return Flowable.combineLatest(
            listOf(
                bitcoinModernGateway.observeAddresses().asFlowable(),
                evmGateway.observeAll().asFlowable(),
                evmGateway.observeActive().asFlowable(),
                cardanoGateway.preferred,
                cardanoGateway.history,
                dogeGateway.getObservableWallet(),
                ltcGateway.observeAll().asFlowable(),
                xdcGateway.observeAll().asFlowable(),
                bitcoinCashGateway.observeAll().asFlowable(),
                tronGateway.observeAll().asFlowable(),
                tronGateway.observeActive().asFlowable(),
                solanaGateway.observeAll().asFlowable(),
                solanaGateway.observeActive().asFlowable(),
                rippleGateway.observeAll().asFlowable(),
                tonGateway.observeAll().asFlowable(),
                tonGateway.observeActive().asFlowable()
            ),
            WalletsCombiner
        )
    }

    override fun observeWalletsByAsset(assetId: String): Single<Wallet> {
        // firstOrError takes only the first combined emission, so wallets appearing later are not
        // seen by this Single.
        return observeWallets().map(WalletsFilter(0, this, assetId)).firstOrError()
    }

    override fun observeAsset(id: String): Single<Asset> {
        // Only the current value is taken; later updates to the asset are ignored.
        return assetsGateway.observeById(id).firstOrError()
    }

    /**
     * Every emission is converted entity by entity with toAsset, keeping list order.
     */
    override fun observeAssets(): Flowable<List<Asset>> = assetsGateway.observeAssets().map { list -> list.map { it.toAsset() } }

    override fun observeWalletEntities(): Flowable<Wallet> {
        // Each stored entity is mapped to a Wallet before observeOnIoMaybe is applied to the
        // stream.
        return walletDao.observeAll().map(WalletEntityMapper).observeOnIoMaybe()
    }

    override fun createWallet(wallet: Wallet) = walletController.create(wallet = wallet)

    override fun renameWallet(walletId: String, name: String): Completable = walletDao.rename(walletId, name)

    private object WalletResultMapper : Function<EventWrapper<Wallet>, Wallet> {
        // A null value throws NullPointerException here, which the enclosing map delivers as an
        // error.
        override fun apply(input: EventWrapper<Wallet>): Wallet {
            return input.value!!
        }
    }

    private object ListFirstWalletMapper : Function<List<Wallet>, Wallet> {
        override fun apply(input: List<Wallet>): Wallet {
            // first() throws NoSuchElementException on an empty list.
            return input.first()
        }
    }

    private object ListFirstItemMapper : Function<List<Wallet>, Wallet> {
        /**
         * Returns the head of the list and throws NoSuchElementException when the list is empty.
         */
        override fun apply(input: List<Wallet>): Wallet {
            return input.first()
        }
    }
}

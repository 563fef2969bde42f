/*
 * Keeps one in-memory list of stored wallets in a state flow and mirrors every change into the
 * database. The list is filled once, from the database, when the cache is built; until then it is
 * null, and readers of the flow wait. Each write goes to the database first and then replaces the
 * list, so a failed write leaves the list as it was. On reading, each wallets row is matched
 * against the chains' tables in a fixed order. On writing, the credential is chosen first, then
 * the wallets row and the chain's row are written in one transaction.
 */
package app.wallets

import addresses.AddressType
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import app.solana.SolanaWallet
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.ltc.LtcWallet
import app.wallet.domain.WalletController
import app.wallet.model.WalletAccount
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.wallet9.SolanaToken
import app.wallet7.RippleWallet
import asset.AssetCategory
import asset.Network
import common.EventWrapper
import credentials.CredentialDao
import io.noone.androidwallet.data.database.AppDatabase
import io.noone.androidwallet.data.database.AppDatabase_Impl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.runBlocking
import litecoin.LtcTransactionBroadcaster
import model.CredentialRef
import ton.transfer.TonWallet
import tron.Trc20TokenDao
import tron.Trc20TokenEntity
import wallet.Wallet
import wallet.repository.StoredWallet
import wallet.repository.WalletEntityDao
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The user's wallets of every chain, stored in the app's [database]: each in the wallets table under
 * the current credential and, where its chain's table has a place for them, its fields in that table
 * (Bitcoin, Litecoin, an EVM chain's coin and its ERC-20 tokens, Tron and its TRC-20 tokens, Solana and its
 * SPL tokens, XRP, TON). When the app starts they are
 * read back from there, the addresses that no row holds derived again from the credential's seed; the
 * wallets stored since are kept as they were given. Reads and writes run in order on the database's
 * transaction executor.
 */
class WalletCache(private val database: AppDatabase, private val credentials: CredentialDao) : WalletEntityDao {

    /**
     * Every Completable here subscribes on this scheduler. Insert, rename and clear each read the
     * list and then set it, and they run one after another here, so one of them cannot overwrite
     * another's change with a list it read earlier.
     */
    private val io = Schedulers.from(database.transactionExecutor)

    /** The stored wallets; null until they are read from the database. */
    private val entries = MutableStateFlow<List<StoredWallet>?>(null)

    /**
     * The load starts as soon as the cache is built, and nothing waits for it. Until it has run,
     * all() and the flows hold back.
     */
    init {
        // Every wallet loaded here gets the load's time as its stamp. Writes queued behind this
        // load on the same executor see the list it set.
        Completable.fromAction { entries.value = read().map { StoredWallet(it, System.currentTimeMillis()) } }
            .subscribeOn(io).subscribe()
    }

    /**
     * Each change of the list emits every stored wallet again, one by one. A subscriber that wants
     * only changes has to tell them apart itself.
     */
    override fun observeAll(): Flowable<StoredWallet> = entries.filterNotNull().asFlowable().flatMapIterable { it }

    /**
     * Inserts a new wallet, or replaces the stored one that has the same id.
     */
    override fun insert(wallet: Wallet): Completable = Completable.fromAction {
        // Before the first load has finished, this is an empty list, and every wallet counts as
        // new.
        val list = entries.value.orEmpty()
        // The wallets row is inserted only when no entry has this id. A known wallet only rewrites
        // its chain's row. If this throws, the Completable fails and the list is left unchanged.
        write(wallet, list.none { it.wallet.id == wallet.id })
        // A replaced wallet moves to the end of the list. For example, with [A, B], inserting B'
        // gives [A, B'], and inserting C then gives [A, B', C].
        entries.value = list.filter { it.wallet.id != wallet.id } + StoredWallet(wallet, System.currentTimeMillis())
    }.subscribeOn(io)

    /**
     * Renames a stored wallet. It fails with NoSuchElementException when no entry has walletId.
     */
    override fun rename(walletId: String, name: String): Completable = Completable.fromAction {
        val list = entries.value.orEmpty()
        val entry = list.firstOrNull { it.wallet.id == walletId } ?: throw NoSuchElementException("No wallet $walletId is stored")
        // The name is set on the stored wallet object itself, before its chain's row is rewritten
        // with it.
        entry.wallet.name = name
        // A rename is never new, so only the chain's row is written and the wallets row is left
        // alone.
        write(entry.wallet, false)
        // The entry is matched by identity and stays in its place in the list, with a fresh time
        // stamp.
        entries.value = list.map { if (it === entry) StoredWallet(entry.wallet, System.currentTimeMillis()) else it }
    }.subscribeOn(io)

    /**
     * Removes every wallet from the cache.
     */
    override fun clear(): Completable = Completable.fromAction {
        // Only the wallets table is emptied. Because read() starts from wallets rows, any chain
        // rows that remain are not read back into the list.
        exec("DELETE FROM wallets")
        entries.value = emptyList()
    }.subscribeOn(io)

    /** The stored wallets of [families] in [category], again on every change. */
    fun observe(category: AssetCategory, vararg families: Network): Flow<List<Wallet>> =
        entries.filterNotNull().map { list -> list.map { it.wallet }.filter { it.category == category && it.family in families } }

    /**
     * Suspends until the first load has set the list, then returns the wallets as they are at that
     * moment.
     */
    override suspend fun all(): List<Wallet> = entries.filterNotNull().first().map { it.wallet }

    /** The coin wallet of the chain of [families], or empty when none is stored. */
    suspend fun coinOf(vararg families: Network): EventWrapper<Wallet> =
        EventWrapper(observe(AssetCategory.WALLET, *families).first().firstOrNull())

    /** The receiving address of [chain]'s stored coin wallet; fails when none is stored with an address. */
    fun address(chain: Network): String =
        entries.value.orEmpty().map { it.wallet }
            .firstOrNull { it.category == AssetCategory.WALLET && it.family == chain && it.address.isNotEmpty() }?.address
            ?: throw IllegalStateException("No ${chain.name} address is kept on this device")

    /**
     * Stores [wallet]'s wallets row (when [isNew]) and its chain's row, under the credential the wallet
     * names when that one is stored, else under the current credential.
     */
    private fun write(wallet: Wallet, isNew: Boolean) {
        // The credential id that the wallet itself carries, for the types that have one. Any other
        // type gets null and falls back to the current credential.
        val named = when (wallet) {
            is BitcoinWallet -> wallet.credentialId
            is EvmBlockRecord -> wallet.recordId.toInt()
            is EvmErc20Token -> wallet.credentialId.toInt()
            is Account -> wallet.credentialId
            is LtcWallet -> wallet.credentialId
            is Trc20Token -> wallet.credentialId
            else -> null
        }
        // Blocks this executor's thread until the credential store emits its first list of stored
        // credentials.
        val stored = credentials.getAllCredentials().blockingFirst().map { it.idCredential }
        // For example, if the wallet names 7 and [3, 7] are stored, the result is 7. If it names
        // 9, the result is 3, the first stored one. If no credentials are stored, this throws
        // before anything is written.
        val credential = named?.takeIf { it in stored } ?: stored.firstOrNull() ?: throw NoSuchElementException("No wallet credential is stored")
        // The wallets row and the chain's row commit together. If the chain's write throws, the
        // wallets row inserted just before it is rolled back too.
        database.runInTransaction {
            // Runs only for a wallet not yet in the list, as insert decides.
            if (isNew) database.walletDao().insertWallet(credential, wallet.id, wallet.assetId)
            // A wallet of none of these types gets only its wallets row, and only when it is new.
            when (wallet) {
                is BitcoinWallet -> exec(
                    "INSERT OR REPLACE INTO btc_wallets (id_credential, address_type, decimals, name, short_name, block_height, " +
                        "balance, availableBalance, unavailableBalance, sorting, last_sync_time, in_index, out_index, description, " +
                        "wallet_id, asset_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    credential, wallet.addressType.code, wallet.decimals, wallet.name, wallet.shortName, wallet.blockHeight.toString(),
                    wallet.availableBalance.toString(), wallet.availableBalance.toString(), "0", wallet.sorting, wallet.lastSyncTime,
                    wallet.inIndex, wallet.outIndex, wallet.description, wallet.id, wallet.assetId
                )
                is EvmBlockRecord -> WalletAccount(
                    credential, wallet.address, wallet.availableBalance, wallet.decimals,
                    wallet.blockHeight.toBigIntegerOrNull() ?: BigInteger.ZERO, wallet.name, wallet.shortName, wallet.alias,
                    wallet.sorting, wallet.lastSyncTime, wallet.id, wallet.assetId, wallet.chainId
                ).let {
                    // Updated in place once stored: replacing the row would drop its tokens' rows with it.
                    if (isNew) database.walletDataDao().insertEntity(it) else database.walletDataDao().updateEntity(it)
                }
                is EvmErc20Token -> arrayOf<Any>(
                    credential, wallet.availableBalance.toString(), wallet.decimals, wallet.name, wallet.shortName, wallet.sorting,
                    wallet.alias, wallet.lastSyncTime, wallet.lightIconUrl, wallet.darkIconUrl, wallet.assetId, wallet.id,
                    wallet.parentWalletId, wallet.contractAddress, wallet.chainId
                ).let {
                    // Updated in place once stored: replacing the row would drop its transfers' rows with it.
                    exec(
                        "INSERT OR IGNORE INTO evm_erc20_tokens (id_credential, balance, decimals, name, short_name, sorting, alias, " +
                            "last_sync_time, light_icon, dark_icon, token_asset_id, token_wallet_id, wallet_id, contract_address, " +
                            "chain_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", *it
                    )
                    // Uses the same fifteen values as the insert above. The first thirteen fill
                    // the SET columns, and the last two (contract address and chain id) fill the
                    // WHERE. A newly inserted row is simply rewritten with the same values.
                    exec(
                        "UPDATE evm_erc20_tokens SET id_credential = ?, balance = ?, decimals = ?, name = ?, short_name = ?, " +
                            "sorting = ?, alias = ?, last_sync_time = ?, light_icon = ?, dark_icon = ?, token_asset_id = ?, " +
                            "token_wallet_id = ?, wallet_id = ? WHERE contract_address = ? AND chain_id = ?", *it
                    )
                }
                // Updated in place once stored: replacing the row would drop its transactions' rows with it.
                is RippleWallet -> if (isNew) exec(
                    "INSERT INTO ripple_wallets (ripple_wallets_id_credential, sorting, last_sync_time, ripple_wallets_asset_id, " +
                        "balance, wallet_id) VALUES (?, ?, ?, ?, ?, ?)",
                    credential, wallet.sorting, wallet.lastSyncTime, wallet.assetId, wallet.availableBalance.toString(), wallet.id
                ) else exec(
                    "UPDATE ripple_wallets SET ripple_wallets_id_credential = ?, sorting = ?, last_sync_time = ?, " +
                        "ripple_wallets_asset_id = ?, balance = ? WHERE wallet_id = ?",
                    credential, wallet.sorting, wallet.lastSyncTime, wallet.assetId, wallet.availableBalance.toString(), wallet.id
                )
                is Account -> arrayOf<Any>(
                    credential, wallet.blockHeight.toString(), wallet.availableBalance.toString(), wallet.sorting, wallet.assetId,
                    wallet.lastSyncTime, wallet.energyTotal.toString(), wallet.energyAvailable.toString(), wallet.netTotal.toString(),
                    wallet.netAvailable.toString(), wallet.frozenForEnergy.toString(), wallet.frozenForNet.toString(), wallet.id
                ).let {
                    // Updated in place once stored: replacing the row would drop its tokens' rows with it.
                    exec(
                        "INSERT OR IGNORE INTO tron_wallets (id_credential, block_height, balance, sorting, tron_wallets_asset_id, " +
                            "last_sync_time, energy_total, energy_available, net_total, net_available, frozen_for_energy, " +
                            "frozen_for_net, wallet_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", *it
                    )
                    // As with the tokens above, the same thirteen values serve both statements.
                    // The first twelve are the SET columns, and the wallet id goes last, into the
                    // WHERE.
                    exec(
                        "UPDATE tron_wallets SET id_credential = ?, block_height = ?, balance = ?, sorting = ?, " +
                            "tron_wallets_asset_id = ?, last_sync_time = ?, energy_total = ?, energy_available = ?, net_total = ?, " +
                            "net_available = ?, frozen_for_energy = ?, frozen_for_net = ? WHERE wallet_id = ?", *it
                    )
                }
                // Updated in place once stored: replacing the row would drop its transfers' rows with it.
                is Trc20Token -> if (isNew) Trc20TokenDao(database as AppDatabase_Impl).insertAll(listOf(Trc20TokenEntity(
                    credential, wallet.alias, wallet.sorting, wallet.availableBalance, wallet.lastSyncTime, wallet.id,
                    wallet.parentWalletId, wallet.contractAddress, wallet.assetId
                ))) else exec(
                    "UPDATE trc20_tokens SET id_credential = ?, alias = ?, sorting = ?, balance = ?, last_sync_time = ? " +
                        "WHERE contract_address = ?",
                    credential, wallet.alias, wallet.sorting, converter.Converters.toDbString(wallet.availableBalance), wallet.lastSyncTime, wallet.contractAddress
                )
                is LtcWallet -> exec(
                    "INSERT OR REPLACE INTO litecoin_wallets (id_credential, address_type, decimals, name, short_name, alias, " +
                        "block_height, balance, sorting, last_sync_time, in_index, out_index, description, wallet_id, asset_id) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    credential, wallet.addressType.code, wallet.decimals, wallet.name, wallet.shortName, "",
                    wallet.blockHeight.toString(), wallet.availableBalance.toString(), wallet.sorting, wallet.lastSyncTime,
                    wallet.inIndex, wallet.outIndex, wallet.description, wallet.id, wallet.assetId
                )
                // Updated in place once stored: replacing the row would drop its transfers' rows with it.
                is SolanaToken -> if (isNew) exec(
                    "INSERT INTO solana_tokens (id_credential, balance, decimals, name, short_name, sorting, last_sync_time, " +
                        "token_asset_id, token_wallet_id, parent_wallet_id, contract_address) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    credential, wallet.availableBalance.toString(), wallet.decimals, wallet.name, wallet.shortName,
                    wallet.sorting, wallet.lastSyncTime, wallet.assetId, wallet.id, wallet.parentWalletId, wallet.contractAddress
                ) else exec(
                    "UPDATE solana_tokens SET id_credential = ?, balance = ?, decimals = ?, name = ?, short_name = ?, sorting = ?, " +
                        "last_sync_time = ?, token_asset_id = ?, token_wallet_id = ?, parent_wallet_id = ? WHERE contract_address = ?",
                    credential, wallet.availableBalance.toString(), wallet.decimals, wallet.name, wallet.shortName,
                    wallet.sorting, wallet.lastSyncTime, wallet.assetId, wallet.id, wallet.parentWalletId, wallet.contractAddress
                )
                is TonWallet -> exec(
                    "INSERT OR REPLACE INTO ton_wallets (id_credential, address, balance, decimals, name, short_name, sorting, " +
                        "last_sync_time, wallet_id, asset_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    credential, wallet.address, wallet.availableBalance.toString(), wallet.decimals, wallet.name, wallet.shortName,
                    wallet.sorting, wallet.lastSyncTime, wallet.id, wallet.assetId
                )
                is SolanaWallet -> exec(
                    "INSERT OR REPLACE INTO solana_wallets (id_credential, address, balance, decimals, name, short_name, sorting, " +
                        "last_sync_time, wallet_id, asset_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    credential, wallet.address, wallet.availableBalance.toString(), wallet.decimals, wallet.name, wallet.shortName,
                    wallet.sorting, wallet.lastSyncTime, wallet.id, wallet.assetId
                )
            }
        }
    }

    /**
     * The wallets the database holds, each from its wallets row and its chain's row (an XRP wallet's and a
     * TRC-20 token's name and decimals from its assets row; a TON wallet's row keeps no network id or
     * contract version, read back as 0); rows of other chains are skipped.
     */
    private fun read(): List<Wallet> {
        // The cast is not checked here. A list of any other element type fails only later, when
        // its refs are used.
        @Suppress("UNCHECKED_CAST")
        val refs = database.walletDao().getWalletsFlow().blockingFirst() as List<CredentialRef>
        // With no wallets rows, no credential or chain table is read at all.
        if (refs.isEmpty()) return emptyList()
        // Maps each stored credential's id to its seed. A wallets row whose credential is missing
        // from this map is dropped from the result.
        val seeds = credentials.getAllCredentials().blockingFirst().associate { it.idCredential to it.seed.target }
        // Reads the EVM coin rows once, as the flow's first emission, so that each ref can be
        // matched without running a query.
        val evm = runBlocking { database.walletDataDao().observeWallets().first() }
        // For each ref, the chain tables are tried in a fixed order, and the first table that has
        // a row for its wallet id makes the wallet. A ref with a row in none of them becomes null
        // and is left out.
        return refs.mapNotNull { ref ->
            val seed = seeds[ref.credentialId] ?: return@mapNotNull null
            // An EVM coin takes precedence: its ref never reaches the queries below.
            evm.firstOrNull { it.walletId == ref.walletId }?.let { return@mapNotNull evmCoin(it) }
            // Bitcoin's address is not stored. It is derived again from the seed for the stored
            // address type. The tron query's trailing ?.apply binds tighter than the elvis
            // operators, so it sets the Tron address only on a Tron result.
            query(
                "SELECT b.address_type, b.decimals, b.name, b.short_name, b.block_height, b.balance, b.sorting, b.last_sync_time, " +
                    "b.in_index, b.out_index, b.description, a.light_logo, a.dark_logo FROM btc_wallets b " +
                    "LEFT JOIN assets a ON a.id = b.asset_id WHERE b.wallet_id = ?", ref.walletId
            ) { c ->
                BitcoinWallet(
                    ref.credentialId, AddressType.fromCode(c.getString(0)), c.getInt(1), c.getString(2), c.getString(3),
                    BigInteger(c.getString(4)), BigInteger(c.getString(5)), c.getInt(6), c.getLong(7), c.getInt(8), c.getInt(9),
                    c.getString(10), ref.walletId, ref.assetId, lightIconUrl = c.text(11), darkIconUrl = c.text(12)
                ).apply { address = WalletController.bitcoinAddress(seed, addressType) }
            } ?: query(
                "SELECT t.block_height, t.balance, t.sorting, t.last_sync_time, t.energy_total, t.energy_available, t.net_total, " +
                    "t.net_available, t.frozen_for_energy, t.frozen_for_net, a.asset_name, a.shortname, NULL, " +
                    "a.light_logo, a.dark_logo FROM tron_wallets t LEFT JOIN assets a ON a.id = t.tron_wallets_asset_id " +
                    "WHERE t.wallet_id = ?", ref.walletId
            ) { c ->
                fun int(i: Int) = BigInteger(c.getString(i))
                // The NULL placed in the select keeps the logos at columns 13 and 14. With the
                // LEFT JOIN, the name and short name are set only when an assets row matched, and
                // otherwise the constructor's values stay.
                Account(
                    ref.credentialId, int(0), int(1), c.getInt(2), ref.assetId, c.getLong(3), ref.walletId, int(4), int(5), int(6),
                    int(7), int(8), int(9), lightIconUrl = c.text(13), darkIconUrl = c.text(14)
                ).apply { if (!c.isNull(10)) { name = c.getString(10); shortName = c.getString(11) } }
            }?.apply { address = WalletController.tronAddress(seed) } ?: query(
                "SELECT k.contract_address, k.balance, k.decimals, k.name, k.short_name, k.sorting, k.alias, k.last_sync_time, " +
                    "k.light_icon, k.dark_icon, k.chain_id, k.wallet_id, e.address FROM evm_erc20_tokens k " +
                    "JOIN evm_wallets e ON e.wallet_id = k.wallet_id AND e.chain_id = k.chain_id WHERE k.token_wallet_id = ?", ref.walletId
            ) { c ->
                EvmErc20Token(
                    ref.credentialId.toLong(), c.getString(0), BigInteger(c.getString(1)), c.getInt(2), c.getString(3), c.getString(4),
                    c.getInt(5), c.getString(6), c.getLong(7), c.getString(8), c.getString(9), ref.assetId, ref.walletId, c.getLong(10),
                    c.getString(11)
                ).apply { address = c.getString(12) }
            } ?: query(
                "SELECT r.balance, r.sorting, r.last_sync_time, a.asset_name, a.shortname, a.asset_decimals, a.light_logo, " +
                    "a.dark_logo FROM ripple_wallets r JOIN assets a ON a.id = r.ripple_wallets_asset_id WHERE r.wallet_id = ?",
                ref.walletId
            ) { c ->
                RippleWallet(
                    BigInteger(c.getString(0)), c.getString(3), c.getString(4), "", "", BigDecimal.ZERO, BigDecimal.ZERO, c.getInt(5),
                    c.getInt(1), c.getLong(2), c.text(6), c.text(7), ref.assetId, null, null
                ).apply { address = WalletController.rippleAddress(seed) }
            } ?: query(
                "SELECT s.address, s.balance, s.decimals, s.name, s.short_name, s.sorting, s.last_sync_time, a.light_logo, " +
                    "a.dark_logo FROM solana_wallets s LEFT JOIN assets a ON a.id = s.asset_id WHERE s.wallet_id = ?", ref.walletId
            ) { c ->
                SolanaWallet(
                    c.getString(3), c.getString(4), c.getInt(2), ref.assetId, c.text(7), c.text(8), c.getInt(5), c.getLong(6),
                    BigInteger(c.getString(1))
                ).apply { address = c.getString(0) }
            } ?: query(
                "SELECT l.address_type, l.decimals, l.name, l.short_name, l.block_height, l.balance, l.sorting, l.last_sync_time, " +
                    "l.in_index, l.out_index, l.description, a.light_logo, a.dark_logo FROM litecoin_wallets l " +
                    "LEFT JOIN assets a ON a.id = l.asset_id WHERE l.wallet_id = ?", ref.walletId
            ) { c ->
                LtcWallet(
                    ref.credentialId, AddressType.fromCode(c.getString(0)), c.getInt(1), c.getString(2), c.getString(3),
                    BigInteger(c.getString(4)), BigInteger(c.getString(5)), c.getInt(6), c.getLong(7), c.getInt(8), c.getInt(9),
                    c.getString(10), ref.walletId, ref.assetId, lightIconUrl = c.text(11), darkIconUrl = c.text(12)
                ).apply { address = LtcTransactionBroadcaster.receivingAddress(seed) }
            } ?: query(
                "SELECT k.alias, k.sorting, k.balance, k.last_sync_time, k.wallet_id, k.contract_address, a.asset_name, a.shortname, " +
                    "a.asset_decimals, a.light_logo, a.dark_logo FROM trc20_tokens k JOIN assets a ON a.id = k.asset_id " +
                    "WHERE k.token_wallet_id = ?", ref.walletId
            ) { c ->
                Trc20Token(
                    ref.credentialId, c.getString(0), c.getInt(1), BigInteger(c.getString(2)), c.getLong(3), ref.walletId,
                    c.getString(4), c.getString(5), ref.assetId, c.getString(6), c.getString(7), c.getInt(8), c.text(9), c.text(10)
                ).apply { address = WalletController.tronAddress(seed) }
            } ?: query(
                "SELECT k.contract_address, k.balance, k.decimals, k.name, k.short_name, k.sorting, k.last_sync_time, " +
                    "k.parent_wallet_id, s.address, a.light_logo, a.dark_logo FROM solana_tokens k " +
                    "JOIN solana_wallets s ON s.wallet_id = k.parent_wallet_id LEFT JOIN assets a ON a.id = k.token_asset_id " +
                    "WHERE k.token_wallet_id = ?", ref.walletId
            ) { c ->
                SolanaToken(
                    name = c.getString(3), shortName = c.getString(4), assetId = ref.assetId, decimals = c.getInt(2),
                    sorting = c.getInt(5), lastSyncTime = c.getLong(6), lightIconUrl = c.text(9), darkIconUrl = c.text(10),
                    additionalIcons = null, assetAppearance = null, availableBalance = BigInteger(c.getString(1)),
                    parentWalletId = c.getString(7), contractAddress = c.getString(0)
                ).apply { address = c.getString(8) }
            } ?: query(
                "SELECT t.address, t.balance, t.decimals, t.name, t.short_name, t.sorting, t.last_sync_time, a.light_logo, " +
                    "a.dark_logo FROM ton_wallets t LEFT JOIN assets a ON a.id = t.asset_id WHERE t.wallet_id = ?", ref.walletId
            ) { c ->
                TonWallet(
                    c.getInt(2), ref.assetId, 0, c.getString(3), c.getString(4), 0, c.text(7), c.getInt(5), c.getLong(6),
                    BigInteger(c.getString(1)), darkIconUrl = c.text(8)
                ).apply { address = c.getString(0) }
            }
        }
    }

    /** An EVM chain's coin wallet from its evm_wallets row. */
    private fun evmCoin(row: WalletAccount): Wallet {
        // Takes the asset's EVM family where it is set, else its family. If there is no assets
        // row, the asset id itself stands as the network.
        val network = query("SELECT COALESCE(evm_family, family) FROM assets WHERE id = ?", row.assetId) { it.getString(0) }
        // The balance, decimals and names come straight from the evm_wallets row, and the block
        // height is turned back into text.
        return EvmBlockRecord(
            row.idCredential.toLong(), row.address, row.balance, row.decimals, row.blockHeight.toString(), row.name, row.shortName,
            row.alias, row.sorting, row.lastSyncTime, row.walletId, row.assetId, row.chainId, network ?: row.assetId, row.shortName
        )
    }

    /** The first row [sql] gives for [args], made by [make]; null when there is none. */
    private fun <T> query(sql: String, vararg args: Any, make: (Cursor) -> T): T? =
        database.query(SimpleSQLiteQuery(sql, args)).use { if (it.moveToFirst()) make(it) else null }

    /**
     * Binds args to the ? placeholders in order and writes directly to the writable database,
     * outside Room's DAOs. It runs inside the transaction that write() opens.
     */
    private fun exec(sql: String, vararg args: Any) = database.openHelper.writableDatabase.execSQL(sql, args)

    /**
     * A NULL column, such as a logo when the LEFT JOIN found no assets row, is read as an empty
     * string rather than null.
     */
    private fun Cursor.text(i: Int): String = if (isNull(i)) "" else getString(i)
}

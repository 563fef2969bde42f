package testing

import app.db.toAsset
import io.noone.androidwallet.App

/** Rows of the assets table, as the server's asset list leaves them, for the screens that read it. */
object StoredAssets {

    /** Bitcoin (segwit) and Ethereum, the coins of a stored credential's wallets unless a test names others. */
    val COINS = listOf(
        assets.Asset("bitcoin", "Bitcoin", "BTC", 8, assets.Asset.Type.BTC, asset.AssetCategory.WALLET, asset.Network.BTC_SEGWIT, "bitcoin", null, null, null, "", "", "", ""),
        assets.Asset("ethereum", "Ethereum", "ETH", 18, assets.Asset.Type.ETHEREUM, asset.AssetCategory.WALLET, asset.Network.ETH, "ethereum", null, null, null, "", "", "", "")
    )

    /** Stores a wallet credential (the owner of the assets and wallets rows) with the wallets of [coins] and gives its id. */
    fun credential(coins: List<assets.Asset> = COINS): Int {
        SoftwareKeyStore.install()
        val store = App.appComponent.credentialStoreProvider.get()
        // Off the main thread, whatever io scheduler an earlier test left, while the main thread runs (the store selects the wallet there).
        var stored: Result<Int>? = null
        store.storeWallet(
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "Main", coins
        ).flatMap { store.credentials() }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .subscribe({ stored = Result.success(it.first().idCredential) }, { stored = Result.failure(it) })
        ScreenHost.idleUntil { stored != null }
        return stored!!.getOrThrow()
    }

    /** The app's server's asset list (market.json's), coins and tokens, as the app reads it. */
    fun serverList(): List<assets.Asset> {
        var list = emptyList<assets.Asset>()
        OffMain.run {
            list = kotlinx.coroutines.runBlocking { App.appComponent.apiRetrofitProvider.get().create(assets.AssetsApi::class.java).getAssets() }
                .map { it.toAsset() }
        }
        return list
    }

    /** The id of the Bitcoin wallet a stored credential starts with (a wallet stored under it takes its place). */
    fun coinWalletId(): String =
        App.appComponent.credentialStoreProvider.get().credentials().blockingGet().first().userId + ":" +
            addresses.AddressType.P2WPKH.code

    /** Adds an asset row. */
    fun add(
        credential: Int, id: String, name: String, shortName: String, decimals: Int, contract: String,
        family: String, category: String, index: Int, parentId: String = ""
    ) {
        exec(
            "INSERT OR REPLACE INTO assets (id_credential, id, asset_name, shortname, asset_decimals, contract, family, " +
                "category, asset_index, asset_is_cashback, parent_asset_id, status, family_name) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, '', '')",
            credential, id, name, shortName, decimals, contract, family, category, index, parentId
        )
    }

    /** Runs [sql] with [args] on the app's database (off the main thread, in a transaction, so the tables' observers hear of it). */
    fun exec(sql: String, vararg args: Any) {
        val database = transaction.StoredData.database
        OffMain.run { database.runInTransaction { database.openHelper.writableDatabase.execSQL(sql, args) } }
    }
}

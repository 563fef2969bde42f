package testing

import io.noone.androidwallet.App

/** Rows of the assets table, as the server's asset list leaves them, for the screens that read it. */
object StoredAssets {

    /** Stores a wallet credential (the owner of the assets and wallets rows) with the wallets of [coins] and gives its id. */
    fun credential(coins: List<assets.Asset> = wallet.setup.CredentialStore.STARTING_COINS): Int {
        SoftwareKeyStore.install()
        val store = App.appComponent.credentialStoreProvider.get()
        var id = 0
        // Off the main thread, whatever io scheduler an earlier test left.
        OffMain.run {
            store.storeWallet(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "Main", coins
            ).blockingGet()
            id = store.credentials().blockingGet().first().idCredential
        }
        return id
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

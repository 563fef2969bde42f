/*
 * Creates a central wallets table and rebuilds each per-asset wallet, token and exchange-history
 * table so that every row points at a wallets row through a wallet_id foreign key. Each per-asset
 * table is dropped before being created, so any rows it held are discarded rather than carried
 * over. Only wallets is created without being dropped first. Room compares the resulting schema
 * with its entity definitions after migrating, so names, types, nullability, keys and indexes here
 * have to match those definitions exactly.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The same statements run for whatever start and end versions the caller passes, so this class can
 * be registered for more than one version step.
 */
class WalletTablesMigration(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // wallet_id is the key the child tables reference. When foreign key enforcement is on,
        // deleting a credentials row removes its wallets rows, and those deletions cascade on to
        // every child row through their own ON DELETE CASCADE keys.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `wallets` (`credential_id` INTEGER NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`credential_id`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // Indexing the child key lets lookups by credential and the cascade from credentials avoid
        // scanning the whole wallets table.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_wallets_credential_id` ON `wallets` (`credential_id`)"
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_wallets_wallet_id` ON `wallets` (`wallet_id`)"
        )

        //BTC Wallet
        database.execSQL("DROP TABLE IF EXISTS `btc_wallets`")
        // The primary key (id_credential, address_type) allows one row per address type for each
        // credential. For example, credential 1 may have two rows with different address_type
        // values, but not two rows with the same value.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `btc_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        //ETH Wallet
        database.execSQL("DROP TABLE IF EXISTS `eth_tokens`")
        // This table is created before eth_wallets is recreated. SQLite accepts a foreign key to a
        // table that does not exist yet, because references are only checked when rows change. The
        // parent column id_credential is the whole primary key of eth_wallets, which SQLite
        // requires of a parent key.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `eth_tokens` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `alias` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `contract_address`), FOREIGN KEY(`id_credential`) REFERENCES `eth_wallets`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // The primary key leads with id_credential, so lookups by contract_address alone need this
        // separate index.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_eth_tokens_contract_address` ON `eth_tokens` (`contract_address`)")
        database.execSQL("DROP TABLE IF EXISTS `eth_wallets`")
        // Keyed on id_credential alone, so each credential has at most one row here, unlike the
        // tables keyed on address_type.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `eth_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        //ADA Wallet
        database.execSQL("DROP TABLE IF EXISTS `ada_wallets`")
        // stake_apy_string is the only nullable column here; every other column needs a value on
        // insert.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ada_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `stake_is_active` INTEGER NOT NULL, `stake_address` TEXT NOT NULL, `stake_reward` TEXT NOT NULL, `stake_pool_id` TEXT NOT NULL, `stake_apy` TEXT NOT NULL, `stake_apy_string` TEXT, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `cardano_tokens`")
        // The two-column foreign key matches the composite primary key of ada_wallets in the same
        // order. Deleting either that ada_wallets row or the referenced wallets row removes the
        // token. The key (id_credential, asset) stores each asset once per credential, whatever
        // its address_type.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `cardano_tokens` (`id_credential` INTEGER NOT NULL, `asset` TEXT NOT NULL, `address_type` TEXT NOT NULL, `balance` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `alias` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `decimals` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `asset`), FOREIGN KEY(`id_credential`, `address_type`) REFERENCES `ada_wallets`(`id_credential`, `address_type`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `bnb_wallets`")
        // Same columns and single-column key as eth_wallets.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `bnb_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `litecoin_wallets`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `litecoin_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `doge_wallets`")
        // Same columns as litecoin_wallets.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `doge_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `bch_wallets`")
        // Unlike litecoin_wallets and doge_wallets, this table has no description column.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `bch_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `xdc_wallets`")
        // Same shape as eth_wallets, plus is_hidden, stored as INTEGER because SQLite has no
        // boolean type.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `xdc_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `graphite_wallets`")
        // One row per credential; the flag columns are NOT NULL INTEGERs, so every insert must
        // supply them.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `graphite_wallets` (`id_credential` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `balance` TEXT NOT NULL, `block_height` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `sorting` INTEGER NOT NULL, `address` TEXT NOT NULL, `is_activated` INTEGER NOT NULL, `is_anonymous_node` INTEGER NOT NULL, `node_address` TEXT NOT NULL, `wallet_is_cashback` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `defi_exchange_transactions`")
        // The key (tx hash, id_credential) lets the same hash be stored once for each credential.
        // Each record references two wallets, and deleting either wallet removes the record.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `defi_exchange_transactions` (`defi_exchange_tx_hash` TEXT NOT NULL, `date` INTEGER NOT NULL, `send_contract` TEXT NOT NULL, `receive_contract` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `send_decimals` INTEGER NOT NULL, `receive_decimals` INTEGER NOT NULL, `send_amount` TEXT NOT NULL, `receive_amount` TEXT NOT NULL, `send_shortname` TEXT NOT NULL, `receive_shortname` TEXT NOT NULL, `send_light_icon_url` TEXT NOT NULL, `send_dark_icon_url` TEXT NOT NULL, `receive_light_icon_url` TEXT NOT NULL, `receive_dark_icon_url` TEXT NOT NULL, `send_wallet_id` TEXT NOT NULL, `receive_wallet_id` TEXT NOT NULL, PRIMARY KEY(`defi_exchange_tx_hash`, `id_credential`), FOREIGN KEY(`send_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`receive_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        database.execSQL("DROP TABLE IF EXISTS `centralized_exchanges`")
        // hash_to is the only nullable column, so an order can be stored before the receiving side
        // has a hash. Deleting either the from wallet or the to wallet removes the order.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `centralized_exchanges` (`order_id` TEXT NOT NULL, `credential_id` INTEGER NOT NULL, `hash_from` TEXT NOT NULL, `hash_to` TEXT, `order_status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `amount_from` TEXT NOT NULL, `amount_to` TEXT NOT NULL, `asset_id_from` TEXT NOT NULL, `asset_id_to` TEXT NOT NULL, `rate` TEXT NOT NULL, `wallet_id_from` TEXT NOT NULL, `wallet_id_to` TEXT NOT NULL, PRIMARY KEY(`order_id`, `credential_id`), FOREIGN KEY(`wallet_id_from`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id_to`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // The primary key leads with order_id, so queries filtered only by credential_id cannot
        // use it and rely on this index.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_centralized_exchanges_credential_id` ON `centralized_exchanges` (`credential_id`)")
    }
}

/*
 * Rebuilds the wallet layer of the schema: the old `eth_*` tables are dropped and replaced by
 * `evm_*` tables that carry a `chain_id`, alongside fresh `wallets`, `assets` and
 * `defi_exchange_transactions` tables. It takes no Context and touches no preferences, and its
 * caller supplies the version range, so one class can serve any start and end. All existing rows
 * in these tables are discarded, with every drop running before any create.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dbutil.SqlBatch

/**
 * startVersion and endVersion pass straight to Room's Migration, which uses them to decide when
 * migrate runs.
 */
class WalletSchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every table dropped here is recreated later except the `eth_*` ones, whose rows are not
        // moved into the `evm_*` replacements.
        database.execSQL("DROP TABLE IF EXISTS `wallets`")

        database.execSQL("DROP TABLE IF EXISTS `defi_exchange_transactions`")

        database.execSQL("DROP TABLE IF EXISTS `eth_internal_transactions`")

        // IF EXISTS keeps each drop harmless when the starting version never had that table.
        SqlBatch.execAll(database,
            "DROP TABLE IF EXISTS `eth_transactions`",

            "DROP TABLE IF EXISTS `eth_token_transactions`",

            "DROP TABLE IF EXISTS `eth_tokens`",

            "DROP TABLE IF EXISTS `eth_wallets`",
        )

        // `assets` here has no `parent_asset_id`, `status` or `family_name`; only the other
        // migrations in this package add those columns. `wallets` maps a wallet id to a credential
        // and an asset, and deleting a credential cascades to its wallets.
        SqlBatch.execAll(database,
            "DROP TABLE IF EXISTS `assets`",

            "CREATE TABLE IF NOT EXISTS `assets` (`id_credential` INTEGER NOT NULL, `id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `shortname` TEXT NOT NULL, `asset_decimals` INTEGER NOT NULL, `contract` TEXT NOT NULL, `family` TEXT NOT NULL, `category` TEXT NOT NULL, `dark_logo` TEXT, `light_logo` TEXT, `asset_index` INTEGER NOT NULL, `asset_is_cashback` INTEGER NOT NULL, `evm_chain_id` INTEGER, `evm_family` TEXT, `evm_chain_icon_dark` TEXT, `evm_chain_icon_light` TEXT, `evm_family_shortname` TEXT, `evm_family_fullname` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_credential`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE INDEX IF NOT EXISTS `index_assets_id_credential` ON `assets` (`id_credential`)",

            "CREATE TABLE IF NOT EXISTS `wallets` (`credential_id` INTEGER NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`credential_id`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )",


        )

        // `defi_exchange_transactions` is keyed by (hash, credential), so one hash can be stored
        // once per credential. It cascades from both the send wallet and the receive wallet, so
        // deleting either one deletes the row. `evm_internal_transactions` points at
        // `evm_wallets`, which is created later; SQLite allows this because it checks foreign keys
        // only when rows are written.
        SqlBatch.execAll(database,
            "CREATE INDEX IF NOT EXISTS `index_wallets_credential_id` ON `wallets` (`credential_id`)",

            "CREATE INDEX IF NOT EXISTS `index_wallets_wallet_id` ON `wallets` (`wallet_id`)",

            "CREATE TABLE IF NOT EXISTS `defi_exchange_transactions` (`defi_exchange_tx_hash` TEXT NOT NULL, `date` INTEGER NOT NULL, `send_contract` TEXT NOT NULL, `receive_contract` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `send_decimals` INTEGER NOT NULL, `receive_decimals` INTEGER NOT NULL, `send_amount` TEXT NOT NULL, `receive_amount` TEXT NOT NULL, `send_shortname` TEXT NOT NULL, `receive_shortname` TEXT NOT NULL, `send_light_icon_url` TEXT NOT NULL, `send_dark_icon_url` TEXT NOT NULL, `receive_light_icon_url` TEXT NOT NULL, `receive_dark_icon_url` TEXT NOT NULL, `send_wallet_id` TEXT NOT NULL, `receive_wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`defi_exchange_tx_hash`, `id_credential`), FOREIGN KEY(`send_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`receive_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE TABLE IF NOT EXISTS `evm_internal_transactions` (`id_credential` INTEGER NOT NULL, `block_number` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `hash` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `value` TEXT NOT NULL, `contract_address` TEXT NOT NULL, `input` TEXT NOT NULL, `type` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`hash`), FOREIGN KEY(`wallet_id`, `chain_id`) REFERENCES `evm_wallets`(`wallet_id`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

        )

        // Token transactions reference `evm_erc20_tokens` by (contract, chain) but are keyed by
        // (hash, contract). One hash can therefore appear once per contract, but not twice for the
        // same contract on different chains.
        SqlBatch.execAll(database,
            "CREATE INDEX IF NOT EXISTS `index_evm_internal_transactions_id_credential` ON `evm_internal_transactions` (`id_credential`)",

            "CREATE TABLE IF NOT EXISTS `evm_token_transactions` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `value` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `coin_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`, `contract_address`), FOREIGN KEY(`contract_address`, `chain_id`) REFERENCES `evm_erc20_tokens`(`contract_address`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE INDEX IF NOT EXISTS `index_evm_token_transactions_id_credential` ON `evm_token_transactions` (`id_credential`)",

            "CREATE INDEX IF NOT EXISTS `index_evm_token_transactions_contract_address` ON `evm_token_transactions` (`contract_address`)",

        )

        // `evm_wallets` is keyed by (`wallet_id`, `chain_id`): wallet w1 on chains 1 and 2 gives
        // two rows, both tied to the single `wallets` row w1. `evm_transactions` cascades from
        // whichever (wallet, chain) pair it names.
        SqlBatch.execAll(database,
            "CREATE TABLE IF NOT EXISTS `evm_transactions` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `value` TEXT NOT NULL, `input` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`, `chain_id`) REFERENCES `evm_wallets`(`wallet_id`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE INDEX IF NOT EXISTS `index_evm_transactions_id_credential` ON `evm_transactions` (`id_credential`)",

            "CREATE TABLE IF NOT EXISTS `evm_wallets` (`evm_wallets_id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `evm_wallets_asset_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`wallet_id`, `chain_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_wallet_id` ON `evm_wallets` (`wallet_id`)",

        )

        // `evm_erc20_tokens` is keyed by (contract, chain), so the same contract address can exist
        // once per chain. It cascades from both its own `wallets` entry and the owning EVM wallet
        // on that chain.
        SqlBatch.execAll(database,
            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_evm_wallets_asset_id` ON `evm_wallets` (`evm_wallets_asset_id`)",

            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_chain_id` ON `evm_wallets` (`chain_id`)",

            "CREATE TABLE IF NOT EXISTS `evm_erc20_tokens` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `alias` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `token_wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`contract_address`, `chain_id`), FOREIGN KEY(`token_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`chain_id`, `wallet_id`) REFERENCES `evm_wallets`(`chain_id`, `wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",

            "CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_contract_address` ON `evm_erc20_tokens` (`contract_address`)",

        )

        // Separate indexes on `chain_id` and `wallet_id` serve lookups by either column alone,
        // since the primary key index leads with `contract_address`.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_chain_id` ON `evm_erc20_tokens` (`chain_id`)")

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_wallet_id` ON `evm_erc20_tokens` (`wallet_id`)")
    }
}

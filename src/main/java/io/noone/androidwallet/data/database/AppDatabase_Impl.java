/*
 * Creates and checks the database's schema from two arrays of SQL text, and derives the rest by
 * parsing them: table names for dropping, clearing and invalidation tracking, the TableInfo each
 * table must match after a migration, and an MD5 identity hash stored in Room's master table.
 * createOpenHelper hands these to a RoomOpenHelper delegate that Room calls on create, open,
 * migration and validation. Each DAO accessor builds its DAO on first call and returns that
 * instance afterwards. Because the schema is read back with regular expressions, every statement
 * must keep the shape the patterns below expect.
 */
package io.noone.androidwallet.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.NftDao;
import app.database.dao.NftDaoImpl;
import app.database.dao.TokenTransactionDao_Impl;
import app.database.dao.TokenTransactionSource;
import app.database.dao.TransactionDao;
import app.database.dao.TransactionDaoImpl;
import app.database.dao.WalletDao;
import app.database.dao.WalletFlowSource;
import app.wallet.dao.AssetDaoBase;
import app.wallet.dao.AssetDaoImpl;
import app.wallet.dao.DefiExchangeTransactionDao;
import app.wallet.dao.DefiExchangeTransactionDaoImpl;
import app.wallet.dao.EvmTransactionDao;
import app.wallet.dao.EvmTransactionDaoImpl;
import app.wallet.dao.EvmWalletDao;
import app.wallet.dao.InternalTransactionDao;
import app.wallet.dao.InternalTransactionDaoImpl;
import app.wallet.dao.TokenTransactionDao;
import app.wallet.dao.TokenTransactionDaoImpl;
import app.wallet.dao.WalletDaoImpl;
import credentials.AssetDao;
import credentials.AssetDao_Impl;
import credentials.CoinUsdRateDao;
import credentials.CoinUsdRateDao_Impl;
import credentials.CredentialDao;
import credentials.CredentialDao_Impl;
import credentials.FiatCurrencyDaoImpl;
import data.solana.dao.SolanaTransactionDao;
import data.solana.dao.SolanaTransactionDaoImpl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The implementation of {@link AppDatabase} that Room's annotation processor would generate: it
 * creates the schema on a fresh install, checks the tables after a migration, keeps the
 * invalidation tracker on every table and hands out one instance of each DAO.
 *
 * <p>The schema is the one the entities' DAOs read and write (their INSERT column lists and
 * queries) on top of the tables the migrations create.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /** Every table, in creation order (a table's foreign keys point to tables above it). */
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `credentials` (`profile_email` TEXT NOT NULL, `seed` BLOB NOT NULL, `mnemonic` TEXT NOT NULL, `alias` TEXT NOT NULL, `user_id` TEXT NOT NULL, `id_credential` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_status` INTEGER NOT NULL, `backup_google_status` INTEGER NOT NULL, `backup_google_status_file_name` TEXT NOT NULL, `backup_status_reset_required` INTEGER NOT NULL, `pin` TEXT NOT NULL, `balance` TEXT NOT NULL, `is_biometric_enabled` INTEGER NOT NULL, `balance_change_percent` TEXT NOT NULL, `balance_change_fiat` TEXT NOT NULL, `kyc_level` INTEGER NOT NULL, `kyc_level_filter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `wallets` (`credential_id` INTEGER NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`credential_id`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `assets` (`id_credential` INTEGER NOT NULL, `id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `shortname` TEXT NOT NULL, `asset_decimals` INTEGER NOT NULL, `contract` TEXT NOT NULL, `family` TEXT NOT NULL, `category` TEXT NOT NULL, `dark_logo` TEXT, `light_logo` TEXT, `asset_index` INTEGER NOT NULL, `asset_is_cashback` INTEGER NOT NULL, `evm_chain_id` INTEGER, `evm_family` TEXT, `evm_chain_icon_dark` TEXT, `evm_chain_icon_light` TEXT, `evm_family_shortname` TEXT, `evm_family_fullname` TEXT, `parent_asset_id` TEXT NOT NULL, `status` TEXT NOT NULL, `family_name` TEXT NOT NULL, `ton_token_code` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id_credential`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `asset_appearance` (`asset_appearance_parent_asset_id` TEXT NOT NULL, `dark_angle` INTEGER NOT NULL, `dark_background` INTEGER NOT NULL, `dark_foreground` TEXT NOT NULL, `light_angle` INTEGER NOT NULL, `light_background` INTEGER NOT NULL, `light_foreground` TEXT NOT NULL, PRIMARY KEY(`asset_appearance_parent_asset_id`))",
            "CREATE TABLE IF NOT EXISTS `coin_usd_rates` (`asset_id` TEXT NOT NULL, `price` TEXT NOT NULL, `change_24h` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`asset_id`))",
            "CREATE TABLE IF NOT EXISTS `fiat_currencies` (`fiat_name` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `fiat_short_name` TEXT NOT NULL, `fiat_symbol` TEXT NOT NULL, `fiat_to_usd_rate` TEXT, `fiat_light_logo` TEXT, `fiat_dark_logo` TEXT, `fiat_is_selected` INTEGER NOT NULL, PRIMARY KEY(`fiat_short_name`))",
            "CREATE TABLE IF NOT EXISTS `btc_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `availableBalance` TEXT NOT NULL, `unavailableBalance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `litecoin_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `doge_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `bch_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ada_wallets` (`id_credential` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `in_index` INTEGER NOT NULL, `out_index` INTEGER NOT NULL, `description` TEXT NOT NULL, `stake_is_active` INTEGER NOT NULL, `stake_address` TEXT NOT NULL, `stake_reward` TEXT NOT NULL, `stake_pool_id` TEXT NOT NULL, `stake_apy` TEXT NOT NULL, `stake_apy_string` TEXT, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `address_type`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `cardano_tokens` (`id_credential` INTEGER NOT NULL, `asset` TEXT NOT NULL, `address_type` TEXT NOT NULL, `balance` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `alias` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `decimals` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `asset`), FOREIGN KEY(`id_credential`, `address_type`) REFERENCES `ada_wallets`(`id_credential`, `address_type`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `cardano_token_transaction` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `asset` TEXT NOT NULL, `policy_id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `value` TEXT NOT NULL, `ada_value` TEXT NOT NULL, `coin_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `type` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, PRIMARY KEY(`transaction_hash`, `asset`))",
            "CREATE TABLE IF NOT EXISTS `cardano_nft` (`id_credential` INTEGER NOT NULL, `asset` TEXT NOT NULL, `policy_id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `balance` TEXT NOT NULL, `name` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `image` TEXT NOT NULL, `image_b64` TEXT NOT NULL, `project_name` TEXT NOT NULL, `address_type` TEXT NOT NULL, PRIMARY KEY(`id_credential`, `asset`))",
            "CREATE TABLE IF NOT EXISTS `cardano_nft_transaction` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `asset` TEXT NOT NULL, `policy_id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `value` TEXT NOT NULL, `ada_value` TEXT NOT NULL, `coin_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `address_type` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`, `asset`))",
            "CREATE TABLE IF NOT EXISTS `cardano_stake_pools` (`id_credential` INTEGER NOT NULL, `pool_id` TEXT NOT NULL, `name` TEXT NOT NULL, `ticker` TEXT NOT NULL, `apy` TEXT NOT NULL, PRIMARY KEY(`pool_id`))",
            "CREATE TABLE IF NOT EXISTS `evm_wallets` (`evm_wallets_id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `evm_wallets_asset_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`wallet_id`, `chain_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `evm_erc20_tokens` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `alias` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `token_wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`contract_address`, `chain_id`), FOREIGN KEY(`token_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`chain_id`, `wallet_id`) REFERENCES `evm_wallets`(`chain_id`, `wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `evm_transactions` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `value` TEXT NOT NULL, `input` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `raw` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`, `chain_id`) REFERENCES `evm_wallets`(`wallet_id`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `evm_token_transactions` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `value` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `coin_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `raw` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `light_icon` TEXT NOT NULL, `dark_icon` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`, `contract_address`), FOREIGN KEY(`contract_address`, `chain_id`) REFERENCES `evm_erc20_tokens`(`contract_address`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `evm_internal_transactions` (`id_credential` INTEGER NOT NULL, `block_number` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `hash` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `value` TEXT NOT NULL, `contract_address` TEXT NOT NULL, `input` TEXT NOT NULL, `type` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`hash`), FOREIGN KEY(`wallet_id`, `chain_id`) REFERENCES `evm_wallets`(`wallet_id`, `chain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `defi_exchange_transactions` (`defi_exchange_tx_hash` TEXT NOT NULL, `date` INTEGER NOT NULL, `send_contract` TEXT NOT NULL, `receive_contract` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `send_decimals` INTEGER NOT NULL, `receive_decimals` INTEGER NOT NULL, `send_amount` TEXT NOT NULL, `receive_amount` TEXT NOT NULL, `send_shortname` TEXT NOT NULL, `receive_shortname` TEXT NOT NULL, `send_light_icon_url` TEXT NOT NULL, `send_dark_icon_url` TEXT NOT NULL, `receive_light_icon_url` TEXT NOT NULL, `receive_dark_icon_url` TEXT NOT NULL, `send_wallet_id` TEXT NOT NULL, `receive_wallet_id` TEXT NOT NULL, `chain_id` INTEGER NOT NULL, PRIMARY KEY(`defi_exchange_tx_hash`, `id_credential`), FOREIGN KEY(`send_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`receive_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `centralized_exchanges` (`order_id` TEXT NOT NULL, `credential_id` INTEGER NOT NULL, `hash_from` TEXT NOT NULL, `hash_to` TEXT, `order_status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `amount_from` TEXT NOT NULL, `amount_to` TEXT NOT NULL, `asset_id_from` TEXT NOT NULL, `asset_id_to` TEXT NOT NULL, `rate` TEXT NOT NULL, `wallet_id_from` TEXT NOT NULL, `wallet_id_to` TEXT NOT NULL, PRIMARY KEY(`order_id`, `credential_id`), FOREIGN KEY(`wallet_id_from`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id_to`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `xdc_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`id_credential`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `xdc_transactions` (`transaction_hash` TEXT NOT NULL, `id_credential` INTEGER NOT NULL, `value` TEXT NOT NULL, `input` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `is_send` INTEGER NOT NULL, `tx_type` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `tron_wallets` (`id_credential` INTEGER NOT NULL, `block_height` TEXT NOT NULL, `balance` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `tron_wallets_asset_id` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `energy_total` TEXT NOT NULL, `energy_available` TEXT NOT NULL, `net_total` TEXT NOT NULL, `net_available` TEXT NOT NULL, `frozen_for_energy` TEXT NOT NULL, `frozen_for_net` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `tron_transactions` (`id_credential` INTEGER NOT NULL, `transaction_hash` TEXT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `is_updated` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`) REFERENCES `tron_wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `trc20_tokens` (`id_credential` INTEGER NOT NULL, `alias` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `balance` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `token_wallet_id` TEXT NOT NULL, `wallet_id` TEXT NOT NULL, `contract_address` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`contract_address`), FOREIGN KEY(`token_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`wallet_id`) REFERENCES `tron_wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `trc20_token_transactions` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `transaction_hash` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `wallet_asset_id` TEXT NOT NULL, `is_updated` INTEGER NOT NULL, PRIMARY KEY(`transaction_hash`, `contract_address`), FOREIGN KEY(`contract_address`) REFERENCES `trc20_tokens`(`contract_address`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ripple_wallets` (`ripple_wallets_id_credential` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `ripple_wallets_asset_id` TEXT NOT NULL, `balance` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ripple_transactions` (`id_credential` INTEGER NOT NULL, `transaction_hash` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `ripple_tx_type` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `confirmed` INTEGER NOT NULL, `value` TEXT NOT NULL, `fee` TEXT NOT NULL, `ripple_transactions_wallet_id` TEXT NOT NULL, `ripple_transactions_asset_id` TEXT NOT NULL, `destination_tag` INTEGER, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`ripple_transactions_wallet_id`) REFERENCES `ripple_wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `solana_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `solana_tokens` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `token_asset_id` TEXT NOT NULL, `token_wallet_id` TEXT NOT NULL, `parent_wallet_id` TEXT NOT NULL, PRIMARY KEY(`contract_address`), FOREIGN KEY(`token_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `solana_transactions` (`id_credential` INTEGER NOT NULL, `transaction_hash` TEXT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `solana_token_transactions` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `transaction_hash` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `token_asset_id` TEXT NOT NULL, `wallet_asset_id` TEXT NOT NULL, PRIMARY KEY(`transaction_hash`, `contract_address`), FOREIGN KEY(`contract_address`) REFERENCES `solana_tokens`(`contract_address`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ton_wallets` (`id_credential` INTEGER NOT NULL, `address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, `asset_id` TEXT NOT NULL, PRIMARY KEY(`wallet_id`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ton_tokens` (`id_credential` INTEGER NOT NULL, `contract_address` TEXT NOT NULL, `balance` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `last_sync_time` INTEGER NOT NULL, `token_asset_id` TEXT NOT NULL, `token_wallet_id` TEXT NOT NULL, `parent_wallet_id` TEXT NOT NULL, `token_contract_code` TEXT NOT NULL, PRIMARY KEY(`contract_address`), FOREIGN KEY(`token_wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `ton_transactions` (`id_credential` INTEGER NOT NULL, `transaction_hash` TEXT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL, `address_from` TEXT NOT NULL, `address_to` TEXT NOT NULL, `fee` TEXT NOT NULL, `confirmations` TEXT NOT NULL, `tx_type` INTEGER NOT NULL, `wallet_id` TEXT NOT NULL, PRIMARY KEY(`transaction_hash`), FOREIGN KEY(`wallet_id`) REFERENCES `wallets`(`wallet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `atms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_credential` INTEGER NOT NULL, `atm_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL)",
    };

    /** The indexes of the tables above, as the migrations create them. */
    static final String[] INDICES = {
            "CREATE INDEX IF NOT EXISTS `index_credentials_profile_email` ON `credentials` (`profile_email`)",
            "CREATE INDEX IF NOT EXISTS `index_wallets_credential_id` ON `wallets` (`credential_id`)",
            "CREATE INDEX IF NOT EXISTS `index_wallets_wallet_id` ON `wallets` (`wallet_id`)",
            "CREATE INDEX IF NOT EXISTS `index_assets_id_credential` ON `assets` (`id_credential`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_wallet_id` ON `evm_wallets` (`wallet_id`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_evm_wallets_asset_id` ON `evm_wallets` (`evm_wallets_asset_id`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_wallets_chain_id` ON `evm_wallets` (`chain_id`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_contract_address` ON `evm_erc20_tokens` (`contract_address`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_chain_id` ON `evm_erc20_tokens` (`chain_id`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_erc20_tokens_wallet_id` ON `evm_erc20_tokens` (`wallet_id`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_transactions_id_credential` ON `evm_transactions` (`id_credential`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_token_transactions_id_credential` ON `evm_token_transactions` (`id_credential`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_token_transactions_contract_address` ON `evm_token_transactions` (`contract_address`)",
            "CREATE INDEX IF NOT EXISTS `index_evm_internal_transactions_id_credential` ON `evm_internal_transactions` (`id_credential`)",
            "CREATE INDEX IF NOT EXISTS `index_centralized_exchanges_credential_id` ON `centralized_exchanges` (`credential_id`)",
            "CREATE INDEX IF NOT EXISTS `index_tron_wallets_tron_wallets_asset_id` ON `tron_wallets` (`tron_wallets_asset_id`)",
            "CREATE INDEX IF NOT EXISTS `index_tron_transactions_id_credential` ON `tron_transactions` (`id_credential`)",
            "CREATE INDEX IF NOT EXISTS `index_trc20_tokens_contract_address` ON `trc20_tokens` (`contract_address`)",
            "CREATE INDEX IF NOT EXISTS `index_trc20_token_transactions_contract_address` ON `trc20_token_transactions` (`contract_address`)",
    };

    /**
     * Used with matches(), so it must cover the whole statement. Group 1 is the table name. Group
     * 2 is everything between the first opening parenthesis and the last closing one, because the
     * greedy .* runs past the inner PRIMARY KEY(...) and REFERENCES x(...) parentheses. For the
     * wallets statement, group 1 is wallets and group 2 runs from `credential_id` INTEGER NOT NULL
     * to ON DELETE CASCADE plus its trailing space.
     */
    private static final Pattern CREATE_TABLE = Pattern.compile("CREATE TABLE IF NOT EXISTS `(\\w+)` \\((.*)\\)");
    /**
     * Matches one column definition. Group 1 is the name and group 2 the declared type. Group 3 is
     * set only for an inline PRIMARY KEY AUTOINCREMENT, and group 4 only when NOT NULL follows.
     * `dark_logo` TEXT in assets matches with group 4 null, so that column is expected to be
     * nullable. A column declared with any type other than these four is not matched, and is then
     * left out of the expected table.
     */
    private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (TEXT|INTEGER|REAL|BLOB)( PRIMARY KEY AUTOINCREMENT)?( NOT NULL)?");
    /**
     * The table-level key clause. Group 1 is the backticked column list, and its order gives each
     * column's key position. The inline PRIMARY KEY AUTOINCREMENT of credentials and atms has no
     * opening parenthesis after KEY, so it does not match.
     */
    private static final Pattern PRIMARY_KEY = Pattern.compile("PRIMARY KEY\\(([^)]*)\\)");
    /**
     * Groups are: 1 the child columns, 2 the parent table, 3 the parent columns, 4 the ON UPDATE
     * action, 5 the ON DELETE action. The lazy action groups stop at an optional space followed by
     * a comma or the end of the body, which is how the statements separate keys. In cardano_tokens
     * the first key ends with CASCADE followed by a comma, and the second with CASCADE plus the
     * body's trailing space. Both give CASCADE for deletes and NO ACTION for updates.
     */
    private static final Pattern FOREIGN_KEY = Pattern.compile(
            "FOREIGN KEY\\(([^)]*)\\) REFERENCES `(\\w+)`\\(([^)]*)\\) ON UPDATE ([A-Z ]+?) ON DELETE ([A-Z ]+?) ?(,|$)");
    /**
     * Groups are: 1 the index name, 2 the table, 3 the column list. expectedTables keeps only the
     * indexes whose group 2 equals the table being built.
     */
    private static final Pattern CREATE_INDEX = Pattern.compile("CREATE INDEX IF NOT EXISTS `(\\w+)` ON `(\\w+)` \\(([^)]*)\\)");

    /** Changes whenever the schema above changes, so a database of another schema is recognised. */
    static final String IDENTITY_HASH = identityHash();

    /**
     * Each cached DAO is volatile so that the unlocked read at the top of its accessor sees either
     * null or a fully built instance published by another thread. Each field stays null until its
     * accessor is first called.
     */
    private volatile CredentialDao _credentialDao;

    private volatile AssetDao _assetDao;

    private volatile CoinUsdRateDao _coinUsdRateDao;

    private volatile TransactionDao _transactionDao;

    private volatile InternalTransactionDao _internalTransactionDao;

    private volatile EvmWalletDao _evmWalletDao;

    private volatile TokenTransactionSource _tokenTransactionSource;

    private volatile WalletDao _walletDao;

    private volatile EvmTransactionDao _evmTransactionDao;

    private volatile TokenTransactionDao _tokenTransactionDao;

    private volatile DefiExchangeTransactionDao _defiExchangeTransactionDao;

    private volatile NftDao _nftDao;

    private volatile AssetDaoBase _evmAssetDao;

    private volatile SolanaTransactionDao _solanaTransactionDao;
    /**
     * Two DAO types share the simple name TokenTransactionDao, so the Solana one is written fully
     * qualified; the import names the app.wallet.dao type.
     */
    private volatile data.solana.dao.TokenTransactionDao _solanaTokenTransactionDao;

    private volatile FiatCurrencyDaoImpl _fiatCurrencyDao;

    /**
     * Room calls this while setting up the database object from the builder's configuration. The
     * returned helper is what later opens the file and drives the delegate callbacks below.
     */
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // VERSION comes from AppDatabase. When the file's stored version differs, Room runs the
        // builder's migrations and then onValidateSchema. IDENTITY_HASH is passed as both the
        // identity hash and the legacy hash, so the hash stored in an existing file is compared
        // against this one value either way.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                for (final String _sql : TABLES) {
                    db.execSQL(_sql);
                }
                // Indexes follow all tables because a CREATE INDEX fails if its table does not
                // exist yet. IF NOT EXISTS on every statement keeps a rerun over existing objects
                // from failing.
                for (final String _sql : INDICES) {
                    db.execSQL(_sql);
                }
                // The master table and the row holding IDENTITY_HASH are written last, so later
                // opens can tell from the file which schema it was created with.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this for destructive migrations. It drops only the tables named in
                // TABLES, in that order, and leaves any other table in the file in place. The
                // callbacks are told afterwards that a destructive migration happened.
                for (final String _table : tableNames()) {
                    db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
                // mCallbacks is null when the builder was given no callbacks, hence the check here
                // and in the two callbacks below.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs after createAllTables on a newly created file, so callbacks see the
                // complete fresh schema.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The open connection is stored first, so the invalidation tracker set up two
                // steps later and the callbacks all work on this database.
                mDatabase = db;
                // SQLite leaves foreign key enforcement off on each new connection, so without
                // this the REFERENCES clauses in TABLES would be neither checked nor cascaded.
                // With it on, deleting a credentials row deletes its assets and wallets rows. That
                // in turn deletes the btc_wallets, evm_wallets and other rows keyed by those
                // wallet_id values.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the tracker on this connection, so writes to any table from
                // tableNames() mark that table changed and re-run the queries observing it.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Room's standard pre-migration step; none of the tables in TABLES is a full-text
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing has to be rebuilt after a migration, as no triggers or full-text tables are
            // created here.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Runs after migrations. Each expected table is read back from the file and
                // compared, and the first mismatch ends the check with both descriptions in the
                // message, which makes Room fail the open. Tables in the file that are absent from
                // TABLES are not checked. For example, a migration that leaves `ton_token_code`
                // out of assets makes the assets entry differ in its columns.
                for (final TableInfo _info : expectedTables()) {
                    final TableInfo _existing = TableInfo.read(db, _info.name);
                    // Foreign keys and indexes are held as sets, so their order inside a statement
                    // or in INDICES makes no difference; columns are keyed by name.
                    if (!_info.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, _info.name + "(" + AppDatabase.class.getName()
                                + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
                    }
                }
                // Reached only when every table from TABLES matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the database name chosen in the builder. The helper routes every
        // lifecycle event to the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder. Building the helper does not open the file; that
        // happens on the first request for a readable or writable database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so both maps stay empty. The tracker
        // watches exactly the names parsed from TABLES, so a table added there is tracked with no
        // further change.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableNames());
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries,
        // since emptying every table can take long.
        super.assertNotMainThread();
        // Opens the file first if it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Postpones foreign key checks to commit, so a delete that briefly leaves a reference
            // dangling does not abort the transaction. By commit every table is empty, and no
            // reference remains to violate.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            final String[] _tables = tableNames();
            // Walks TABLES backwards so child tables are emptied before their parents: atms and
            // the ton tables go first and credentials last. The cascades from parent deletes then
            // find nothing left to remove.
            for (int _i = _tables.length - 1; _i >= 0; _i--) {
                _db.execSQL("DELETE FROM `" + _tables[_i] + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws. Without the success mark it rolls
            // everything back, leaving the tables as they were.
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file before space is
            // reclaimed. The returned cursor is closed at once, since only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller is
            // still inside an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // An empty map tells Room that no type converter has to be supplied through the builder.
        return new HashMap<Class<?>, List<Class<?>>>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means Room needs no AutoMigrationSpec instances from the builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The auto-migration list is empty, so any schema change between versions has to be
        // handled by migrations or options given to the builder.
        return new ArrayList<Migration>();
    }

    @Override
    public CredentialDao contractlessTokenDao() {
        // Fast path without the lock once the DAO exists. On first use, the lock on this database
        // is taken and the field is checked again. Two threads arriving together therefore still
        // create only one DAO, and both receive it. Every accessor below follows this pattern with
        // its own field.
        if (_credentialDao != null) {
            return _credentialDao;
        }
        synchronized (this) {
            if (_credentialDao == null) {
                _credentialDao = new CredentialDao_Impl(this);
            }
            return _credentialDao;
        }
    }

    @Override
    public AssetDao assetDao() {
        if (_assetDao != null) {
            return _assetDao;
        }
        synchronized (this) {
            if (_assetDao == null) {
                _assetDao = new AssetDao_Impl(this);
            }
            return _assetDao;
        }
    }

    @Override
    public CoinUsdRateDao cardanoCoinExchangeRateDao() {
        if (_coinUsdRateDao != null) {
            return _coinUsdRateDao;
        }
        synchronized (this) {
            if (_coinUsdRateDao == null) {
                _coinUsdRateDao = new CoinUsdRateDao_Impl(this);
            }
            return _coinUsdRateDao;
        }
    }

    @Override
    public TransactionDao transactionDao() {
        if (_transactionDao != null) {
            return _transactionDao;
        }
        synchronized (this) {
            if (_transactionDao == null) {
                _transactionDao = new TransactionDaoImpl(this);
            }
            return _transactionDao;
        }
    }

    @Override
    public InternalTransactionDao internalTransactionDao() {
        if (_internalTransactionDao != null) {
            return _internalTransactionDao;
        }
        synchronized (this) {
            if (_internalTransactionDao == null) {
                _internalTransactionDao = new InternalTransactionDaoImpl(this);
            }
            return _internalTransactionDao;
        }
    }

    @Override
    public EvmWalletDao walletDataDao() {
        if (_evmWalletDao != null) {
            return _evmWalletDao;
        }
        synchronized (this) {
            if (_evmWalletDao == null) {
                // The EvmWalletDao is built as WalletDaoImpl from app.wallet.dao. It is a separate
                // object from the WalletDao returned by walletDao().
                _evmWalletDao = new WalletDaoImpl(this);
            }
            return _evmWalletDao;
        }
    }

    @Override
    public TokenTransactionSource transactionAssetDao() {
        if (_tokenTransactionSource != null) {
            return _tokenTransactionSource;
        }
        synchronized (this) {
            if (_tokenTransactionSource == null) {
                // transactionAssetDao is backed by TokenTransactionDao_Impl from app.database.dao.
                // It is distinct from the TokenTransactionDaoImpl behind tokenTransactionDao() and
                // from the Solana one.
                _tokenTransactionSource = new TokenTransactionDao_Impl(this);
            }
            return _tokenTransactionSource;
        }
    }

    /** The wallets stream of {@link #walletDao()}: both read the same wallets query. */
    @Override
    public WalletFlowSource walletFlowSource() {
        // The WalletDao is fetched, and created if needed, before the reference is taken, so the
        // returned source calls that cached instance.
        final WalletDao _dao = walletDao();
        return _dao::getWalletsFlow;
    }

    @Override
    public WalletDao walletDao() {
        if (_walletDao != null) {
            return _walletDao;
        }
        synchronized (this) {
            if (_walletDao == null) {
                // Here the declared class itself is instantiated, taking this database.
                _walletDao = new WalletDao(this);
            }
            return _walletDao;
        }
    }

    /** The same DAO as {@link #contractlessTokenDao()}. */
    @Override
    public CredentialDao credentialsDao() {
        // Has no field of its own: it shares _credentialDao, so lazy creation happens only in
        // contractlessTokenDao.
        return contractlessTokenDao();
    }

    @Override
    public EvmTransactionDao evmTransactionDao() {
        if (_evmTransactionDao != null) {
            return _evmTransactionDao;
        }
        synchronized (this) {
            if (_evmTransactionDao == null) {
                _evmTransactionDao = new EvmTransactionDaoImpl(this);
            }
            return _evmTransactionDao;
        }
    }

    @Override
    public TokenTransactionDao tokenTransactionDao() {
        if (_tokenTransactionDao != null) {
            return _tokenTransactionDao;
        }
        synchronized (this) {
            if (_tokenTransactionDao == null) {
                _tokenTransactionDao = new TokenTransactionDaoImpl(this);
            }
            return _tokenTransactionDao;
        }
    }

    @Override
    public DefiExchangeTransactionDao defiExchangeTransactionDao() {
        if (_defiExchangeTransactionDao != null) {
            return _defiExchangeTransactionDao;
        }
        synchronized (this) {
            if (_defiExchangeTransactionDao == null) {
                _defiExchangeTransactionDao = new DefiExchangeTransactionDaoImpl(this);
            }
            return _defiExchangeTransactionDao;
        }
    }

    @Override
    public NftDao nftDao() {
        if (_nftDao != null) {
            return _nftDao;
        }
        synchronized (this) {
            if (_nftDao == null) {
                _nftDao = new NftDaoImpl(this);
            }
            return _nftDao;
        }
    }

    @Override
    public AssetDaoBase evmAssetDao() {
        if (_evmAssetDao != null) {
            return _evmAssetDao;
        }
        synchronized (this) {
            if (_evmAssetDao == null) {
                // evmAssetDao builds AssetDaoImpl, a different object from the AssetDao_Impl
                // behind assetDao().
                _evmAssetDao = new AssetDaoImpl(this);
            }
            return _evmAssetDao;
        }
    }

    @Override
    public SolanaTransactionDao solanaTransactionDao() {
        if (_solanaTransactionDao != null) {
            return _solanaTransactionDao;
        }
        synchronized (this) {
            if (_solanaTransactionDao == null) {
                _solanaTransactionDao = new SolanaTransactionDaoImpl(this);
            }
            return _solanaTransactionDao;
        }
    }

    @Override
    public data.solana.dao.TokenTransactionDao solanaTokenTransactionDao() {
        if (_solanaTokenTransactionDao != null) {
            return _solanaTokenTransactionDao;
        }
        synchronized (this) {
            if (_solanaTokenTransactionDao == null) {
                // Fully qualified because TokenTransactionDaoImpl is already imported from
                // app.wallet.dao.
                _solanaTokenTransactionDao = new data.solana.dao.TokenTransactionDaoImpl(this);
            }
            return _solanaTokenTransactionDao;
        }
    }

    @Override
    public FiatCurrencyDaoImpl fiatCurrencyDao() {
        if (_fiatCurrencyDao != null) {
            return _fiatCurrencyDao;
        }
        synchronized (this) {
            if (_fiatCurrencyDao == null) {
                _fiatCurrencyDao = new FiatCurrencyDaoImpl(this);
            }
            return _fiatCurrencyDao;
        }
    }

    /** The names of the tables in {@link #TABLES}, in the same order. */
    static String[] tableNames() {
        // Parses TABLES again on each call rather than caching the result; dropAllTables,
        // createInvalidationTracker and clearAllTables all depend on it. A statement that no
        // longer matches CREATE_TABLE, for instance one without IF NOT EXISTS, throws
        // IllegalStateException here instead of silently losing a table name.
        final String[] _names = new String[TABLES.length];
        for (int _i = 0; _i < TABLES.length; _i++) {
            final Matcher _m = CREATE_TABLE.matcher(TABLES[_i]);
            if (!_m.matches()) {
                throw new IllegalStateException("Not a CREATE TABLE statement: " + TABLES[_i]);
            }
            // Group 1 is the bare name without backticks, e.g. credentials for the first entry.
            _names[_i] = _m.group(1);
        }
        return _names;
    }

    /** What each table must look like, read from its CREATE statement and its indexes. */
    static List<TableInfo> expectedTables() {
        final List<TableInfo> _result = new ArrayList<TableInfo>(TABLES.length);
        for (final String _sql : TABLES) {
            final Matcher _table = CREATE_TABLE.matcher(_sql);
            if (!_table.matches()) {
                throw new IllegalStateException("Not a CREATE TABLE statement: " + _sql);
            }
            final String _name = _table.group(1);
            // Group 2 is the body that the key, column and foreign key patterns below search.
            final String _body = _table.group(2);
            final List<String> _primaryKey = new ArrayList<String>();
            final Matcher _pk = PRIMARY_KEY.matcher(_body);
            // Tables whose only key is an inline AUTOINCREMENT column, credentials and atms, have
            // no PRIMARY KEY( clause, so this list stays empty for them.
            if (_pk.find()) {
                _primaryKey.addAll(names(_pk.group(1)));
            }
            final Map<String, TableInfo.Column> _columns = new LinkedHashMap<String, TableInfo.Column>();
            // Only the text before the first table-level key clause holds column definitions,
            // which keeps the column pattern off the key clauses. For wallets this keeps
            // `credential_id` INTEGER NOT NULL, `asset_id` TEXT NOT NULL, `wallet_id` TEXT NOT
            // NULL. For atms, which has no such clause, the whole body is kept.
            final String _columnPart = _body.split(", PRIMARY KEY\\(|, FOREIGN KEY\\(")[0];
            final Matcher _column = COLUMN.matcher(_columnPart);
            // find, not matches, steps through the column definitions one by one, skipping the
            // commas and spaces between them.
            while (_column.find()) {
                final String _columnName = _column.group(1);
                final boolean _autoKey = _column.group(3) != null;
                // Key position is 1-based, and 0 for columns outside the key. An inline
                // AUTOINCREMENT column gets 1; any other column gets its indexOf plus one. In
                // evm_wallets, PRIMARY KEY(`wallet_id`, `chain_id`) gives wallet_id 1, chain_id 2,
                // and balance 0 since indexOf returns -1 for it.
                final int _pkPosition = _autoKey ? 1 : _primaryKey.indexOf(_columnName) + 1;
                // The declared type is passed as written, nullability comes from group 4, and no
                // default value is expected. Each column read back from the file is compared
                // against these.
                _columns.put(_columnName, new TableInfo.Column(_columnName, _column.group(2),
                        _column.group(4) != null, _pkPosition, null, TableInfo.CREATED_FROM_ENTITY));
            }
            // A table may have several foreign keys, so find is looped over the whole body. For
            // example, defi_exchange_transactions has one key for send_wallet_id and one for
            // receive_wallet_id.
            final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>();
            final Matcher _fk = FOREIGN_KEY.matcher(_body);
            while (_fk.find()) {
                // The ForeignKey constructor takes the delete action before the update action,
                // hence group 5 before group 4; trim drops any space left by the lazy groups. The
                // first key of cardano_tokens becomes table ada_wallets, CASCADE, NO ACTION, with
                // [id_credential, address_type] pointing to [id_credential, address_type].
                _foreignKeys.add(new TableInfo.ForeignKey(_fk.group(2), _fk.group(5).trim(), _fk.group(4).trim(),
                        names(_fk.group(1)), names(_fk.group(3))));
            }
            final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
            // Every index is expected to be non-unique, with each column ascending. evm_wallets,
            // for example, collects its three indexes, and a table with no entry in INDICES gets
            // an empty set.
            for (final String _indexSql : INDICES) {
                final Matcher _index = CREATE_INDEX.matcher(_indexSql);
                if (_index.matches() && _index.group(2).equals(_name)) {
                    final List<String> _indexColumns = names(_index.group(3));
                    _indices.add(new TableInfo.Index(_index.group(1), false, _indexColumns,
                            new ArrayList<String>(Collections.nCopies(_indexColumns.size(), "ASC"))));
                }
            }
            // One entry is added per statement, so expectedTables and tableNames list the same
            // tables in the same order.
            _result.add(new TableInfo(_name, _columns, _foreignKeys, _indices));
        }
        return _result;
    }

    /** "`a`, `b`" to [a, b]. */
    private static List<String> names(final String list) {
        final List<String> _names = new ArrayList<String>();
        // Order is kept, which matters because key positions and foreign key column pairs are
        // matched by index.
        for (final String _part : Arrays.asList(list.split(","))) {
            _names.add(_part.trim().replace("`", ""));
        }
        return _names;
    }

    /**
     * Runs once while the class initialises. Static fields initialise in declaration order, and
     * TABLES and INDICES are declared above IDENTITY_HASH, so both arrays already exist when they
     * are hashed.
     */
    private static String identityHash() {
        try {
            // Hashes the UTF-8 bytes of every statement, tables then indexes, in array order.
            // Reordering entries or changing spacing therefore yields a new hash even when the
            // schema is the same.
            final MessageDigest _digest = MessageDigest.getInstance("MD5");
            for (final String _sql : TABLES) {
                _digest.update(_sql.getBytes(StandardCharsets.UTF_8));
            }
            for (final String _sql : INDICES) {
                _digest.update(_sql.getBytes(StandardCharsets.UTF_8));
            }
            final StringBuilder _hex = new StringBuilder();
            for (final byte _b : _digest.digest()) {
                // %02x prints each digest byte as two lowercase hex digits, adding 256 to negative
                // bytes: 10 gives 0a and -1 gives ff. The 16 MD5 bytes thus become 32 characters.
                _hex.append(String.format("%02x", _b));
            }
            // createAllTables writes this string, and it is compared on each open.
            return _hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java SE platform must provide MD5, so this only turns the checked exception
            // into an unchecked one; thrown here, it would fail the class's initialisation.
            throw new IllegalStateException(e);
        }
    }
}

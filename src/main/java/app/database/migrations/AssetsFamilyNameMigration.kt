/*
 * Moves the schema from version 6 to 7 by throwing away the `assets` table and recreating it with
 * a new non-null `family_name` column, so existing asset rows are lost rather than converted. It
 * first blanks the `assets_hash` string in the `app_mode` preferences, then drops the table, then
 * recreates the table and its credential index.
 */
package app.database.migrations

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AssetsFamilyNameMigration(val appContext: Context) : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {

        appContext
            .getSharedPreferences("app_mode", Context.MODE_PRIVATE)
            .edit()
            .putString("assets_hash", "")
            .apply()

        database.execSQL("DROP TABLE IF EXISTS `assets`")


        database.execSQL("CREATE TABLE IF NOT EXISTS `assets` (`id_credential` INTEGER NOT NULL, `id` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `shortname` TEXT NOT NULL, `asset_decimals` INTEGER NOT NULL, `contract` TEXT NOT NULL, `family` TEXT NOT NULL, `category` TEXT NOT NULL, `dark_logo` TEXT, `light_logo` TEXT, `asset_index` INTEGER NOT NULL, `asset_is_cashback` INTEGER NOT NULL, `evm_chain_id` INTEGER, `evm_family` TEXT, `evm_chain_icon_dark` TEXT, `evm_chain_icon_light` TEXT, `evm_family_shortname` TEXT, `evm_family_fullname` TEXT, `parent_asset_id` TEXT NOT NULL, `status` TEXT NOT NULL, `family_name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id_credential`) REFERENCES `credentials`(`id_credential`) ON UPDATE NO ACTION ON DELETE CASCADE )")


        // Dropping the table also removed this index, so it has to be rebuilt after the CREATE.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_assets_id_credential` ON `assets` (`id_credential`)")
    }
}

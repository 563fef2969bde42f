/*
 * Opens the app's Room database. The keystore gateway is handed to AppDatabase before the builder
 * runs. Then the six migrations that lead from version 1 are registered on the builder.
 */
package modules

import android.content.Context
import androidx.room.Room
import app.database.migrations.AssetsFamilyNameMigration
import app.database.migrations.AssetsStatusMigration
import app.database.migrations.AssetsTronMigration
import app.database.migrations.CredentialsMigration1To2
import app.database.migrations.WalletSchemaMigration
import app.database.migrations.WalletTablesMigration
import io.noone.androidwallet.data.database.AppDatabase
import io.noone.androidwallet.data.database.KeystoreGateway

/** Opens the app's database with every migration from version 1 on. */
class DatabaseModule {
    fun provideDatabase(context: Context, keystoreGateway: KeystoreGateway): AppDatabase {
        // This is an assignment on AppDatabase itself rather than on one instance, so it must come
        // before build, and a later call replaces the earlier gateway.
        AppDatabase.keystoreGateway = keystoreGateway
        // Room runs the registered migrations in sequence from the stored version. With no
        // fallback set, a version that no chain of migrations reaches makes opening fail.
        return Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME)
            .addMigrations(
                CredentialsMigration1To2(context),
                WalletTablesMigration(2, 3),
                WalletSchemaMigration(3, 4),
                AssetsTronMigration(context),
                AssetsStatusMigration(context),
                AssetsFamilyNameMigration(context)
            )
            .build()
    }
}

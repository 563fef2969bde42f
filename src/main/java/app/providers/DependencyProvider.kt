/*
 * Builds one of two objects on demand behind a single Factory type: a StorageRepository or a
 * LoaderMapper, chosen by the variant that the public constructor sets. Each get() pulls three
 * inputs from the stored providers and casts them to the types the chosen constructor takes.
 */
package app.providers

import dagger.internal.Factory
import analytics.AnalyticsHolderA
import analyticsproviders.AnalyticsHolderProvider
import app.send.DeviceStoreHolder
import outcome.Outcome
import com.google.gson.Gson
import datastore.DataStoreGateway
import deviceproviders.DeviceStoreHolderProvider
import app.query.AppHelpers
import javax.inject.Provider
import loaders.LoaderMapper
import modules.StorageModule
import storage.StorageRepository
import credentials.AssetDao

class DependencyProvider private constructor(
  val variant: Int,
  val module: Any,
  val primaryProvider: Provider<*>,
  val secondaryProvider: Provider<*>,
  val tertiaryProvider: Provider<*>
) : Factory {

  constructor(
    module: AppHelpers,
    primaryProvider: Provider<*>,
    secondaryProvider: Provider<*>,
    tertiaryProvider: Provider<*>
  ) : this(1, module, primaryProvider, secondaryProvider, tertiaryProvider)

  /**
   * The primary provider comes last in this parameter list but is passed into its usual slot, so
   * it still supplies the DataStoreGateway.
   */
  constructor(
    module: StorageModule,
    secondaryProvider: AnalyticsHolderProvider,
    tertiaryProvider: DeviceStoreHolderProvider,
    primaryProvider: Provider<*>
  ) : this(0, module, primaryProvider, secondaryProvider, tertiaryProvider)

  /**
   * Any variant other than 0 builds a LoaderMapper. A provider that returns an object of the wrong
   * type fails with ClassCastException at the cast.
   */
  override fun get(): Any {
    return when (variant) {
      0 -> {
        StorageRepository(
          secondaryProvider.get() as AnalyticsHolderA,
          tertiaryProvider.get() as DeviceStoreHolder,
          primaryProvider.get() as DataStoreGateway
        )
      }
      else -> {
        LoaderMapper(primaryProvider.get() as Gson, secondaryProvider.get() as AssetDao, tertiaryProvider.get() as Outcome)
      }
    }
  }
}

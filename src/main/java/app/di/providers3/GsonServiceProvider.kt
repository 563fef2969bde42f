/*
 * Provides the database's addressDao for kind 0, a ResourceTextMapper for 1, a ProfileSource for
 * 2, and a plain Gson for any other kind. Kinds 0 to 2 treat the held dependency as a
 * DependencyProvider and cast what it returns. The last kind only checks that the dependency is a
 * ConfigModule.
 */
package app.di.providers3

import checks.NullChecks
import address.AddressDao
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.ConfigModule
import factory.DependencyFactory
import io.noone.androidwallet.data.database.AppDatabase
import modules.DatabaseModule
import provider.DependencyProvider
import app.repository2.ProfileRepository
import resources.ResourcesRepository
import resourcetext.ResourceTextMapper
import source.ProfileSource

class `GsonServiceProvider`(@JvmField val dependency: Any, @JvmField val kind: Int) : DependencyFactory<Any> {
  constructor(module: DatabaseModule, databaseProvider: DependencyProvider<*>) : this(databaseProvider, 0)

  override fun `get`(): Any = when (kind) {
    0 ->  {
      val database = (dependency as DependencyProvider<*>).`get`() as AppDatabase
      val addressDao: AddressDao = database.addressDao()
      NullChecks.checkNotNullFromProvides(addressDao)
      addressDao
    }
    1 ->  {
      val resourcesRepository = (dependency as DependencyProvider<*>).`get`() as ResourcesRepository
      ResourceTextMapper(resourcesRepository)
    }
    2 ->  {
      val profileRepository = (dependency as DependencyProvider<*>).`get`() as ProfileRepository
      ProfileSource(profileRepository)
    }
    else ->  {
      // Fails fast when the module is missing or of the wrong type.
      dependency as ConfigModule
      // Each call builds a new Gson from a default GsonBuilder, with no adapters or options
      // registered.
      val gson: Gson = GsonBuilder().create()
      gson
    }
  }
}

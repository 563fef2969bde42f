/*
 * Builds the database's contractlessTokenDao, typed CredentialDao, for kind 0 and a TonApi created
 * from a RestClient for kind 1. Kind 2 gives ResourceStrings over a ResourcesRepository, and any
 * other kind gives ProgressState over a ProgressSource. The general constructor takes kind
 * explicitly, while the one-argument form fixes it to 2.
 */
package app.di.providers3

import checks.NullChecks
import credentials.CredentialDao
import factory.DependencyFactory
import injection.AppComponentImpl
import io.noone.androidwallet.data.database.AppDatabase
import network.RestClient
import progress.ProgressSource
import provider.DependencyProvider
import resources.ResourcesRepository
import progress.ProgressState
import strings.ResourceStrings
import ton.TonApi

class `RetrofitServiceProvider` : DependencyFactory<Any> {
  @JvmField val kind: Int
  @JvmField val dependency: DependencyProvider<*>

  constructor(module: Any, dependency: DependencyProvider<*>, kind: Int) {
    this.kind = kind
    this.dependency = dependency
  }

  constructor(resourcesRepositoryProvider: DependencyProvider<*>) {
    kind = 2
    dependency = resourcesRepositoryProvider
  }

  override fun `get`(): Any = when (kind) {
    0 -> {
      val database = dependency.`get`() as AppDatabase
      val credentialDao: CredentialDao = database.contractlessTokenDao()
      NullChecks.checkNotNullFromProvides(credentialDao)
      credentialDao
    }
    1 -> {
      val retrofit = dependency.`get`() as RestClient
      val tonApi = retrofit.create(TonApi::class.java)
      // Like the DAO branch, the created TonApi passes through
      // NullChecks.checkNotNullFromProvides.
      NullChecks.checkNotNullFromProvides(tonApi)
      tonApi
    }
    2 -> {
      val resourcesRepository = dependency.`get`() as ResourcesRepository
      ResourceStrings(resourcesRepository)
    }
    else -> {
      // This branch needs the held provider to be an AppComponentImpl.ProgressSourceProvider
      // specifically.
      val progressSource = (dependency as AppComponentImpl.ProgressSourceProvider).`get`() as ProgressSource
      ProgressState(progressSource)
    }
  }
}

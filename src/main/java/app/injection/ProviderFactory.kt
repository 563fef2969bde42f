/*
 * One Provider type builds three different objects, chosen by variant. Variant 0 makes a
 * SendUseCase, 1 makes an ApiService from the Retrofit instance, and any other value makes a
 * PushTokenRepository. secondary is typed Any because variant 1 holds a CodecHelpers object there
 * while the others hold a Provider.
 */
package app.injection

import app.alerts.data.PushTokenRepository
import api.ApiService
import app.garvilin.WalletContract
import credentials.CredentialDao
import app.send2.SendRepository
import app.support.CodecHelpers
import wallettoken.WalletTokenApi

class ProviderFactory(
  val secondary: Any,
  val primary: javax.inject.Provider<*>,
  val variant: Int,
) : javax.inject.Provider<Any> {
  /**
   * Takes the providers in primary-then-secondary order and fixes variant 0; the main constructor
   * lists secondary first.
   */
  constructor(primary: javax.inject.Provider<*>, secondary: javax.inject.Provider<*>) : this(secondary, primary, 0)

  /**
   * No caching: each get call asks the inner providers again and builds a new object.
   */
  override fun get(): Any = when (variant) {
    0 -> SendUseCase(primary.get() as WalletContract, (secondary as javax.inject.Provider<*>).get() as SendRepository)
    1 -> {
      val retrofit = primary.get() as retrofit2.Retrofit
      secondary as CodecHelpers
      retrofit.create(ApiService::class.java)
    }
    else -> PushTokenRepository((secondary as javax.inject.Provider<*>).get() as WalletTokenApi, primary.get() as CredentialDao)
  }
}

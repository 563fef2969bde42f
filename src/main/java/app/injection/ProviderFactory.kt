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
  val primary: Un.a_2<*>,
  val variant: Int,
) : I8.c_2<Any> {
  /**
   * Two-provider form always builds variant 0 and passes its arguments to the primary constructor
   * in the opposite order.
   */
  constructor(primary: Un.a_2<*>, secondary: Un.a_2<*>) : this(secondary, primary, 0)

  /**
   * The variant decides which object is built. The casts on secondary and primary throw
   * ClassCastException if they don't match that variant.
   */
  override fun get(): Any = when (variant) {
    0 -> SendUseCase(primary.get() as WalletContract, (secondary as Un.a_2<*>).get() as SendRepository)
    1 -> {
      val retrofit = primary.get() as Pt.E_2
      secondary as CodecHelpers
      retrofit.b(ApiService::class.java)
    }
    else -> PushTokenRepository((secondary as I8.c_2<*>).get() as WalletTokenApi, primary.get() as CredentialDao)
  }
}

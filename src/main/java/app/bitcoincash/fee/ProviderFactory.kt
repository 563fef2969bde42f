/*
 * Builds a new object on each get() from the wrapped provider's value: kind 0 gives a
 * BchFeeCalculator, 1 a GsonMapper and any other kind a GetSendDailyLimitUseCase, and each cast
 * fails if the provider yields another type.
 */
package app.bitcoincash.fee

import app.json.GsonMapper
import app.limits.GetSendDailyLimitUseCase
import app.query.AppHelpers
import app.repository2.ProfileRepository
import app.garvilin.WalletContract

import com.google.gson.Gson

import javax.inject.Provider

/**
 * Factory that creates one of several dependencies, chosen by [kind].
 */
class ProviderFactory(private val provider: Provider<*>, private val kind: Int) : Provider<Any?> {

    override fun get(): Any? {
        when (kind) {
            0 -> {
                return BchFeeCalculator(provider.get() as WalletContract)
            }
            1 -> {
                return GsonMapper(provider.get() as Gson)
            }
            else -> {
                return GetSendDailyLimitUseCase(provider.get() as ProfileRepository)
            }
        }

    }

    /**
     * Fixes kind to 1, so get() returns GsonMapper objects.
     */
    constructor(repository: AppHelpers, provider: Provider<*>) : this(provider, 1)
}

/*
 * Dagger factory whose get() builds one of four objects chosen by providerIndex: 0 gives
 * TransactionDependencies, 1 a ResourcesUseCase, 2 a SendSolanaTokenTransaction, and any other
 * index a Retrofit-created SolanaTokenApi. owner and factory are cast to different types for each
 * index, so each index needs its matching pair of providers.
 */
package app.async

import doge.DogeGateway
import app.gif.GifDrawableEncoder
import app.mapper.TxConverter
import app.network.NetworkModule
import resources.ResourcesRepository
import app.send2.SendRepository
import app.solana.SolanaTokenApi
import solana.wallet.SendSolanaTokenTransaction
import app.usecase.ResourcesUseCase
import app.wallet9.WalletStore
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class ServiceProvider(
    private val owner: Any,
    private val factory: Provider<*>,
    private val providerIndex: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (providerIndex) {
            0 -> TransactionDependencies(
                (owner as Factory<*>).get() as DogeGateway,
                (factory as Factory<*>).get() as TxConverter
            )
            1 -> {
                val resourcesRepository = factory.get() as ResourcesRepository
                // The cast only checks owner's type, and a mismatch throws ClassCastException.
                owner as GifDrawableEncoder
                ResourcesUseCase(resourcesRepository)
            }
            2 -> SendSolanaTokenTransaction(
                (owner as Provider<*>).get() as WalletStore,
                factory.get() as SendRepository
            )
            else -> {
                val retrofit = factory.get() as Retrofit
                owner as NetworkModule
                // Retrofit builds the SolanaTokenApi implementation from the interface's
                // annotations.
                retrofit.create(SolanaTokenApi::class.java)
            }
        }
    }
}

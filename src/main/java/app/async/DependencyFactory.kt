/*
 * Implements a single Provider whose get() builds one of three objects, picked by chunksize, which
 * the chosen constructor sets: the two-provider constructor gives 0, the module-and-factories
 * constructor 2, and the network constructor 1. Each get() call pulls fresh values from the two
 * stored providers and builds a new object from them, so nothing is cached here.
 */
package app.async

import app.calladapter.CallAdapterFactory
import modules.DatabaseModule
import doge.DogeGateway
import app.network.Config
import app.network.NetworkModule
import app.provider.ProviderModule
import app.quote.QuoteApi
import app.send2.SendRepository
import app.swap3.QuoteService
import app.swap3.RateSource
import com.google.gson.Gson

// Provider shared by several bindings; chunksize selects what get() builds.
class DependencyFactory : javax.inject.Provider<Any> {
    /**
     * Fixed at construction; any value other than 0 or 1 takes the else branch in get(), so 2
     * yields a RateSource.
     */
    val chunksize: Int
    val firstProvider: javax.inject.Provider<*>
    val secondProvider: javax.inject.Provider<*>

    constructor(firstProvider: javax.inject.Provider<*>, secondProvider: javax.inject.Provider<*>) {
        this.chunksize = 0
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    constructor(
        databaseModule: DatabaseModule,
        apiFactory: ProviderModule.ApiFactory,
        quoteServiceFactory: ProviderModule.QuoteServiceFactory
    ) {
        this.chunksize = 2
        this.firstProvider = apiFactory
        this.secondProvider = quoteServiceFactory
    }

    constructor(
        networkModule: NetworkModule,
        gsonProvider: javax.inject.Provider<*>,
        httpClientFactory: javax.inject.Provider<*>,
        config: Config
    ) {
        this.chunksize = 1
        this.firstProvider = gsonProvider
        this.secondProvider = httpClientFactory
    }

    override fun get(): Any {
        return when (chunksize) {
            0 -> {
                // Each cast throws ClassCastException if a provider supplies another type; in
                // every branch firstProvider feeds the first argument and secondProvider the
                // second.
                val dogeGateway = firstProvider.get() as DogeGateway
                val sendRepository = secondProvider.get() as SendRepository
                DogeSendDependencies(dogeGateway, sendRepository)
            }
            1 -> {
                val gson = firstProvider.get() as Gson
                val okHttpClient = secondProvider.get() as okhttp3.OkHttpClient
                // Assembles a Retrofit instance from the provided OkHttpClient, a Gson converter
                // built from the provided Gson, and a CallAdapterFactory.
                val builder = retrofit2.Retrofit.Builder()
                builder.baseUrl("https://api.wallet.example/")
                builder.client(okHttpClient)
                val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson)
                builder.addConverterFactory(converterFactory)
                builder.addCallAdapterFactory(CallAdapterFactory())
                builder.build()
            }
            else -> {
                val quoteApi = firstProvider.get() as QuoteApi
                val quoteService = secondProvider.get() as QuoteService
                RateSource(quoteApi, quoteService)
            }
        }
    }
}

package app.codec

/**
 * The Dagger module of the wallet-connect and notification providers (adapters.ClientProvider,
 * ServiceProvider, ScreenProvider). Its provisions are built by the providers themselves, so it
 * has no members; the providers only require that an instance is given.
 */
class LoaderMapper

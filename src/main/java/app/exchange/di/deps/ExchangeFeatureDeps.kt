package app.exchange.di.deps

/** What the exchange feature takes from the app graph; the app sets it in ExchangeFeatureDi.deps. */
interface ExchangeFeatureDeps

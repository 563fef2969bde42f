package app.exchange.model

/** Where an option's details sheet stands: nothing asked yet, its details loading, shown, failed to load, or its order being made. */
enum class DetailsState { Initial, Loading, Shown, Failed, Ordering }

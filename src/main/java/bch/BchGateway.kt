package bch

/** The Bitcoin Cash gateway under the name the fee use case gives it: the one Bitcoin Cash gateway type, [app.garvilin.WalletContract]. */
typealias BchGateway = app.garvilin.WalletContract

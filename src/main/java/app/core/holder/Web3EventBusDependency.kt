package app.core.holder

/** What the WalletConnect event bus (app.wallet2.Web3EventBus) is built with besides its request handler. */
class Web3EventBusDependency

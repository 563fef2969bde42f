package app.wallet2

/**
 * Answers the requests of connected dapps. The WalletConnect event bus ([Web3EventBus.useCase])
 * carries it to the code that handles each request.
 */
class Web3RequestHandlerUseCase

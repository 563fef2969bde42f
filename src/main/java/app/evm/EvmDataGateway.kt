package app.evm

/** The EVM chains' data on the server: [api], its proxy to the chains' nodes. */
class EvmDataGateway(val api: EvmRpcApi)

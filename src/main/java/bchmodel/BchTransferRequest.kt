package bchmodel

/** A signed Bitcoin Cash transaction to broadcast: [params], its bytes in hex. */
class BchTransferRequest(val params: String)

package bridge

import web3.BridgeRequest

/** The answer to the page's switch to the chain [chainId] (0x-hex): the page is told the chain changed. */
class ChainChangedEvent(request: BridgeRequest, val chainId: String) : WebEvent(request, true, "null")

package exchangedi

import app.swap3.SwapService
import resources.ResourcesRepository

/** What the exchange form (exchange.ExchangeFragment) gives the sheets it hosts. */
class ExchangeComponent(val swapService: SwapService, val resources: ResourcesRepository)

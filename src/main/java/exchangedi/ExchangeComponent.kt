package exchangedi

import app.swap3.SwapController
import app.swap3.SwapService
import resources.ResourcesRepository

/** What the exchange form (exchange.ExchangeFragment) gives the sheets it hosts: its service, resources and the swap it makes. */
class ExchangeComponent(val swapService: SwapService, val resources: ResourcesRepository, val swapController: SwapController)

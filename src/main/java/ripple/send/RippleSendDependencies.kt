package ripple.send

import app.wallet7.RippleGateway
import app.send2.SendRepository

// Dependencies of the Ripple send use case
class RippleSendDependencies(
    val rippleGateway: RippleGateway,
    val sendRepository: SendRepository
)

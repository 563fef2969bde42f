package ripple.send

import model.RippleRequest

// Gateway call made while sending a Ripple transaction
suspend fun sendRipple(deps: RippleSendDependencies, request: RippleRequest) =
    deps.rippleGateway.fetch(request.label, null)

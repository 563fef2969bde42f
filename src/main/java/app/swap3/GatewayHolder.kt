package app.swap3

/** Holds the gateway a step reads (CoinAmountCalculator stores the send daily limit through it). */
class GatewayHolder(val gateway: Any)

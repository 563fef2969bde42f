package app.core.holder

/**
 * An event of the wallet kit (a session proposal, request, error, settle or delete) as it travels
 * to the listeners, with the key it is known by ([key]: a request id, a topic, a state), if any.
 */
class EventHolder(val key: String?, value: Any) : ValueHolder(value, ConnectSource.Wallet_Connect) {

    constructor(value: Any) : this(null, value)

    override fun toString(): String = "EventHolder(key=$key, value=$value)"
}

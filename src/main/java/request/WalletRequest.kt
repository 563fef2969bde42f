package request

/** A request to a wallet gateway; [Method] names what it asks for. */
class WalletRequest {
    /** What a wallet request asks the gateway to do. */
    class Method
}

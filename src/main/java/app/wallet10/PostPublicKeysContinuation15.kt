/*
 * Posts public keys through the Ripple gateway and returns that call's result.
 */
package app.wallet10

internal suspend fun WalletGateways.PostPublicKeysContinuation15(): Any? {
    return this.rippleGateway.postPublicKeys()
}

/*
 * Posts public keys through the Tron gateway and returns that call's result.
 */
package app.wallet10

internal suspend fun WalletGateways.PostPublicKeysContinuation10(): Any? {
    return this.tronGateway.postPublicKeys()
}

/*
 * Suspends while the Solana chain list is read from the gateway's ConfigStore, and returns it
 * untyped.
 */
package app.wallet2

suspend fun NamespacesInvokeSuspend(gateways: Web3Gateways): Any
{
    return gateways.solanaGateway.getSolanaChains()
}

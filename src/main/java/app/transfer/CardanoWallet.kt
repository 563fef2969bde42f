/*
 * Holds the RemoteApi that RepositoryProvider's kind 0 branch passes in.
 */
package app.transfer

import client.api.RemoteApi

class CardanoWallet(val cardanoGateway: RemoteApi)

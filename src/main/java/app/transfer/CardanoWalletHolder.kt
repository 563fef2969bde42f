/*
 * Holds a RemoteApi as a public property and has no behaviour of its own.
 */
package app.transfer

import client.api.RemoteApi

class CardanoWalletHolder(val cardanoGateway: RemoteApi)

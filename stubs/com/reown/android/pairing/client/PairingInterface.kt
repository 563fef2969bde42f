// Stand-in for com.reown.android.pairing.client.PairingInterface of the Reown android-core
// library: pairing with a peer from its wc: URI, and the pairings held.
package com.reown.android.pairing.client

import com.reown.android.Core

interface PairingInterface {
    fun pair(pair: Core.Params.Pair, onSuccess: (Core.Params.Pair) -> Unit, onError: (Core.Model.Error) -> Unit)

    fun getPairings(): List<Core.Model.Pairing>
}

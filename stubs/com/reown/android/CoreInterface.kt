// Stand-in for com.reown.android.CoreInterface of the Reown android-core library: what the core
// client offers (here only its pairing API).
package com.reown.android

import com.reown.android.pairing.client.PairingInterface

interface CoreInterface {
    val Pairing: PairingInterface
}

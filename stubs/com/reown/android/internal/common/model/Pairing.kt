// Stand-in for com.reown.android.internal.common.model.Pairing of the Reown android-core library:
// the core's own record of a pairing.
package com.reown.android.internal.common.model

data class Pairing(
    val topic: String,
    val expiry: Expiry,
    val peerAppMetaData: AppMetaData?,
    val uri: String
)

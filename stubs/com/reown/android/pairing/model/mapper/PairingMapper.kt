// Stand-in for com.reown.android.pairing.model.mapper.PairingMapperKt of the Reown android-core
// library: from the public pairing model to the core's own record.
package com.reown.android.pairing.model.mapper

import com.reown.android.Core
import com.reown.android.internal.common.model.AppMetaData
import com.reown.android.internal.common.model.Expiry
import com.reown.android.internal.common.model.Pairing

fun Core.Model.Pairing.toPairing(): Pairing = Pairing(
    topic,
    Expiry(expiry),
    peerAppMetaData?.let { AppMetaData(it.name, it.description, it.url, it.icons, it.redirect, it.verifyUrl) },
    uri
)

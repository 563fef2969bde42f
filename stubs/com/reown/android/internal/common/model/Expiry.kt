// Stand-in for com.reown.android.internal.common.model.Expiry of the Reown android-core library:
// a point in time, in seconds, after which a proposal, pairing or session is expired.
package com.reown.android.internal.common.model

data class Expiry(val seconds: Long)

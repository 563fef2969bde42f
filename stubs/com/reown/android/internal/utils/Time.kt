// Stand-in for com.reown.android.internal.utils.Time of the Reown android-core library: the clock
// that expiries are compared with.
package com.reown.android.internal.utils

object Time {
    fun getCurrentTimeInSeconds(): Long = System.currentTimeMillis() / 1000
}

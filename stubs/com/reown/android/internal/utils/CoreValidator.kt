// Stand-in for com.reown.android.internal.utils.CoreValidator of the Reown android-core library:
// here only its expiry check.
package com.reown.android.internal.utils

import com.reown.android.internal.common.model.Expiry

object CoreValidator {
    /** An expiry at the current second counts as expired. */
    fun isExpired(expiry: Expiry): Boolean = expiry.seconds <= Time.getCurrentTimeInSeconds()
}

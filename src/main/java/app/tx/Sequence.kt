package app.tx

import app.notification.NotificationParams

/**
 * FINAL and ZERO are shared instances, so their value must not be mutated.
 */
data class Sequence(val value: NotificationParams) {
    companion object {
        /** Sequence of bytes 0xFF 0xFF 0xFF 0xFF */
        val FINAL = Sequence(NotificationParams().apply { value = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()) })

        /** Sequence of four zero bytes */
        val ZERO = Sequence(NotificationParams().apply { value = byteArrayOf(0, 0, 0, 0) })
    }
}

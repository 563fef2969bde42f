package app.pin.flow

import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager as AndroidBiometricManager

/** The device's biometrics, as the PIN screen offers them. */
class BiometricRepository(context: Context) {

    val biometricManager = BiometricManager(context.applicationContext)

    /** Which biometric sensors the device has and whether one of them can sign the user in. */
    class BiometricManager(private val context: Context) {

        enum class Sensor { FACE, FINGERPRINT, IRIS }

        /** The sensors of the device that can authenticate now (none when nothing is enrolled). */
        fun getAvailableTypes(): Set<Sensor> {
            val canAuthenticate = AndroidBiometricManager.from(context)
                .canAuthenticate(AndroidBiometricManager.Authenticators.BIOMETRIC_WEAK)
            if (canAuthenticate != AndroidBiometricManager.BIOMETRIC_SUCCESS) return emptySet()
            val packageManager = context.packageManager
            val sensors = LinkedHashSet<Sensor>()
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) sensors.add(Sensor.FACE)
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) sensors.add(Sensor.FINGERPRINT)
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)) sensors.add(Sensor.IRIS)
            return sensors
        }
    }
}

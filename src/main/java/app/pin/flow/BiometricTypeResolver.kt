package app.pin.flow

import app.pin.flow.BiometricRepository.BiometricManager.Sensor

/**
 * Picks the kind of biometric sign-in to offer from the sensors a device has. The order of [Kind]
 * is the one the PIN screen maps to its icons: face (0) and iris (2) show the face icon,
 * fingerprint (1) and several sensors (3) the fingerprint icon, none (4) nothing.
 */
class BiometricTypeResolver {

    enum class Kind { FACE, FINGERPRINT, IRIS, MULTIPLE, NONE }

    fun resolve(sensors: Set<Sensor>): Kind = when {
        sensors.isEmpty() -> Kind.NONE
        sensors.size > 1 -> Kind.MULTIPLE
        else -> when (sensors.first()) {
            Sensor.FACE -> Kind.FACE
            Sensor.FINGERPRINT -> Kind.FINGERPRINT
            Sensor.IRIS -> Kind.IRIS
        }
    }
}

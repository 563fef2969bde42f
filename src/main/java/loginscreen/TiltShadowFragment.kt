/*
 * Login screen variant whose card shadow moves with sensor readings. Each event turns two sensor
 * values into target offsets and stores them in the TintedDrawable's sample arrays. The drawable's
 * offset is then set to their averages. The listener is added on resume and removed on pause, so
 * readings arrive only in between.
 */
package loginscreen

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.effects.TintedDrawable
import io.noone.androidwallet.R

class TiltShadowFragment : LoginFragment(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private lateinit var shadowDrawable: TintedDrawable
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sw = binding.shadowImage
        sw.setLayerType(1, null)
        val baseDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_showdow_card)!!
        shadowDrawable = TintedDrawable(baseDrawable, requireContext().getColor(R.color.shadow_dark))
        binding.shadowImage.setImageDrawable(shadowDrawable)
        // If the service is not a SensorManager, both fields stay null and onResume registers
        // nothing.
        sensorManager = requireActivity().getSystemService("sensor") as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(4)
    }
    override fun onResume() { super.onResume(); accelerometer?.also { sensorManager?.registerListener(this, it, 3) } }
    override fun onPause() { super.onPause(); sensorManager?.unregisterListener(this) }
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor.type == 4) {
            // Axes are swapped: x follows values[1] and y follows values[0]. A reading of 2 gives
            // 15 + 2 × 5 = 25, and a reading of 0 gives 15.
            val xT = 15f + event.values[1] * 5f
            val yT = 15f + event.values[0] * 5f
            val drawable = shadowDrawable
            // The shadow offset is the average of the last samples, kept in a ring buffer
            val currentIdx = drawable.index
            drawable.xValues[currentIdx] = xT
            drawable.yValues[currentIdx] = yT
            // Wraps to 0 after the last slot; for example, index 4 with a sampleCount of 5 becomes
            // 0.
            val nextIdx = (currentIdx + 1) % drawable.sampleCount
            drawable.index = nextIdx
            drawable.offsetX = drawable.xValues.average().toFloat()
            drawable.offsetY = drawable.yValues.average().toFloat()
            drawable.invalidateSelf()
        }
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

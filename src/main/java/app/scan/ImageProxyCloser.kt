/*
 * Wraps one object that is cast either to camera characteristics for key lookups or to a CameraX
 * image proxy, which is closed once a task completes.
 */
package app.scan

import android.hardware.camera2.CameraCharacteristics
import androidx.annotation.OptIn
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ImageProxyCloser(
    private val imageProxy: Any
) : OnCompleteListener<Any?>, CameraCharacteristicsProvider {
    override fun <T> get(key: CameraCharacteristics.Key<T>): T? {
        return (this.imageProxy as CameraCharacteristicsCompat).get(key)
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun onComplete(it: Task<Any?>) {
        // The task's result and its success are ignored. The underlying image is closed first and
        // then the proxy, which releases the frame so CameraX can deliver the next one.
        val imageProxy = this.imageProxy as ImageProxy
        val image = imageProxy.image
        if (image != null) {
            image.close()
        }
        imageProxy.close()
    }
}

package app.scan

import android.hardware.camera2.CameraCharacteristics
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ImageProxyCloser(
    private val imageProxy: Any
) : OnCompleteListener<Any?>, x.c_2 {
    override fun a(key: CameraCharacteristics.Key<*>): Any? {
        return (this.imageProxy as u.q_2).a(key)
    }

    /**
     * Closes the Image, then the proxy, once the task completes, whether it succeeded or failed,
     * so the analyzer can receive the next frame.
     */
    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun onComplete(it: Task<Any?>) {
        val imageProxy = this.imageProxy as ImageProxy
        val image = imageProxy.image
        if (image != null) {
            image.close()
        }
        imageProxy.close()
    }
}

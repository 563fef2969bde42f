/*
 * Checks whether the first detected barcode lies inside the scanner's frame rectangle, and only
 * then passes its raw text to the frame detector's listener; an empty list does nothing.
 */
package app.scan

import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import app.rx.combine.BigDecimalUtils
import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeResultHandler(
    private val fragment: ScannerFragment,
    private val image: Image
) : (List<Barcode>?) -> Unit {
    override fun invoke(items: List<Barcode>?) {
        val item = items!!.getOrNull(0)
        if (item != null) {
            val frameDetector = this.fragment.barcodeFrameDetector
            val scaleX = this.image.width
            val scaleY = this.image.height
            // Scale factors are stored back on the detector under these names. With left 960 and
            // an image width of 480, bottom becomes 2. The barcode's x coordinates are later
            // multiplied by right and its y coordinates by bottom.
            frameDetector.bottom = frameDetector.left / scaleX
            frameDetector.right = frameDetector.top / scaleY
            val bounds: Rect? = item.boundingBox
            val frameRect = frameDetector.rect
            val isInFrame: Boolean? = if (bounds != null && null != frameRect) {
                val convertedBounds = RectF(
                    bounds.left * frameDetector.right,
                    bounds.top * frameDetector.bottom,
                    bounds.right * frameDetector.right,
                    bounds.bottom * frameDetector.bottom
                )
                frameRect.contains(convertedBounds)
            } else {
                null
            }
            // A missing bounding box or frame rect yields null here. No text is sent unless the
            // value from orFalse is true and rawValue is non-null.
            val inFrame = BigDecimalUtils.orFalse(isInFrame)
            val string = item.rawValue
            val rawValue: String? =
                if (string != null && true == inFrame) {
                    string
                } else {
                    null
                }
            if (rawValue != null) {
                frameDetector.listener?.invoke(rawValue)
            }
        }
    }
}

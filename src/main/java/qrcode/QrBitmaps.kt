package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws QR symbols (zxing's encoder) as bitmaps. */
object QrBitmaps {

    /** The light border around a symbol, in modules, that readers need. */
    private const val QUIET_ZONE = 4

    /**
     * [text] as a QR code about [sizePx] pixels wide: each module a square of whole pixels, dark
     * modules [darkColor] on [lightColor], with the quiet zone around.
     */
    @JvmStatic
    @JvmOverloads
    fun render(text: String, sizePx: Int, darkColor: Int = Color.BLACK, lightColor: Int = Color.WHITE): Bitmap {
        // At size 0 zxing gives the symbol one pixel a module, with the quiet zone asked for.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to QUIET_ZONE))
        val modules = matrix.width
        val scale = maxOf(1, sizePx / modules)
        val side = modules * scale
        val pixels = IntArray(side * side) { lightColor }
        for (y in 0 until modules) {
            for (x in 0 until modules) {
                if (!matrix.get(x, y)) continue
                val left = x * scale
                val top = y * scale
                for (dy in 0 until scale) pixels.fill(darkColor, (top + dy) * side + left, (top + dy) * side + left + scale)
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }
}

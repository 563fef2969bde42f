package qrcode

import android.graphics.Bitmap
import android.graphics.Color

/** Draws QR symbols as bitmaps. */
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
        val matrix = QrEncoder.encode(text)
        val modules = matrix.size + QUIET_ZONE * 2
        val scale = maxOf(1, sizePx / modules)
        val side = modules * scale
        val pixels = IntArray(side * side) { lightColor }
        for (y in 0 until matrix.size) {
            for (x in 0 until matrix.size) {
                if (!matrix.isDark(x, y)) continue
                val left = (x + QUIET_ZONE) * scale
                val top = (y + QUIET_ZONE) * scale
                for (dy in 0 until scale) pixels.fill(darkColor, (top + dy) * side + left, (top + dy) * side + left + scale)
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }
}

/*
 * Groups four unrelated actions behind one Runnable, choosing by code and casting its two
 * constructor values per case. Case 2 records a non-fatal throwable through a crash reporter's
 * controller, and it logs a warning instead when no session is open. The last case colors a
 * TextView from a scheme. A single color becomes a plain text color, and several colors install a
 * linear gradient shader sized to the laid-out text.
 */
package app.core

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.Log
import android.widget.TextView
import crashreport.CrashReporter
import style.ColorScheme
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Runs one of several actions, chosen by [code].
 */
class TaskRunner(private val code: Int, private val vararg: Any, private val window: Any) : Runnable {
    override fun run() {
        when (code) {
            0 -> (vararg as RenderSource.Listener).onRequest(window as RenderRequest)

            1 -> {
                vararg as androidx.fragment.app.d_2
                window as androidx.fragment.app.Z_2.c_2
                vararg.a(window)
            }

            2 -> {
                val controller = (vararg as CrashReporter).controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.exceptionHandler
                // The event is dropped while the handler reports it is already handling an
                // exception; a null handler does not block the write.
                if (handler == null || !handler.isHandling.get()) {
                    val timestampSeconds = currentTimeMillis / 1000
                    val sessionId = controller.currentSessionId()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val coordinator = controller.reportCoordinator
                        val message = "Persisting non-fatal event for session $sessionId"

                        // Priority 2 is Log.VERBOSE, so the message is written only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(window as Throwable, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }

            else -> {
                window as ColorScheme
                vararg as TextView
                val colors = window.gradient
                // An empty gradient throws IllegalArgumentException here, before any text color is
                // set.
                require((colors.isNotEmpty()))
                vararg.setTextColor(colors.first().toInt())
                if (colors.size == 1) {
                    if (vararg.paint.shader is LinearGradient) {
                        vararg.paint.shader = null
                    }
                } else {
                    // The rect starts inverted, so the first line's left and right always replace
                    // the extremes; top and bottom are set below.
                    val r = Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE)
                    for (index in 0 until vararg.lineCount) {
                        val lineLeft = vararg.layout.getLineLeft(index)
                        val lineRight = vararg.layout.getLineRight(index)
                        if (lineLeft < r.left) {
                            r.left = lineLeft.toInt()
                        }
                        if (lineRight > r.right) {
                            r.right = lineRight.toInt()
                        }
                    }
                    r.top = vararg.layout?.getLineTop(0) ?: 0
                    r.bottom = vararg.layout?.getLineBottom(vararg.lineCount - 1) ?: 0
                    // With font padding on, the gaps between top and ascent and between descent
                    // and bottom are trimmed; for example, top -12 and ascent -10 move the top
                    // down by 2.
                    if (vararg.includeFontPadding) {
                        val paint = vararg.paint.fontMetrics
                        r.top = r.top + (paint.ascent - paint.top).toInt()
                        r.bottom = r.bottom - (paint.bottom - paint.descent).toInt()
                    }

                    val radians = Math.toRadians(window.angle.toDouble())
                    // This is half the diagonal: a 300 by 400 box gives rh = 250.
                    val rh = sqrt((r.height().toFloat().pow(2) + r.width().toFloat().pow(2)).toDouble()).toFloat() / 2
                    val rxCenter = r.centerX()
                    val ryCenter = r.centerY()

                    val sinOffset = (rh * sin(radians)).toFloat()
                    // Example: with left 0, right 300, center 150 and cosOffset 250, the start x
                    // clamps from -100 to 0 and the end x clamps from 400 to 300.
                    val cosOffset = (rh * cos(radians)).toFloat()

                    // Gradient end points are kept inside the text bounds.
                    val linearGradient = LinearGradient(
                        r.left.toFloat().coerceAtLeast(r.right.toFloat().coerceAtMost(rxCenter.toFloat() - cosOffset)),
                        r.bottom.toFloat().coerceAtMost(r.top.toFloat().coerceAtLeast(ryCenter.toFloat() - sinOffset)),
                        r.left.toFloat().coerceAtLeast(r.right.toFloat().coerceAtMost(rxCenter.toFloat() + cosOffset)),
                        r.bottom.toFloat().coerceAtMost(r.top.toFloat().coerceAtLeast(ryCenter.toFloat() + sinOffset)),
                        colors.toIntArray(),
                        null,
                        Shader.TileMode.CLAMP
                    )
                    vararg.paint.shader = linearGradient
                }
            }
        }
    }
}

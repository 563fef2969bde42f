/*
 * Maps one input according to kind, chosen at construction. The companion helpers build a string
 * from a throwable and resolve a theme colour.
 */
package app.list2

import android.hardware.camera2.TotalCaptureResult
import androidx.constraintlayout.widget.ConstraintLayout
import camera.CameraCaptureDefaults
import func.ThrowingFunction
import app.scan.ScanResult
import ui.colorAttr
import util.Transformer

class ResultMapper(val kind: Int) : ThrowingFunction, Transformer {

	/**
	 * With kind 1, the input is cast to Throwable and wrapped in ErrorScanResult with a null
	 * second argument. Any other kind casts the input to TotalCaptureResult and returns false. A
	 * wrong input type throws ClassCastException.
	 */
	override fun apply(input: Any?): Any? = when (kind) {
		1 -> {
			val peek = input as Throwable
			ScanResult.ErrorScanResult(peek, null)
		}
		else -> {
			val result = input as TotalCaptureResult
			val captureMode = CameraCaptureDefaults.CaptureKeys.captureMode
			false
		}
	}

	companion object {

		@JvmStatic
		fun appendThrowable(sb: StringBuilder, throwable: Throwable, suffix: String): String =
			sb.append(throwable).append(suffix).toString()

		@JvmStatic
		fun resolveColor(root: ConstraintLayout, ctx: String, attr: Int): Int =
			root.context.colorAttr(attr)

	}

}

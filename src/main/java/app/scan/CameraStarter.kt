/*
 * Sets up CameraX for the scanner by building a preview drawn into the preview view and an image
 * analysis use case whose frames go to the fragment's analyze method. Both use cases are then
 * bound to the back camera for the fragment's lifecycle. The binder, the analysis use case and the
 * binding result are stored on the fragment, where later code reads them.
 */
package app.scan

import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import app.ui.binding2.ScreenQrScannerBinding
import java.util.concurrent.Executors

class CameraStarter(
    private val fragment: ScannerFragment
) : Runnable {
    private companion object {
        val analysisExecutor = Executors.newSingleThreadExecutor()
    }

    override fun run() {
        val scannerFragment = fragment
        val preview = Preview.Builder().build()
        val binding = fragment.binding!! as ScreenQrScannerBinding
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        val barcodeManager = scannerFragment.cameraBinderProvider
        val cameraBinder = barcodeManager?.get()

        scannerFragment.cameraBinder = cameraBinder
        val imageAnalysisBuilder = ImageAnalysis.Builder()
        val analyzer = ImageAnalysis.Analyzer { scannerFragment.analyze(it) }
        // The requested analysis resolution is the preview view's width and height at the moment
        // this runs.
        val imageAnalysis = imageAnalysisBuilder.setTargetResolution(
            Size(
                binding.previewView.width,
                binding.previewView.height
            )
        ).build()
        // This assignment must come before binding, because bindToLifecycle reads the analysis use
        // case back from this field.
        scannerFragment.permissionDialog = imageAnalysis
        // Every run shares one single-thread executor, so frames are analyzed one at a time, in
        // order.
        val executor = analysisExecutor
        imageAnalysis.setAnalyzer(executor, analyzer)
        try {
            val compartmentManager = scannerFragment.cameraBinder

            // When no provider or binder is available, the safe call skips binding and stores
            // null. IllegalStateException and IllegalArgumentException from binding are logged,
            // not rethrown.
            scannerFragment.sheetPresenter = compartmentManager?.bindToLifecycle(
                scannerFragment,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                scannerFragment.permissionDialog
            )
        } catch (e: IllegalStateException) {
            Log.e("J", e.message ?: "")
        } catch (e: IllegalArgumentException) {
            Log.e("J", e.message ?: "")
        }
    }
}

package app.scan

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.ui.binding2.ScreenQrScannerBinding
import base.BaseFragment2
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize

/**
 * The QR scanner: the camera preview with a frame; a QR code inside the frame (or found in a picture
 * from the gallery) goes to the [QrScanPresenter], and what it makes of the code is handed to the
 * screen that opened the scanner as the fragment result [REQUEST_KEY].
 *
 * The camera is started by [CameraStarter], which hands each frame to [analyze]; the codes are read
 * by [barcodeScanner], which a test may replace to feed a payload.
 */
open class ScannerFragment : BaseFragment2<QrScanPresenter, ScreenQrScannerBinding>(R.layout.screen_qr_scanner) {

    /**
     * Where a code must lie to be taken: [left] and [top] hold the preview's width and height, the
     * scan sets [right] and [bottom] to the scale from image to preview, and [rect] is the frame on
     * the preview. [listener] gets the codes found inside the frame.
     */
    class FrameDetector {
        var left = 0f
        var top = 0f
        var right = 0f
        var bottom = 0f
        var rect: RectF? = null
        var listener: ((String) -> Unit)? = null
    }

    /** Set by the scanner's component; made from the arguments when the screen has none. */
    override var presenter: QrScanPresenter? = null

    /** Codes are taken only while the scanner is active. */
    var isActive = true

    var cameraBinderProvider: ListenableFuture<ProcessCameraProvider>? = null
    var cameraBinder: ProcessCameraProvider? = null

    /** The frame analysis the camera runs (see [CameraStarter]). */
    var permissionDialog: ImageAnalysis? = null

    /** The camera bound to this screen's lifecycle. */
    var sheetPresenter: Camera? = null

    val barcodeFrameDetector = FrameDetector()

    private var scanner: BarcodeScanner? = null

    /** Reads the QR codes of the camera frames and pictures. */
    var barcodeScanner: BarcodeScanner
        get() = scanner ?: BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        ).also { scanner = it }
        set(value) {
            scanner = value
        }

    /** Picks a picture to scan. */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scanPicture(uri)
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && view != null) startCamera()
    }

    private val frameAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(AlphaUpdateListener(this@ScannerFragment))
        }
    }

    override fun inject() {
        if (presenter == null) {
            val args = arguments?.let { BundleArgs.getArgs(it) as? ScannerFragmentFactory.ScannerArgs }
            presenter = QrScanPresenter(args ?: ScannerFragmentFactory.ScannerArgs.AnyScannerArgs)
        }
    }

    override fun bindingFactory(): (View) -> ScreenQrScannerBinding = ScreenQrScannerBinding::bind

    override fun onBindPresenter(presenter: QrScanPresenter) {
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.galleryButton.setOnClickListener { galleryLauncher.launch("image/*") }
        barcodeFrameDetector.listener = { text -> if (isActive) presenter.scanned.accept(text) }
        presenter.untilUnbind(
            presenter.events.observeOn(AndroidSchedulers.mainThread()).subscribe(::onResult)
        )
        presenter.untilUnbind(
            presenter.successSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { success ->
                if (success) parentFragmentManager.popBackStack()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The frame is laid out after the preview, so both sizes are known here. ML Kit reports
        // codes on the upright (portrait) image, whose width is the camera image's height: the
        // preview's width goes with the image's height and its height with the image's width.
        binding.frameOverlay.addOnLayoutChangeListener { frame, _, _, _, _, _, _, _, _ ->
            val preview = binding.previewView
            barcodeFrameDetector.left = preview.height.toFloat()
            barcodeFrameDetector.top = preview.width.toFloat()
            barcodeFrameDetector.rect = RectF(
                frame.left.toFloat(), frame.top.toFloat(), frame.right.toFloat(), frame.bottom.toFloat()
            )
        }
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) startCamera() else permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        val provider = ProcessCameraProvider.getInstance(requireContext())
        cameraBinderProvider = provider
        // CameraStarter sizes the analysis to the preview, so it runs once the preview is laid out.
        binding.previewView.post {
            if (view != null) provider.addListener(CameraStarter(this), ContextCompat.getMainExecutor(requireContext()))
        }
        frameAnimator.start()
    }

    /** Reads the codes of one camera frame; the frame is closed once it has been read. */
    @OptIn(markerClass = [ExperimentalGetImage::class])
    fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image
        if (image == null || !isActive) {
            imageProxy.close()
            return
        }
        val input = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        barcodeScanner.process(input)
            .addOnSuccessListener { barcodes -> BarcodeResultHandler(this, image).invoke(barcodes) }
            .addOnCompleteListener { imageProxy.close() }
    }

    /** Reads the first code of the picture at [uri]; pictures need no frame. */
    private fun scanPicture(uri: Uri) {
        val input = try {
            InputImage.fromFilePath(requireContext(), uri)
        } catch (e: java.io.IOException) {
            presentationModel.events.accept(ScanResult.ErrorScanResult(e, null))
            return
        }
        barcodeScanner.process(input)
            .addOnSuccessListener { barcodes ->
                val text = barcodes.firstNotNullOfOrNull { it.rawValue }
                if (text != null) presentationModel.scanned.accept(text)
                else if (isAdded) Toast.makeText(requireContext(), R.string.qr_no_code, Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener { presentationModel.events.accept(ScanResult.ErrorScanResult(it, null)) }
    }

    /** Hands what the presenter made of a code to the screen that opened the scanner. */
    protected open fun onResult(result: ScanResult) {
        when (result) {
            is ScanResult.Found -> deliver(Bundle().apply { putString(KEY_TEXT, result.text) })
            is ScanResult.AddressScanResult -> deliver(Bundle().apply {
                putString(KEY_TEXT, result.value)
                putStringArrayList(KEY_NETWORKS, ArrayList(result.wallets.map { it.code }))
            })
            is ScanResult.PaymentScanResult -> deliver(paymentBundle(result))
            is ScanResult.ErrorScanResult -> if (isAdded) {
                Toast.makeText(requireContext(), result.throwable.message ?: getString(R.string.qr_no_code), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The result of a payment URI: its address, amount, destination tag or memo, networks and the whole [payment.PaymentData]. */
    protected fun paymentBundle(result: ScanResult.PaymentScanResult): Bundle = Bundle().apply {
        putString(KEY_TEXT, result.payment.address)
        putString(KEY_AMOUNT, result.payment.amount)
        putString(KEY_TAG, result.payment.tag)
        putStringArrayList(KEY_NETWORKS, ArrayList(result.networks.map { it.code }))
        putParcelable(KEY_PAYMENT, result.payment)
    }

    /** Sets [result] as the fragment result [requestKey] and closes the scanner. */
    protected fun deliver(result: Bundle, requestKey: String = REQUEST_KEY) {
        isActive = false
        parentFragmentManager.setFragmentResult(requestKey, result)
        presentationModel.successSubject.accept(true)
    }

    /** Tells the user why the code was not taken ([message]) and scans on. */
    protected fun rejectCode(message: String) {
        if (isAdded) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        presentationModel.scanEnabled.accept(true)
    }

    override fun onDestroyView() {
        frameAnimator.cancel()
        barcodeFrameDetector.listener = null
        cameraBinder?.unbindAll()
        super.onDestroyView()
    }

    override fun onDestroy() {
        scanner?.close()
        super.onDestroy()
    }

    object ScannerFragmentFactory {

        /** What the scanner is opened for. */
        sealed class ScannerArgs : Parcelable {
            /** Any code: its text goes back to the caller. */
            @Parcelize
            object AnyScannerArgs : ScannerArgs()
        }

        @JvmStatic
        fun newInstance(args: ScannerArgs): ScannerFragment =
            ScannerFragment().apply { arguments = Bundle().apply { putParcelable("ARGS", args) } }
    }

    companion object {
        /**
         * The fragment result the scanner hands back: [KEY_TEXT], [KEY_NETWORKS] for an address,
         * and [KEY_AMOUNT], [KEY_TAG] and [KEY_PAYMENT] for a payment URI.
         */
        const val REQUEST_KEY = "qr_scanner_result"
        const val KEY_TEXT = "text"
        const val KEY_NETWORKS = "networks"
        const val KEY_AMOUNT = "amount"
        const val KEY_TAG = "tag"
        const val KEY_PAYMENT = "payment"
    }
}

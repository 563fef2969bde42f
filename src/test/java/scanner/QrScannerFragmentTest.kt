/*
 * Tests the QR scanner screen by handing its analyze method a camera frame built in the test,
 * after replacing its barcodeScanner with Reader, which reports one QR code with a chosen text and
 * box. scan then runs the main looper and returns whether the screen closed the frame. In payment
 * mode, showForPayment listens for the fragment result under the request key, so the tests read
 * the bundles the screen sent. In WalletConnect mode, the tests read the messages ScreenHost
 * recorded. The last test runs the whole app from onboarding to the send screen and uninstalls the
 * app's data in finally.
 */
package scanner

import android.graphics.Point
import android.graphics.Rect
import android.graphics.ImageFormat
import android.media.Image
import android.os.Bundle
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import app.scan.ScannerFragment
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import io.noone.androidwallet.R
import messages.WalletConnectMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import scanner.QrScannerFragment.Companion.ScanMode
import testing.AppFlow
import testing.ScreenHost
import app.networkselector.NetworkSelectorDialog
import app.send2.SendArgs
import app.send2.SendFragment
import io.noone.androidwallet.App
import messages.ReceiveMessage

/**
 * A QR code the camera sees inside the frame is read; a payment goes to the screen that
 * asked when it is on the asked network, a WalletConnect link is paired.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerFragmentTest {

    /**
     * A camera frame the size of the preview, taken by a sensor turned a quarter (as a phone's is), in which
     * the reader finds [text] within [bounds] of the upright image.
     */
    private fun scan(screen: QrScannerFragment, text: String, bounds: Rect = frameRect(screen).apply { inset(10, 10) }): Boolean {
        val preview = screen.binding.previewView
        var closed = false
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            // Width and height are swapped from the preview's because the frame reports a rotation
            // of 90 degrees, so the upright image has the preview's shape. For example, a
            // 1080x1920 preview gives a frame 1920 wide and 1080 high, and bounds taken from the
            // overlay stay in the same coordinates.
            override fun getWidth() = preview.height
            override fun getHeight() = preview.width
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // This follows the YUV_420_888 layout: luma at full size, then two chroma planes at
            // half width and half height.
            override fun getPlanes(): Array<Plane> = arrayOf(plane(1), plane(2), plane(2))
            override fun close() {}

            fun plane(step: Int) = object : Plane() {
                // Each plane is sized as width·height/step², so for 1920x1080 the luma plane gets
                // 2,073,600 bytes and each chroma plane 518,400. The bytes stay zero because
                // Reader never reads pixels.
                val bytes: java.nio.ByteBuffer = java.nio.ByteBuffer.allocate(width * height / step / step)
                override fun getRowStride() = width / step
                override fun getPixelStride() = 1
                override fun getBuffer() = bytes
            }
        }
        // The reader is swapped in before analyze runs, so the InputImage the screen builds from
        // this frame reaches Reader.process.
        screen.barcodeScanner = Reader(text, bounds)
        screen.analyze(object : ImageProxy {
            // closed turns true only when the screen releases the frame, which is what scan
            // returns.
            override fun close() { closed = true }
            override fun getCropRect() = Rect(0, 0, image.width, image.height)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = image.format
            override fun getHeight() = image.height
            override fun getWidth() = image.width
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
            override fun getImage() = image
            override fun getImageInfo() = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = 0L
                // This rotation tells the screen the sensor image needs a quarter turn to be
                // upright, which is why the width and height above are swapped.
                override fun getRotationDegrees() = 90
                override fun populateExifData(exifBuilder: ExifData.Builder) {}
            }
        })
        // Running the main looper here lets the task's listeners, toasts and fragment results
        // posted by the screen happen before scan returns.
        ScreenHost.idle()
        return closed
    }

    /**
     * A view's left, top, right and bottom are in its parent's coordinates, so this is the
     * overlay's frame as laid out. The default bounds in scan shrink it by 10 px on every side so
     * the code lies wholly inside.
     */
    private fun frameRect(screen: QrScannerFragment) = screen.binding.frameOverlay.let { Rect(it.left, it.top, it.right, it.bottom) }

    /** The QR reader, finding one code. */
    private class Reader(private val text: String, private val bounds: Rect) : BarcodeScanner {
        /**
         * Only the InputImage overload answers. The other overloads throw, so a screen that
         * switched to another input path would fail the tests instead of passing silently.
         */
        override fun process(image: InputImage) = Tasks.forResult(listOf(Barcode(object : BarcodeSource {
            override fun getFormat() = Barcode.FORMAT_QR_CODE
            override fun getValueType() = Barcode.TYPE_TEXT
            override fun getBoundingBox() = bounds
            override fun getCalendarEvent() = null
            override fun getContactInfo() = null
            override fun getDriverLicense() = null
            override fun getEmail() = null
            override fun getGeoPoint() = null
            override fun getPhone() = null
            override fun getSms() = null
            override fun getUrl() = null
            override fun getWifi() = null
            override fun getDisplayValue() = text
            override fun getRawValue() = text
            override fun getRawBytes() = text.toByteArray()
            override fun getCornerPoints(): Array<Point>? = null
        })))
        override fun process(image: com.google.android.odml.image.MlImage) = throw UnsupportedOperationException()
        override fun process(bitmap: android.graphics.Bitmap, rotation: Int) = throw UnsupportedOperationException()
        override fun process(image: Image, rotation: Int) = throw UnsupportedOperationException()
        override fun process(image: Image, rotation: Int, matrix: android.graphics.Matrix) = throw UnsupportedOperationException()
        override fun process(buffer: java.nio.ByteBuffer, width: Int, height: Int, rotation: Int, format: Int) = throw UnsupportedOperationException()
        override fun getDetectorType() = com.google.mlkit.vision.interfaces.Detector.TYPE_BARCODE_SCANNING
        override fun getOptionalFeatures() = emptyArray<com.google.android.gms.common.Feature>()
        override fun close() {}
    }

    /** On a device the manifest's provider starts ML Kit with the app; Robolectric starts no providers. */
    private fun <F : QrScannerFragment> show(screen: F): F {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        ScreenHost.show(screen)
        return screen
    }

    private fun showForPayment(network: String): Pair<QrScannerFragment, MutableList<Bundle>> {
        // "send_amount" is both the request key handed to the payment mode and the key the
        // listener below waits on, so the two must match.
        val screen = show(QrScannerFragment.newInstance(ScanMode.Payment("send_amount", network)))
        val results = mutableListOf<Bundle>()
        // The listener's lifecycle owner is the activity, not the scanner, so the result is still
        // received while the scanner fragment goes away.
        screen.parentFragmentManager.setFragmentResultListener("send_amount", screen.requireActivity()) { _, bundle -> results += bundle }
        return screen to results
    }

    @Test
    fun aPaymentOnTheAskedNetworkGoesToTheAskingScreen() {
        val (screen, results) = showForPayment("btc")

        // The URI carries an amount and a label. Only the bare address, the amount "0.25" and the
        // network list are asserted.
        val closed = scan(screen, "bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=0.25&label=Shop")

        val result = results.single()
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", result.getString(ScannerFragment.KEY_TEXT))
        assertEquals("0.25", result.getString(ScannerFragment.KEY_AMOUNT))
        assertTrue("btc" in result.getStringArrayList(ScannerFragment.KEY_NETWORKS)!!)
        // A frame that yields an accepted code is still released.
        assertTrue(closed)
    }

    @Test
    fun anAddressOnAnotherNetworkIsRefusedAndScanningGoesOn() {
        val (screen, results) = showForPayment("btc")

        // A 0x-prefixed address of 40 hex digits does not belong to btc, so a toast refuses it.
        // The next scan is still taken, and results ends up holding only the second address.
        scan(screen, "0x" + "ab".repeat(20))
        assertEquals(screen.getString(R.string.txs_qr_wrong_network, "btc"), ShadowToast.getTextOfLatestToast())
        scan(screen, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT")

        assertEquals(listOf("1BoatSLRHtKNngkdXEeobR76b53LETtpyT"), results.map { it.getString(ScannerFragment.KEY_TEXT) })
    }

    @Test
    fun aCodeOutsideTheFrameIsNotTaken() {
        val (screen, results) = showForPayment("btc")
        // Shifting the frame up by its height plus 20 places the box wholly above it with a 20 px
        // gap. For example, top 400 and height 600 give a box from −220 to 380.
        val outside = frameRect(screen).apply { offset(0, -(height() + 20)) }

        // The frame is closed even though the code is ignored.
        assertTrue(scan(screen, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", outside))

        assertEquals(emptyList<Bundle>(), results)
        // A code outside the frame is dropped without a toast, unlike a wrong network.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWalletConnectLinkIsPairedAndOtherTextRefused() {
        val screen = show(QrScannerFragment.newInstance(ScanMode.WalletConnect))
        val link = "wc:7f6e@2?relay-protocol=irn&symKey=587d"

        // Plain web text in WalletConnect mode raises the not-WalletConnect toast and sends no
        // message.
        scan(screen, "https://example.com")
        assertEquals(screen.getString(R.string.txs_qr_not_wallet_connect), ShadowToast.getTextOfLatestToast())
        scan(screen, link)

        // Only the link's pairing message was recorded, and it carries the scanned text unchanged.
        assertEquals(listOf(WalletConnectMessage.Pair(link)), ScreenHost.messages(screen))
    }

    @Test
    fun anAddressScannedFromTheMainScreenOpensTheSendFromTheWalletOnThePickedNetwork() {
        // The try/finally clears the tables even on failure, because the database outlives one
        // test in this JVM.
        AppFlow.freshInstall()
        try {
            val activity = AppFlow.onboard("111111").get()
            // ML Kit is started here because this path shows the scanner through the app, not
            // through show.
            MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
            activity.handleNavigationMessage(ReceiveMessage.OpenScanner)
            val screen = AppFlow.awaitScreen<QrScannerFragment>(activity)
            val address = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"

            // The address is pushed straight into the presentation model, skipping the camera and
            // frame checks.
            screen.presentationModel.scanned.accept(address)
            // The address is valid on more than one network, so the screen opens its network
            // selector as a child dialog. The test waits until that dialog's view exists.
            AppFlow.idleUntil { screen.childFragmentManager.findFragmentByTag("ScanQrNetworkSelectorDialog")?.view != null }
            val selector = screen.childFragmentManager.findFragmentByTag("ScanQrNetworkSelectorDialog") as NetworkSelectorDialog
            // The test waits until both networks are listed, then clicks row 1. The assertion
            // below expects that row to choose the BTC_SEGWIT wallet.
            AppFlow.idleUntil { selector.binding.rvItems.adapter!!.itemCount == 2 }
            ScreenHost.row(selector.binding.rvItems, 1).performClick()

            val send = AppFlow.awaitScreen<SendFragment>(activity)
            // single fails unless onboarding stored exactly one wallet of that family.
            val wallet = App.appComponent.walletRepositoryProvider.get().observeWallets().blockingFirst().single { it.family == asset.Network.BTC_SEGWIT }
            assertEquals(SendArgs(address, wallet.id), send.requireArguments().getParcelable("ARGS", SendArgs::class.java))
        } finally {
            AppFlow.uninstall()
        }
    }
}

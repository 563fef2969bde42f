/*
 * Shows QrCodeFragment with a title and a Bitcoin address and checks the title and address text.
 * It also checks that the image holds a bitmap, that Copy puts the address on the system
 * clipboard, and that Share posts the address as a ShareText message.
 */
package qrcode

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import messages.MainMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ScreenHost

/** An address is shown as text and QR code, and copied or shared. */
@RunWith(RobolectricTestRunner::class)
class QrCodeFragmentTest {

    @Test
    fun addressIsShownCopiedAndShared() {
        val address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        val screen = ScreenHost.show(QrCodeFragment.newInstance("My BTC", address))

        assertEquals("My BTC", screen.binding.title.text.toString())
        assertEquals(address, screen.binding.content.text.toString())
        // The cast throws if the image is not a BitmapDrawable, so this line checks the drawable's
        // type as well as its bitmap.
        assertNotNull((screen.binding.qrImage.drawable as BitmapDrawable).bitmap)
        screen.binding.copyButton.performClick()
        screen.binding.shareButton.performClick()
        ScreenHost.idle()

        // Robolectric's clipboard service keeps the clip that was set, so Copy can be checked by
        // reading it back.
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(listOf(MainMessage.ShareText(address)), ScreenHost.messages(screen))
    }
}

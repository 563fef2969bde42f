/*
 * Shows QualaTiaFragment against an ApiServer that answers POST /account/connect, with the e-mail
 * and password read from recycler rows 2 and 4. The success test checks the request body, the
 * messages sent and the credential's stored profile email. The refusal test checks the error
 * banner, the marked password row, the kept input and the unchanged store. storeWallet must run
 * first so a credential exists.
 */
package app.qualatia

import android.view.View
import android.widget.EditText
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import messages.MainMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ApiServer
import testing.ScreenHost
import testing.call
import testing.text

/** The user's account (e-mail and password) is connected on the account server and kept with the wallet's credentials. */
@RunWith(RobolectricTestRunner::class)
class QualaTiaFragmentTest {

    private val server = ApiServer()

    @After
    fun stop() = server.close()

    private fun storeWallet() {
        // Stores the one credential whose profile email is read back below.
        testing.StoredAssets.credential()
    }

    /**
     * The row at that position must already be laid out; the form's field positions are fixed.
     */
    private fun QualaTiaFragment.field(position: Int): EditText =
        ScreenHost.row(binding.recyclerView, position).findViewById(R.id.editText)

    private fun QualaTiaFragment.fill(email: String, password: String) {
        field(2).setText(email)
        field(4).setText(password)
        // Idling lets the button's enabled state follow the new text.
        ScreenHost.idle()
    }

    private fun profileEmails() = App.appComponent.credentialStoreProvider.get().credentials().blockingGet().map { it.profileEmail }

    @Test
    fun accountIsConnectedAndKeptWithTheCredentials() {
        storeWallet()
        server.answer("POST /account/connect", """{"token":"session-1"}""")
        val screen = ScreenHost.show(QualaTiaFragment.create())

        screen.fill("user@mail", "secret")
        // An address with no dot after the @ keeps the button disabled.
        assertFalse(screen.binding.button.isEnabled)
        // Surrounding spaces are accepted; the request and the store both get the trimmed address.
        screen.fill(" user@mail.example ", "secret")
        assertTrue(screen.binding.button.isEnabled)
        screen.binding.button.performClick()
        // The reply arrives asynchronously, so the test waits until Back has been sent.
        ScreenHost.idleUntil { MainMessage.Back in ScreenHost.messages(screen) }

        val request = server.requests().single()
        assertEquals("POST /account/connect", request.call)
        assertEquals("""{"email":"user@mail.example","password":"secret"}""", request.text)
        // The success pop-up comes before Back.
        assertEquals(listOf(MainMessage.ShowPopUp(R.string.account_connect_done), MainMessage.Back), ScreenHost.messages(screen))
        assertEquals(listOf("user@mail.example"), profileEmails())
    }

    @Test
    fun refusedCredentialsAreMarkedOnTheFormAndNothingIsKept() {
        storeWallet()
        server.answer("POST /account/connect", """{"error":"unauthorized"}""", code = 401)
        val screen = ScreenHost.show(QualaTiaFragment.create())

        screen.fill("user@mail.example", "wrong")
        screen.binding.button.performClick()
        ScreenHost.idleUntil { screen.binding.tvError.visibility == View.VISIBLE }

        assertEquals(screen.getString(R.string.account_connect_refused), screen.binding.tvError.text.toString())
        val passwordRow = ScreenHost.row(screen.binding.recyclerView, 4)
        assertEquals(View.VISIBLE, passwordRow.findViewById<View>(R.id.errorText).visibility)
        assertEquals("wrong", screen.field(4).text.toString())
        assertTrue(screen.binding.button.isEnabled)
        assertEquals(emptyList<Any>(), ScreenHost.messages(screen))
        // The credential's profile email stays as it was stored, an empty string.
        assertEquals(listOf(""), profileEmails())
    }
}

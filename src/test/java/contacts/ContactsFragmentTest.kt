/*
 * Covers the contacts screen: adding a contact whose network is chosen from the address, copying
 * it by tap, and deleting it by long tap plus confirmation. It also covers refusing a contact with
 * no name, and picking a contact from the send screen so its address fills the send. Each test
 * starts from a fresh install through the rule, and the contact store is read directly to check
 * what was saved.
 */
package contacts

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import contacts.model.Contact
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppFlow
import testing.ScreenHost
import testing.SendSteps

/**
 * A contact is added on the network its address fits, copied by a tap, removed by a long tap;
 * opened from the send, the contact tapped is the send's address.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    /**
     * The rule gives each test a fresh install.
     */
    @get:Rule
    val install = SendSteps.FreshInstall()

    /**
     * 0x followed by 40 hex digits is an EVM-shaped address, for which the spinner is expected to
     * pick ETH.
     */
    private val address = "0x" + "ab".repeat(20)

    @Test
    fun contactIsAddedCopiedAndRemoved() {
        val screen = ScreenHost.show(ContactsFragment())
        val store = App.component.contactsStoreProvider.get()

        // The surrounding spaces are expected to be trimmed; the contact is stored as "Alice".
        screen.binding.nameInput.setText(" Alice ")
        screen.binding.addressInput.setText(address)
        ScreenHost.idle()
        assertEquals("ETH", screen.binding.networkSpinner.selectedItem)
        screen.binding.addButton.performClick()
        ScreenHost.idle()

        assertEquals(listOf(Contact("Alice", address, "eth")), store.getAll())
        // A successful add clears the name field.
        assertEquals("", screen.binding.nameInput.text.toString())
        val row = screen.binding.list.getChildAt(0)
        row.performClick()
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A long tap opens a confirmation dialog; only its positive button removes the contact.
        row.performLongClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ScreenHost.idle()
        assertEquals(emptyList<Contact>(), store.getAll())
        assertEquals(0, screen.binding.list.childCount)
    }

    @Test
    fun aContactWithoutNameIsRefused() {
        val screen = ScreenHost.show(ContactsFragment())

        // The address is valid and only the name is empty, so only the name field should show an
        // error.
        screen.binding.addressInput.setText(address)
        screen.binding.addButton.performClick()
        ScreenHost.idle()

        assertEquals(screen.getString(R.string.txs_contact_name_missing), screen.binding.nameInput.error)
        assertNull(screen.binding.addressInput.error)
        assertEquals(emptyList<Contact>(), App.component.contactsStoreProvider.get().getAll())
    }

    /** From MainActivity, home's send (on a scanned address): its address book button opens the contacts; the contact tapped goes back into the send. */
    @Test
    fun aContactTappedFromTheSendIsItsAddress() {
        val bob = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq"
        // The contact is stored before the send opens, so it is row 0 of the list.
        App.component.contactsStoreProvider.get().add(Contact("Bob", bob, "btc"))
        testing.StoredAssets.credential()
        val send = SendSteps.openSend(app.send2.SendFeeChoiceTest.RECIPIENT)
        val activity = send.requireActivity() as io.noone.androidwallet.ui.mainscreen.MainActivity
        // This is a lambda so each check reads the send's current binding.
        val binding = { send.binding as io.noone.androidwallet.databinding.ScreenSendAmountBinding }

        AppFlow.click(binding().includesList.button)
        AppFlow.click(AppFlow.awaitScreen<ContactsFragment>(activity).binding.list.getChildAt(0))

        // Returning from contacts must bring back the same send fragment, not a new one.
        assertEquals(send, AppFlow.awaitScreen<app.send2.SendFragment>(activity))
        // The address arrives asynchronously, so the test waits for it before asserting.
        AppFlow.idleUntil { binding().editAddress.etAddress.text.toString() == bob }
        assertEquals(bob, binding().editAddress.etAddress.text.toString())
    }
}

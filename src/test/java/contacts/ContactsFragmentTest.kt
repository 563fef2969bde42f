package contacts

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import contacts.model.Contact
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.ScreenHost

/** Job 35: a contact is added on the network its address fits, copied by a tap, removed by a long tap. */
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    private val address = "0x" + "ab".repeat(20)

    @Test
    fun contactIsAddedCopiedAndRemoved() {
        val screen = ScreenHost.show(ContactsFragment())
        val store = App.component.contactsStoreProvider.get()

        screen.binding.nameInput.setText(" Alice ")
        screen.binding.addressInput.setText(address)
        ScreenHost.idle()
        assertEquals("ETH", screen.binding.networkSpinner.selectedItem)
        screen.binding.addButton.performClick()
        ScreenHost.idle()

        assertEquals(listOf(Contact("Alice", address, "eth")), store.getAll())
        assertEquals("", screen.binding.nameInput.text.toString())
        val row = screen.binding.list.getChildAt(0)
        row.performClick()
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        row.performLongClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ScreenHost.idle()
        assertEquals(emptyList<Contact>(), store.getAll())
        assertEquals(0, screen.binding.list.childCount)
    }

    @Test
    fun aContactWithoutNameIsRefused() {
        val screen = ScreenHost.show(ContactsFragment())

        screen.binding.addressInput.setText(address)
        screen.binding.addButton.performClick()
        ScreenHost.idle()

        assertEquals(screen.getString(R.string.txs_contact_name_missing), screen.binding.nameInput.error)
        assertNull(screen.binding.addressInput.error)
        assertEquals(emptyList<Contact>(), App.component.contactsStoreProvider.get().getAll())
    }
}

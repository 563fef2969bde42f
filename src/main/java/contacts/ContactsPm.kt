package contacts

import app.scan.AddressNetworks
import asset.Network
import base.BasePresenter
import contacts.model.Contact
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The contacts screen's model: the saved [contacts], a form to add one (name, address, network:
 * the networks the address can be on are offered first), removing one, and copying an address,
 * or, for a screen that [asked] for one, handing it back.
 */
class ContactsPm(private val store: ContactsStore, private val asked: Boolean) : BasePresenter() {

    /** What the form is missing or got wrong, for the add button. */
    enum class FormError { NONE, NAME, ADDRESS, NETWORK }

    val contacts: PresenterProperty<List<Contact>> = state(store.getAll())

    val formError: PresenterProperty<FormError> = state(FormError.NONE)

    /** The networks the address typed so far can be on (all of them while it fits none). */
    val networks: PresenterProperty<List<Network>> = state(allNetworks)

    /** Clears the form after a contact has been added. */
    val clearFormCommand: PresenterProperty<Unit> = command()

    /** The address to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    /** The address to hand back to the screen that asked for one. */
    val pickCommand: PresenterProperty<String> = command()

    val addressInput: PresenterProperty<String> = action { input ->
        input.doOnNext { address ->
            val found = AddressNetworks.detect(address.trim()).filter { it != Network.UNKNOWN }
            networks.accept(if (found.isEmpty()) allNetworks else found + (allNetworks - found.toSet()))
        }
    }

    /** The form's name, address and network as entered. */
    val addClicks: PresenterProperty<Triple<String, String, Network?>> = action { clicks ->
        clicks.doOnNext { (name, address, network) ->
            val error = when {
                name.isBlank() -> FormError.NAME
                address.isBlank() -> FormError.ADDRESS
                network == null || network == Network.UNKNOWN -> FormError.NETWORK
                else -> FormError.NONE
            }
            formError.accept(error)
            if (error == FormError.NONE) {
                store.add(Contact(name.trim(), address.trim(), network!!.code))
                clearFormCommand.accept(Unit)
            }
        }
    }

    val removeClicks: PresenterProperty<Contact> = action { clicks ->
        clicks.doOnNext { store.remove(it) }
    }

    val contactClicks: PresenterProperty<Contact> = action { clicks ->
        clicks.doOnNext {
            if (!asked) copyCommand.accept(it.address) else {
                pickCommand.accept(it.address)
                navigationMessages.accept(MainMessage.Back)
            }
        }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(store.changes().subscribe { contacts.accept(it) })
    }

    companion object {
        private val allNetworks = Network.values().filter { it != Network.UNKNOWN }
    }
}

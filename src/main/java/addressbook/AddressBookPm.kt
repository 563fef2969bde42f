package addressbook

import base.BasePresenter
import contacts.ContactsStore
import contacts.model.Contact
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import messages.MainMessage
import presentation.PresenterProperty
import transaction.StoredTransaction
import transaction.TransactionStore

/**
 * The address book's model: the addresses the wallets received from (IN) or sent to (OUT), found
 * in the stored [transactions], with the name of the contact saved for each, filtered by a search
 * text. An address can be copied or saved as a contact.
 */
class AddressBookPm(
    private val transactions: TransactionStore,
    private val contacts: ContactsStore
) : BasePresenter() {

    enum class Direction { IN, OUT }

    /** An address: the [network] it is on, the contact [name] saved for it, how many transactions, the latest [lastDate]. */
    data class Entry(val address: String, val network: String, val name: String?, val count: Int, val lastDate: Long)

    val direction: PresenterProperty<Direction> = state(Direction.OUT)

    val search: PresenterProperty<String> = state("")

    val entries: PresenterProperty<List<Entry>> = state(emptyList())

    /** The address to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    val directionChoices: PresenterProperty<Direction> = action { choices -> choices.doOnNext { direction.accept(it) } }

    val searchInput: PresenterProperty<String> = action { input -> input.doOnNext { search.accept(it.trim()) } }

    val entryClicks: PresenterProperty<Entry> = action { clicks -> clicks.doOnNext { copyCommand.accept(it.address) } }

    /** An entry with the name to save it under. */
    val saveContact: PresenterProperty<Pair<Entry, String>> = action { saves ->
        saves.doOnNext { (entry, name) ->
            if (name.isNotBlank()) contacts.add(Contact(name.trim(), entry.address, entry.network))
        }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(Flowable.combineLatest(
            transactions.observeAll().toFlowable(BackpressureStrategy.LATEST),
            contacts.changes(),
            direction.toFlowable(BackpressureStrategy.LATEST),
            search.toFlowable(BackpressureStrategy.LATEST)
        ) { txs, saved, dir, text -> build(txs, saved, dir, text) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entries.accept(it) }, { entries.accept(emptyList()) }))
    }

    private fun build(txs: List<StoredTransaction>, saved: List<Contact>, dir: Direction, text: String): List<Entry> =
        txs.filter { if (dir == Direction.OUT) it.isOutgoing else !it.isOutgoing }
            .map { (if (dir == Direction.OUT) it.addressTo else it.addressFrom) to it }
            .filter { (address, _) -> address.isNotBlank() }
            .groupBy { (address, tx) -> address to tx.network }
            .map { (key, list) ->
                val name = saved.firstOrNull { it.address == key.first && it.network == key.second }?.name
                Entry(key.first, key.second, name, list.size, list.maxOf { it.second.date })
            }
            .filter { text.isEmpty() || it.address.contains(text, true) || it.name?.contains(text, true) == true }
            .sortedByDescending { it.lastDate }
}

package contacts

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay3.BehaviorRelay
import contacts.model.Contact
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/** The address book: the contacts the user saved, kept in the app's [preferences]. */
class ContactsStore(private val preferences: SharedPreferences) {

    private val gson = Gson()
    private val type = object : TypeToken<List<Contact>>() {}.type
    private val contacts: BehaviorRelay<List<Contact>> = BehaviorRelay.createDefault(load())

    /** The contacts now and after every change. */
    fun changes(): Flowable<List<Contact>> = contacts.toFlowable(BackpressureStrategy.LATEST)

    fun getAll(): List<Contact> = contacts.value ?: emptyList()

    /** Saves [contact], in place of a contact with the same address on the same network. */
    @Synchronized
    fun add(contact: Contact) {
        save(getAll().filterNot { it.address == contact.address && it.network == contact.network } + contact)
    }

    @Synchronized
    fun remove(contact: Contact) {
        save(getAll() - contact)
    }

    private fun save(list: List<Contact>) {
        preferences.edit().putString(KEY, gson.toJson(list)).apply()
        contacts.accept(list)
    }

    private fun load(): List<Contact> =
        preferences.getString(KEY, null)?.let { gson.fromJson<List<Contact>>(it, type) } ?: emptyList()

    companion object {
        private const val KEY = "address_book_contacts"
    }
}

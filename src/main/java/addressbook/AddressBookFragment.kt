package addressbook

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import transaction.StoredData

/**
 * The address book: the addresses the wallets sent to or received from, searchable; a tap copies
 * an address, a long tap saves it as a contact.
 */
class AddressBookFragment : BaseFragment2<AddressBookPm, ScreenAddressBookBinding>(R.layout.screen_address_book) {

    override fun createPresenter(): AddressBookPm =
        AddressBookPm(StoredData.transactions, App.component.contactsStoreProvider.get())

    override fun bindingFactory(): (View) -> ScreenAddressBookBinding = ScreenAddressBookBinding::bind

    override fun onBindPresenter(presenter: AddressBookPm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.searchInput.doAfterTextChanged { presenter.searchInput.accept(it?.toString().orEmpty()) }
        presenter.untilUnbind(presenter.direction.subscribe { direction ->
            binding.directionGroup.setOnCheckedChangeListener(null)
            binding.directionGroup.check(
                if (direction == AddressBookPm.Direction.OUT) R.id.address_book_out else R.id.address_book_in
            )
            binding.directionGroup.setOnCheckedChangeListener { _, id ->
                presenter.directionChoices.accept(
                    if (id == R.id.address_book_out) AddressBookPm.Direction.OUT else AddressBookPm.Direction.IN
                )
            }
        })
        presenter.untilUnbind(presenter.entries.subscribe { entries ->
            binding.emptyText.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
            binding.list.removeAllViews()
            entries.forEach { entry ->
                val row = layoutInflater.inflate(R.layout.item_contact, binding.list, false)
                row.findViewById<TextView>(R.id.contact_name).text =
                    getString(R.string.txs_address_book_entry, entry.name ?: entry.network.uppercase(), entry.count)
                row.findViewById<TextView>(R.id.contact_address).text = entry.address
                row.setOnClickListener { presenter.entryClicks.accept(entry) }
                row.setOnLongClickListener {
                    val input = EditText(requireContext()).apply { setText(entry.name) }
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.txs_address_book_save)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            presenter.saveContact.accept(entry to input.text.toString())
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                    true
                }
                binding.list.addView(row)
            }
        })
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(requireContext(), text)
            Toast.makeText(requireContext(), R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }
}

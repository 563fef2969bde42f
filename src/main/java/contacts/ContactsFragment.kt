/*
 * Connects the contacts layout to ContactsPm. createPresenter decides the mode: a screen that
 * passed a result key gets pick mode. onBindPresenter sends clicks and typing into the presenter's
 * actions. It subscribes to the presenter's states and commands, and each subscription is given to
 * untilUnbind. The networks field is the one piece of shared state: it caches the presenter's
 * network list so that the add button can turn the spinner's selected position back into a
 * Network.
 */
package contacts

import android.app.AlertDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.ui.effects.ViewUtils
import asset.Network
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/**
 * The contacts screen: the saved addresses (a tap copies one, or hands it back to the screen that
 * asked under [ARG_RESULT_KEY]; a long tap offers to remove it) and a form to add one.
 */
class ContactsFragment : BaseFragment2<ContactsPm, ScreenContactsBinding>(R.layout.screen_contacts) {

    /**
     * The last list from presenter.networks; the spinner shows the same items in the same order,
     * so a selected position indexes straight into it.
     */
    private var networks: List<Network> = emptyList()

    /**
     * The presenter is in pick mode exactly when the arguments carry a result key, and pickCommand
     * later relies on that key being there.
     */
    override fun createPresenter(): ContactsPm =
        ContactsPm(App.component.contactsStoreProvider.get(), arguments?.getString(ARG_RESULT_KEY) != null)

    override fun bindingFactory(): (View) -> ScreenContactsBinding = ScreenContactsBinding::bind

    override fun onBindPresenter(presenter: ContactsPm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        // Every change, including the clearing done by clearFormCommand, reaches the presenter,
        // which reorders the networks; a null Editable becomes an empty string.
        binding.addressInput.doAfterTextChanged { presenter.addressInput.accept(it?.toString().orEmpty()) }
        binding.addButton.setOnClickListener {
            // getOrNull gives null when nothing is selected (position -1) or the list is empty,
            // and the presenter reports that as a NETWORK error.
            presenter.addClicks.accept(Triple(
                binding.nameInput.text.toString(),
                binding.addressInput.text.toString(),
                networks.getOrNull(binding.networkSpinner.selectedItemPosition)
            ))
        }
        presenter.untilUnbind(presenter.networks.subscribe { list ->
            networks = list
            // Each new list gets a new adapter of upper-cased codes in the cached list's order,
            // which keeps spinner positions and the networks field aligned.
            binding.networkSpinner.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_dropdown_item, list.map { it.code.uppercase() }
            )
        })
        // Only the field the error names is marked. NONE and NETWORK clear both marks, so a
        // missing network shows no field message.
        presenter.untilUnbind(presenter.formError.subscribe { error ->
            binding.nameInput.error = if (error == ContactsPm.FormError.NAME) getString(R.string.txs_contact_name_missing) else null
            binding.addressInput.error = if (error == ContactsPm.FormError.ADDRESS) getString(R.string.txs_contact_address_missing) else null
        })
        presenter.untilUnbind(presenter.clearFormCommand.subscribe {
            // Setting the text to null fires the text listener with an empty string, so the
            // presenter works out its networks again.
            binding.nameInput.text = null
            binding.addressInput.text = null
        })
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(requireContext(), text)
            Toast.makeText(requireContext(), R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
        // The !! holds because pickCommand fires only when the presenter was created with a result
        // key.
        presenter.untilUnbind(presenter.pickCommand.subscribe { address ->
            parentFragmentManager.setFragmentResult(requireArguments().getString(ARG_RESULT_KEY)!!, bundleOf(KEY_ADDRESS to address))
        })
        // The rows are rebuilt from scratch on each emission, which comes after every add or
        // remove through the store's changes.
        presenter.untilUnbind(presenter.contacts.subscribe { contacts ->
            binding.emptyText.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
            binding.list.removeAllViews()
            contacts.forEach { contact ->
                val row = layoutInflater.inflate(R.layout.item_contact, binding.list, false)
                row.findViewById<TextView>(R.id.contact_name).text = contact.name
                row.findViewById<TextView>(R.id.contact_address).text =
                    getString(R.string.txs_contact_address, contact.network.uppercase(), contact.address)
                row.setOnClickListener { presenter.contactClicks.accept(contact) }
                // Removal goes through a confirmation dialog. Returning true consumes the long
                // press, so the row's plain click does not fire as well.
                row.setOnLongClickListener {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.txs_contact_remove, contact.name))
                        .setPositiveButton(android.R.string.ok) { _, _ -> presenter.removeClicks.accept(contact) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                    true
                }
                binding.list.addView(row)
            }
        })
    }

    companion object {
        /** The fragment result key a tapped contact's address ([KEY_ADDRESS]) is handed back under. */
        const val ARG_RESULT_KEY = "result_key"
        /**
         * The bundle key under which the picked address is handed back.
         */
        const val KEY_ADDRESS = "address"
    }
}

/*
 * Shows a wallet's addresses in a fragment with outgoing and incoming radio buttons, driven by an
 * AddressBookViewModel. inject looks up the view model for the walletId argument in the app
 * component cache, and providePresentationModel hands it to the base class.
 * onBindPresentationModel wires the header, radio button and copy button clicks to the model and
 * binds its result state to showAddresses. Row copy taps go through copyAddress, which writes to
 * the clipboard and reports the address back to the model. The nested binder builds a FormBinding
 * by looking up each required view and failing on the first missing one.
 */
package app.rx.lambdas

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressAdapter
import app.mapping.result.AddressResult
import base.BaseFragment2
import app.util.LazyFactory
import views.ViewLookup
import app.ui.binding2.FormBinding
import app.ui.effects.ViewUtils
import widgets.IncludeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import pm.bindTo
import pm.passTo

class AddressesListFragment : BaseFragment2<AddressBookViewModel, FormBinding>(R.layout.fragment_addresses_list) {

    /**
     * Set by inject; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addressesListPm: AddressBookViewModel

    /**
     * The adapter gets copyAddress as its row callback, so row taps reach the view model's
     * clickAction.
     */
    val addressesAdapter: AddressAdapter by LazyFactory.create { AddressAdapter(::copyAddress) }

    @Suppress("UNCHECKED_CAST")
    override fun onBindPresentationModel(pm: AddressBookViewModel) {
        // TextSetter with its default caseIndex 0 sets the header title. The cast to
        // (CharSequence) -> Unit is unchecked and passes because function generics are erased at
        // runtime.
        pm.title bindTo (TextSetter(binding!!.header.titleText) as (CharSequence) -> Unit)

        // Setup adapter
        val layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView lays out no rows until it has a layout manager.
        binding!!.addressesRecyclerView.layoutManager = layoutManager
        binding!!.addressesRecyclerView.adapter = addressesAdapter

        // Click bindings
        binding!!.header.backButton.clicks() bindTo pm.backClicks
        binding!!.incomingAddressesRb.clicks() bindTo pm.chainAction
        binding!!.outgoingAddressesRb.clicks() bindTo pm.statusAction
        binding!!.copyButton.clicks() bindTo pm.searchTrigger

        pm.searchAction bindTo binding!!.btnSpecifyAddress

        // Every state update goes through showAddresses (AddressesListActions case 0), which
        // toggles the radio buttons and the list.
        pm.resultState bindTo ::showAddresses

        // This must run after the click bindings. Otherwise the initial click never reaches
        // pm.statusAction, and outgoing would not start selected.
        binding!!.outgoingAddressesRb.performClick()
    }

    override fun provideViewBinder(): (View) -> FormBinding = AddressesListBinder

    override fun inject() {
        // Fails fast with IllegalArgumentException when the fragment was opened without a walletId
        // argument.
        val walletId = requireArguments().getString("walletId") ?: throw IllegalArgumentException("walletId is required")
        // Components are cached per fragment, so getOrCreate reuses the existing view model when
        // inject runs again. addressesListPm is assigned only when it returns non-null, and
        // onDestroy releases the cache entry.
        App.components.getOrCreate(this) { App.appComponent.addressBookViewModel(walletId) }?.let { addressesListPm = it }
    }

    override fun providePresentationModel(): AddressBookViewModel = addressesListPm

    override fun onDestroy() {
        App.components.release(this)
        // Hides the soft keyboard if a view in the host activity has focus; activity is null once
        // the fragment is detached.
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            ViewUtils.hideKeyboard(currentFocus)
        }
        super.onDestroy()
    }

    /** Shows [type]: its side's radio button checked, and its addresses, or addressTV when none match. */
    fun showAddresses(type: AddressResult) {
        val frag  = this
        // Throws IllegalStateException if the view binding is already gone, for example
        // after the view is destroyed.
        val binding = frag.binding!!
        // Ordinal 0 selects outgoing and 1 selects incoming; any other address type throws
        // NoWhenBranchMatchedException.
        when (type.addressType.ordinal) {
            0 -> binding.outgoingAddressesRb.isChecked = true
            1 -> binding.incomingAddressesRb.isChecked = true
            else -> throw NoWhenBranchMatchedException()
        }
        // The list is shown only for Success. Empty shows addressTV and submits
        // an empty list so earlier rows do not stay in the adapter.
        when (type) {
            is AddressResult.Success -> {
                ViewUtils.show(binding.addressesRecyclerView)
                ViewUtils.hide(binding.addressTV)
                frag.addressesAdapter.submit(type.addresses)
            }
            is AddressResult.Empty -> {
                ViewUtils.hide(binding.addressesRecyclerView)
                ViewUtils.show(binding.addressTV)
                frag.addressesAdapter.submit(emptyList())
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun copyAddress(address: String) {
        // requireContext throws IllegalStateException if a row tap arrives after the fragment
        // detaches.
        ViewUtils.copyToClipboard(requireContext(), address)
        address passTo addressesListPm.clickAction
    }

    /**
     * Looks up each view of the layout in turn. id always holds the view currently sought, so a
     * failed lookup reports that view's resource name.
     */
    private object AddressesListBinder : (View) -> FormBinding {
        override fun invoke(view: View): FormBinding {
            var id = R.id.addressCopyButton
            val copyButton = ViewLookup.findView(R.id.addressCopyButton, view) as MaterialButton?
            if (copyButton != null) {
                id = R.id.btnSpecifyAddress
                val btnSpecifyAddress = ViewLookup.findView(R.id.btnSpecifyAddress, view) as TextInputEditText?
                if (btnSpecifyAddress != null) {
                    id = R.id.incomingAddressesRb
                    val incomingAddressesRb = ViewLookup.findView(R.id.incomingAddressesRb, view) as RadioButton?
                    if (incomingAddressesRb != null) {
                        id = R.id.outgoingAddressesRb
                        val outgoingAddressesRb = ViewLookup.findView(R.id.outgoingAddressesRb, view) as RadioButton?
                        if (outgoingAddressesRb != null) {
                            id = R.id.radioGroup
                            // The radio group, and addressField further down, must exist but are
                            // not passed to FormBinding.
                            if (ViewLookup.findView(R.id.radioGroup, view) as RadioGroup? != null) {
                                id = R.id.addressesRecyclerView
                                val addressesRecyclerView = ViewLookup.findView(R.id.addressesRecyclerView, view) as RecyclerView?
                                if (addressesRecyclerView != null) {
                                    id = R.id.addressField
                                    if (ViewLookup.findView(R.id.addressField, view) as TextInputLayout? != null) {
                                        id = R.id.addressTV
                                        val addressTV = ViewLookup.findView(R.id.addressTV, view) as TextView?
                                        if (addressTV != null) {
                                            id = R.id.header
                                            val header = ViewLookup.findView(R.id.header, view)
                                            if (header != null) {
                                                val headerBinding = IncludeBinding.bind(header)
                                                // The root view is cast to ConstraintLayout, so a
                                                // different root type throws ClassCastException.
                                                return FormBinding(
                                                    view as ConstraintLayout,
                                                    copyButton,
                                                    btnSpecifyAddress,
                                                    incomingAddressesRb,
                                                    outgoingAddressesRb,
                                                    addressesRecyclerView,
                                                    addressTV,
                                                    headerBinding,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Example: if addressTV is absent, id equals R.id.addressTV when the nested checks
            // stop, so the message names that resource.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
